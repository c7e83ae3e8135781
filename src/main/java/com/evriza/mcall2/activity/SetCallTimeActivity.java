/*
 * Lets the user edit which hours calls are answered and who may call, loading the current values
 * from the server and sending them back on save. onCreate fills two spinners with the same 25
 * hours, wires the save button and requests GetCallSetting. The reply moves the spinners and
 * checks one radio button. save reads the same widgets and posts SetCallSetting, so spinner
 * positions and radio button order are the exact values exchanged with the server.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.entity.bean.CallSettingBean;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接听设置：可通话时段（几点到几点）和通话对象（所有人、我关注的人、不接听），保存在服务器
 */
public class SetCallTimeActivity extends MCallFragmentActivity {
    private Spinner beginView;
    private Spinner endView;
    private RadioGroup objectGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_call_time_activity);
        titleText = findViewById(R.id.txt_title);
        titleText.setText("接听设置");
        findViewById(R.id.img_left).setOnClickListener(v -> finish());
        beginView = findViewById(R.id.sp_begin_hour);
        endView = findViewById(R.id.sp_end_hour);
        objectGroup = findViewById(R.id.rg_call_object);
        List<String> begins = new ArrayList<>();
        List<String> ends = new ArrayList<>();
        // The loop runs from 0 through 24 inclusive, giving 25 entries, so an item's position
        // equals its hour: position 9 reads "从 09:00" and position 24 reads "到 24:00".
        for (int hour = 0; hour <= 24; hour++) {
            begins.add(String.format("从 %02d:00", hour));
            ends.add(String.format("到 %02d:00", hour));
        }
        beginView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, begins));
        endView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, ends));
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
        Map<String, String> params = new HashMap<>();
        params.put(RequestKeys.METHOD_NAME, "GetCallSetting");
        ApiClient.getInstance().getCallSetting(params, new ApiSubscriber() {
            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                // A failed reply, or one arriving after the screen began closing, leaves the
                // widgets untouched.
                if (response.isReturnStatus() && !isFinishing()) {
                    CallSettingBean.OnlyOneDataBean setting = ((CallSettingBean) response.getData()).getOnlyOneData();
                    // Server hours are used directly as spinner positions, relying on the
                    // hour-to-position mapping built above.
                    beginView.setSelection(setting.getBeginHour());
                    endView.setSelection(setting.getEndHour());
                    ((RadioButton) objectGroup.getChildAt(setting.getCallObject())).setChecked(true);
                }
            }
        });
    }

    private void save() {
        Map<String, String> params = new HashMap<>();
        params.put(RequestKeys.METHOD_NAME, "SetCallSetting");
        params.put("BeginHour", String.valueOf(beginView.getSelectedItemPosition()));
        params.put("EndHour", String.valueOf(endView.getSelectedItemPosition()));
        // CallObject is the checked button's index among the group's children, so reordering the
        // buttons in the layout changes what is sent; with no button checked the id lookup finds
        // no view and -1 is sent.
        params.put("CallObject", String.valueOf(objectGroup.indexOfChild(findViewById(objectGroup.getCheckedRadioButtonId()))));
        ApiClient.getInstance().setCallSetting(params, new ApiSubscriber() {
            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                // Only a successful save shows a toast.
                if (response.isReturnStatus()) {
                    ToastUtils.showToast("保存成功");
                }
            }
        });
    }
}
