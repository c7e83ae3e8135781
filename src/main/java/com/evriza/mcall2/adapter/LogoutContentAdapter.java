/*
 * Lists plain strings, writing each one into the tv_content view of its
 * logout_account_content_item row.
 */
package com.evriza.mcall2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mh.R;

public class LogoutContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public LogoutContentAdapter() {
        super(R.layout.logout_account_content_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content,item);
    }
}
