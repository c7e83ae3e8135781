/*
 * Checks two invitation adapters built from inline JSON beans. The first is an auto-scrolling
 * reward ticker whose rows repeat past the end of the data. The second is a three-column welfare
 * grid whose cards are coloured by position and whose lone last-row card is wider. Both lists are
 * attached to a shown activity, so rows are laid out before they are read by position.
 */
package com.evriza.mcall2.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evriza.mcall2.entity.bean.InvitationPollBean;
import com.evriza.mcall2.entity.bean.InvitationWelFareBean;
import com.evriza.mcall2.view.recycleView.AutoPollRecyclerView;
import com.evriza.mh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evriza.mcall2.adapter.Rows.beans;
import static com.evriza.mcall2.adapter.Rows.row;
import static com.evriza.mcall2.adapter.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InvitationTest {

    @Test
    public void rebateTickerTellsEachRewardAndRepeats() {
        Activity activity = Rows.activity();
        AutoPollRecyclerView list = new AutoPollRecyclerView(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new InvitationPrizePollAdapter(beans(InvitationPollBean.class,
                "[{\"NickName\":\"小雨\",\"Value\":\"30\",\"RewardType\":\"4\"},"
                        + "{\"NickName\":\"manyfriends2024\",\"Value\":\"8.5\",\"RewardType\":\"1\"}]"), activity));
        Rows.show(activity, list);

        assertEquals("“小雨”邀请玩家成功充值，", text(row(list, 0), R.id.tv_nick_name));
        // RewardType 4 reports Value as days of VIP; RewardType 1 reports it as a cash rebate in
        // yuan, so 8.5 becomes 8.5元.
        assertEquals("获得30天尊贵VIP", text(row(list, 0), R.id.tv_num));
        // A name longer than six characters is cut to its first six plus an ellipsis, so
        // manyfriends2024 becomes manyfr.... The text after the closing quote is matched exactly
        // per row.
        assertEquals("“manyfr...”邀请玩家成功充值,", text(row(list, 1), R.id.tv_nick_name));
        assertEquals("获得8.5元返利", text(row(list, 1), R.id.tv_num));
        // The ticker wraps around: with two beans, row 2 binds bean 2 % 2 = 0.
        assertEquals("获得30天尊贵VIP", text(row(list, 2), R.id.tv_num));
    }

    @Test
    public void welfareGridColoursEachCardAndWidensTheLastRow() {
        Activity activity = Rows.activity();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        list.setAdapter(new InvitationWelFareAdapter(beans(InvitationWelFareBean.class,
                "[{\"Title\":\"首充\",\"Content\":\"返10%\"},{\"Title\":\"VIP\"},{\"Title\":\"座驾\"},{\"Title\":\"收益\",\"Content\":\"返5%\"}]"), activity));
        Rows.show(activity, list);

        assertEquals("返10%", text(row(list, 0), R.id.tv_content));
        // A bean without Content shows an empty string.
        assertEquals("", text(row(list, 1), R.id.tv_content));
        assertEquals("收益", text(row(list, 3), R.id.tv_title));
        View first = row(list, 0).findViewById(R.id.ll_content);
        View last = row(list, 3).findViewById(R.id.ll_content);
        // Card colours follow the position: card 0 uses invitation_welfare_color1, and card 3 uses
        // invitation_welfare_color4.
        assertEquals(ContextCompat.getColor(activity, R.color.invitation_welfare_color1),
                ((GradientDrawable) first.getBackground()).getColor().getDefaultColor());
        assertEquals(ContextCompat.getColor(activity, R.color.invitation_welfare_color4),
                ((GradientDrawable) last.getBackground()).getColor().getDefaultColor());
        // With three columns, the fourth card sits alone in the second row and gets a larger
        // layout width than a first-row card.
        assertTrue(last.getLayoutParams().width > first.getLayoutParams().width);
    }
}
