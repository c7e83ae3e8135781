/*
 * Sets the VOLUNTEER arguments in its constructor, so recreated instances keep them.
 */
package com.evriza.mcall2.fragment;

/**
 * 志愿者列表
 */
public class VolunteerFragment extends HomeListFragment {

    public VolunteerFragment() {
        setArguments(args(VOLUNTEER, 0, null));
    }
}
