/*
 * Points the adapter library's load-more footer at the custom_load_more layout. All three IDs must
 * exist in that layout, because the base class switches between those views for the loading,
 * failed and end states.
 */
package com.evriza.mcall2.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.evriza.mh.R;

/**
 * The row under a list: loading, failed, or no more data.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_end;
    }
}
