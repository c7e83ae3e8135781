/*
 * setUserVisibleHint drives the lazy loading: a pager calls it as pages change, and subclasses use
 * the three flags to tell whether the view exists, whether the page is visible and whether data
 * has been loaded.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.app.Fragment;

import com.evriza.mcall2.util.LoadingDialogUtil;

/**
 * Pages of a pager load when they are first shown: lazyLoad runs each time the page becomes
 * visible, onLazyStop when it is left.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Subclasses set this once their view exists. The hint can arrive before that, so lazyLoad
     * must check it.
     */
    protected boolean isPrepared;
    protected boolean isVisibleToUser;
    protected boolean isDataLoaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        } else {
            onLazyStop();
        }
    }

    protected abstract void lazyLoad();

    /**
     * This page is the one shown: it and each page holding it are their pagers' current pages.
     */
    protected boolean isShownPage() {
        // Walks up the parent chain, because a nested page can keep its own hint true while an
        // outer page is off screen.
        for (Fragment page = this; page != null; page = page.getParentFragment()) {
            if (!page.getUserVisibleHint()) {
                return false;
            }
        }
        return true;
    }

    protected void onLazyStop() {
    }

    protected void hideLoadingDialog() {
        LoadingDialogUtil.hideLoadingDialog(getContext());
    }
}
