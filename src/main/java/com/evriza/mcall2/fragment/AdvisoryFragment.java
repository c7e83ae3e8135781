/*
 * Shows a two-tab pager whose pages come from RankFragmentAdapter, plus a new-user icon and a
 * group-chat icon. onCreateView inflates the layout, binds views through ButterKnife and builds
 * the pager and click handlers; onDestroyView unbinds, which sets the bound fields to null. The
 * EventBus subscription lasts from onCreate to onDestroy, longer than the view, so the event
 * handler can run while the views are unbound. The new-user icon's visibility follows
 * User.getInstance().isHaveNew() on each resume and on each refresh_ticket event.
 */
package com.evriza.mcall2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evriza.mcall2.activity.GroupChatActivity;
import com.evriza.mcall2.activity.NewBoonActivity;
import com.evriza.mcall2.adapter.RankFragmentAdapter;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.view.HorizontalTabLayout;
import com.evriza.mcall2.view.NotScrollViewPager;
import com.evriza.mh.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AdvisoryFragment extends BaseFragment {
    /**
     * Holds the binding from the most recent onCreateView so that onDestroyView can clear the
     * bound fields.
     */
    Unbinder unbinder;

    /**
     * Tab labels in page order. There are two labels here, matching the two entries in each list
     * passed to the adapter.
     */
    private final String[] tabTitles = new String[] {
            "推荐",
            "最新"
    };


    @BindView(R.id.horizontal_tab_layout)
    HorizontalTabLayout mHorizontalTabLayout;
    @BindView(R.id.mViewPager)
    NotScrollViewPager mMViewPager;
    @BindView(R.id.iv_new_user)
    ImageView mIvNewUser;
    @BindView(R.id.iv_group_chat)
    ImageView ivGroupChat;

    /**
     * Does nothing; the pager and handlers are built in onCreateView instead.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so the layout's root takes default layout parameters rather
        // than ones derived from container.
        View contentView = View.inflate(getContext(), R.layout.advisory_fragment, null);
        unbinder = ButterKnife.bind(this, contentView);
        initViews();
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        setupViews();

    }

    private void setupViews() {
        // Both lists hold two entries, one per tab title, and are handed to the adapter with the
        // child fragment manager so that the pages belong to this fragment.
        ArrayList<Integer> listTypeIds = new ArrayList<>();
        listTypeIds.add(1);
        listTypeIds.add(2);
        ArrayList<String> listTypeChannel = new ArrayList<>();
        listTypeChannel.add("1001");
        listTypeChannel.add("1002");
        RankFragmentAdapter adapter = new RankFragmentAdapter(getChildFragmentManager(),
                listTypeIds, 500, listTypeChannel);
        mMViewPager.setAdapter(adapter);
        // With only two pages, a limit of 3 keeps both page fragments alive while the user
        // switches tabs.
        mMViewPager.setOffscreenPageLimit(3);
        //将tablayout与viewpager关联起来,默认第0条
        mHorizontalTabLayout.setupWithViewPager(0, mMViewPager, Arrays.asList(tabTitles));

        //新手福利
        mIvNewUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NewBoonActivity.class);
                startActivity(intent);
            }
        });

        /**
         * 群聊天
         */
        ivGroupChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupChatActivity.openGroupChatActivity(getContext());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * With no thread mode given, EventBus calls this on the thread that posts the event. A
     * MessageEvent with a null message throws NullPointerException at the string switch, and
     * messages other than refresh_ticket are ignored.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        switch (event.getMessage()) {

            case "refresh_ticket":
                // With the view gone (unbound), onResume sets the icon when the view comes back.
                if (mIvNewUser != null) {
                    mIvNewUser.setVisibility(User.getInstance().isHaveNew() ? View.VISIBLE : View.GONE);
                }
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // No null check is needed here because the view exists during onResume. The icon is GONE
        // rather than INVISIBLE when nothing is new, so it takes no space.
        mIvNewUser.setVisibility(User.getInstance().isHaveNew() ? View.VISIBLE : View.GONE);
    }
}
