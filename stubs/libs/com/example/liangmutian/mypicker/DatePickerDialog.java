// Stand-in for the mypicker date wheel (com.example.liangmutian.mypicker): a dialog with Android's DatePicker,
// limited to the given range and opened on the given date (plain year, month 1-12, day values), with confirm
// (android.R.id.button1) and cancel (android.R.id.button2).
package com.example.liangmutian.mypicker;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;

public class DatePickerDialog extends Dialog {

    public interface OnDateSelectedListener {
        /** date = {year, month 1-12, day} */
        void onDateSelected(int[] date);

        void onCancel();
    }

    private DatePickerDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private int minYear = 1900, minMonth = 1, minDay = 1, maxYear = 2100, maxMonth = 12, maxDay = 31;
        private int selectYear, selectMonth = 1, selectDay = 1;
        private OnDateSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
            selectYear = Calendar.getInstance().get(Calendar.YEAR);
        }

        public Builder setMinYear(int year) { minYear = year; return this; }

        public Builder setMinMonth(int month) { minMonth = month; return this; }

        public Builder setMinDay(int day) { minDay = day; return this; }

        public Builder setMaxYear(int year) { maxYear = year; return this; }

        public Builder setMaxMonth(int month) { maxMonth = month; return this; }

        public Builder setMaxDay(int day) { maxDay = day; return this; }

        public Builder setSelectYear(int year) { selectYear = year; return this; }

        public Builder setSelectMonth(int month) { selectMonth = month; return this; }

        public Builder setSelectDay(int day) { selectDay = day; return this; }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public DatePickerDialog create() {
            final DatePickerDialog dialog = new DatePickerDialog(context);
            final DatePicker picker = new DatePicker(context);
            Calendar min = Calendar.getInstance();
            min.set(minYear, minMonth - 1, minDay, 0, 0, 0);
            Calendar max = Calendar.getInstance();
            max.set(maxYear, maxMonth - 1, 1, 23, 59, 59);
            max.set(Calendar.DAY_OF_MONTH, Math.min(maxDay, max.getActualMaximum(Calendar.DAY_OF_MONTH)));
            picker.setMinDate(min.getTimeInMillis());
            picker.setMaxDate(max.getTimeInMillis());
            picker.updateDate(selectYear, selectMonth - 1, selectDay);

            Button cancel = button(android.R.id.button2, "取消");
            Button sure = button(android.R.id.button1, "确定");
            cancel.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) listener.onCancel();
            });
            sure.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onDateSelected(new int[]{picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()});
                }
            });
            LinearLayout buttons = new LinearLayout(context);
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            buttons.addView(sure, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(picker);
            root.addView(buttons);
            dialog.setContentView(root);
            return dialog;
        }

        private Button button(int id, String text) {
            Button button = new Button(context);
            button.setId(id);
            button.setText(text);
            return button;
        }
    }
}
