/*
 * Shows live-broadcast history as a sectioned list. Type-1 items are week headers with total
 * duration and day count, and type-2 items are single sessions with a start–end range and
 * duration. BaseMultiItemQuickAdapter picks each bean's layout by its item type, and FullSpanUtil
 * is given type 1 so headers can span the full width.
 */
package com.evriza.mcall2.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.LiveHistoryBean;
import com.evriza.mh.R;
import com.orhanobut.logger.Logger;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

import java.util.List;

public class LiveRecordAdapter extends BaseMultiItemQuickAdapter< LiveHistoryBean.LiveListBean, BaseViewHolder> {

    public LiveRecordAdapter(List<LiveHistoryBean.LiveListBean> data) {
        super(data);
        addItemType(1, R.layout.item_liverecord_header);
        addItemType(2, R.layout.live_record_item);
    }

    /**
     * Turns a "date T time" string into month-day-hour:minute text, dropping a leading zero from
     * month and day; month 03, day 05 and time 09:30 give 3月5日09:30. Empty input gives "", and the
     * input needs a "T" and three dash-separated date parts.
     */
    private String formatDateTime(String beginTime){
        StringBuffer sb = new StringBuffer();
        if(TextUtils.isEmpty(beginTime)) return "";
        String[] dateAndTime = beginTime.split("T");
        Logger.d(dateAndTime[0]);
        Logger.d(dateAndTime[1]);
        String[] dateParts = dateAndTime[0].split("-");
        String[] timeParts = dateAndTime[1].split(":");
        if(dateParts.length > 0 && timeParts.length > 0){
            // A value below 10 is taken as two digits with a leading zero, so substring(1,2) keeps
            // the second digit: "07" becomes "7".
            if(Integer.valueOf(dateParts[1]) < 10) dateParts[1] = dateParts[1].substring(1,2);
            if(Integer.valueOf(dateParts[2]) < 10) dateParts[2] = dateParts[2].substring(1,2);
            sb.append(dateParts[1] + "月" + dateParts[2] + "日" + timeParts[0] + ":" + timeParts[1]);
        }
        return sb.toString();
    }

    /**
     * Keeps only hour and minute from the part after "T"; a time of 21:45:00 gives 21:45, and
     * empty input gives "".
     */
    private String formatHourMinute(String date){
        StringBuffer sb = new StringBuffer();
        if(TextUtils.isEmpty(date)) return "";
        String[] dateAndTime = date.split("T");
        String[] timeParts = dateAndTime[1].split(":");
        if(timeParts.length > 0){
            sb.append(timeParts[0] + ":" + timeParts[1]);
        }
        return sb.toString();
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveHistoryBean.LiveListBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.record_time, item.getWeekSection());
                String duration;
                // liveLong is in minutes: 135 gives 2小时15分钟, 120 gives 2小时 and 45 gives 45分钟.
                if (item.getLiveLong() >= 60) {
                    int hour = item.getLiveLong()/60;
                    int minute = item.getLiveLong()%60;
                    if (minute > 0)
                        duration = hour + "小时" + minute + "分钟";
                    else
                        duration = hour + "小时";

                }else
                    duration = item.getLiveLong() + "分钟";
                // The day count is added in full-width parentheses after the total duration.
                String day = "（" + item.getLiveDay() + "天）";
                helper.setText(R.id.tv_totalLiveTime, duration + day);
                break;
            case 2:
                StringBuffer sb = new StringBuffer();
                // The start shows date and time, while the end shows only hour:minute, since
                // formatHourMinute drops the date.
                helper.setText(R.id.detail_time, formatDateTime(item.getBeginTime()) + "-" + formatHourMinute(item.getEndTime()));
                // Same minutes-to-hours formatting as the header case, built into a StringBuffer.
                if (item.getLiveLong() >= 60){
                    int hour = item.getLiveLong()/60;
                    int minute = item.getLiveLong()%60;
                    if (minute > 0)
                        sb.append(hour + "小时" + minute + "分钟");
                    else
                        sb.append(hour + "小时");
                }else
                    sb.append(item.getLiveLong() + "分钟");

                helper.setText(R.id.total_time,sb.toString());
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Passing type 1 lets header rows take the full span when the RecyclerView uses a grid
        // layout.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 1);
    }

    @Override
    public void onViewAttachedToWindow( BaseViewHolder holder) {
        // Passes type 1 again so header holders can be laid out full-span as they attach.
        FullSpanUtil.onViewAttachedToWindow(holder, this, 1);
    }
}
