/*
 * Keeps two process-wide maps from level number to icon URL, one for charm and one for wealth. The
 * list2...Map methods fill them from server level lists. The show methods read them to fill a
 * badge made of a container, a number text and an icon. The maps must be loaded before showing,
 * and a level with no entry looks up to a null icon.
 */
package com.evriza.mcall2.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.mcall2.entity.bean.UserLevelList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The charm and wealth level icons from GetLevelList, and the level badge built from them.
 */
public class LevelListUtils {
    private static final Map<Integer, String> charmIcons = new HashMap<>();
    private static final Map<Integer, String> wealthIcons = new HashMap<>();

    public static void list2CharmListMap(List<UserLevelList.LevelBean> list) {
        toMap(list, charmIcons);
    }

    public static void list2WealthListMap(List<UserLevelList.LevelBean> list) {
        toMap(list, wealthIcons);
    }

    private static void toMap(List<UserLevelList.LevelBean> list, Map<Integer, String> map) {
        // Each load replaces the whole map, and a null list leaves it empty. When a level appears
        // twice, its last icon is kept.
        map.clear();
        if (list != null) {
            for (UserLevelList.LevelBean bean : list) {
                map.put(bean.getLevel(), bean.getIcon());
            }
        }
    }

    public static void showCharmById(Context context, int level, RelativeLayout tag, TextView num, ImageView icon) {
        show(context, level, charmIcons, tag, num, icon);
    }

    public static void showWealthById(Context context, int level, RelativeLayout tag, TextView num, ImageView icon) {
        show(context, level, wealthIcons, tag, num, icon);
    }

    /**
     * Level 0 hides the badge.
     */
    private static void show(Context context, int level, Map<Integer, String> icons, RelativeLayout tag, TextView num, ImageView icon) {
        // Negative levels are hidden as well.
        if (level <= 0) {
            tag.setVisibility(View.GONE);
            return;
        }
        // Made visible again, because an earlier call with level 0 may have hidden the same badge.
        tag.setVisibility(View.VISIBLE);
        num.setText(String.valueOf(level));
        ImageLoader.getInstance().loadImage(context, icon, icons.get(level));
    }
}
