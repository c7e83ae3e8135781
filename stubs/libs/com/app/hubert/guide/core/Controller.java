// Stand-in for NewbieGuide's core.Controller (com.app.hubert.guide): shows the guide pages one after another
// over the activity's content and removes the guide after the last one.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.app.hubert.guide.model.GuidePage;

import java.util.List;

public class Controller {

    private final Activity activity;
    private final List<GuidePage> pages;
    private int current = -1;
    private View currentView;

    public Controller(Activity activity, List<GuidePage> pages) {
        this.activity = activity;
        this.pages = pages;
    }

    /** Shows page index in place of the current one; past the last page the guide is removed. */
    public void showPage(final int index) {
        remove();
        if (index < 0 || index >= pages.size()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        current = index;
        currentView = pages.get(index).createView(content, this, v -> showPage(index + 1));
        content.addView(currentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void remove() {
        if (currentView == null) {
            return;
        }
        Animation exit = pages.get(current).getExitAnimation();
        if (exit != null) {
            // A view removed while animating is drawn until its animation ends.
            currentView.startAnimation(exit);
        }
        ((ViewGroup) currentView.getParent()).removeView(currentView);
        currentView = null;
        current = -1;
    }
}
