/*
 * Binds hot-topic items to hot_topic_item rows by loading the topic image and setting the topic
 * title.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evriza.mcall2.entity.bean.TopicShowBean;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mh.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HotTopicAdapter extends BaseQuickAdapter<TopicShowBean.OnlyOneDataBean, BaseViewHolder> {
    private Context context;

    public HotTopicAdapter(Context context) {
        super(R.layout.hot_topic_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicShowBean.OnlyOneDataBean item) {
        ImageView image = helper.getView(R.id.iv_hottopic);
        // This loader overload is given no placeholder resource, unlike the other adapters here.
        ImageLoader.getInstance().loadImage(context, image ,item.getTopicImage());
        helper.setText(R.id.tv_hottopic, item.getTopicTitle());

    }
}
