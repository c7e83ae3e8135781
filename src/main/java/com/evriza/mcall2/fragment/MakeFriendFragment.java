/*
 * Creates the hall list page by passing HALL, 1 and null to HomeListFragment's args as its
 * arguments.
 */
package com.evriza.mcall2.fragment;

/**
 * 交友：大厅的人气推荐列表
 */
public class MakeFriendFragment extends HomeListFragment {

    public static MakeFriendFragment newInstance() {
        MakeFriendFragment fragment = new MakeFriendFragment();
        fragment.setArguments(args(HALL, 1, null));
        return fragment;
    }
}
