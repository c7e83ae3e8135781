/*
 * Only a factory: it builds HomeListFragment arguments with kind EXPERT and no channel, which args
 * stores as an empty string.
 */
package com.evriza.mcall2.fragment;

/**
 * 专家列表；type 为专家类别（1 心理咨询 … 5 星座八字），0 为全部
 */
public class ExpertMainFragment extends HomeListFragment {

    public static ExpertMainFragment newInstance(int type) {
        ExpertMainFragment fragment = new ExpertMainFragment();
        fragment.setArguments(args(EXPERT, type, null));
        return fragment;
    }
}
