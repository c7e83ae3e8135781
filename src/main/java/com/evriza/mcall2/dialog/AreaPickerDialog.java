/*
 * Parses the province list from a raw JSON resource once per dialog and drives two NumberPickers
 * from it. The province picker selects an entry of provinces, and showCities refills the city
 * picker from that entry. showDialog preselects by id and the sure button records confirmation.
 * The getters turn the pickers' current indexes back into names and ids.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evriza.mh.R;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.util.List;

/**
 * 省、市选择。地区数据（服务器的省市编号）在 res/raw/area.json
 */
public class AreaPickerDialog extends RequestIdDialog {

    /**
     * Gson fills id, name and cities by field name. Every province needs at least one city, since
     * showCities sets the maximum to size minus one and city() indexes the list.
     */
    private static class Area {
        int id;
        String name;
        List<Area> cities;
    }

    private Area[] provinces;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private TextView titleView;
    private boolean isConfirm;

    public AreaPickerDialog(Context context, int requestId) {
        super(context, R.style.DialogStyle, requestId);
        setContentView(R.layout.area_picker_dialog);
        titleView = findViewById(R.id.txt_area_title);
        provincePicker = findViewById(R.id.picker_province);
        cityPicker = findViewById(R.id.picker_city);
        provinces = new Gson().fromJson(new InputStreamReader(getContext().getResources().openRawResource(R.raw.area)), Area[].class);
        String[] names = new String[provinces.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces[i].name;
        }
        provincePicker.setDisplayedValues(names);
        provincePicker.setMaxValue(names.length - 1);
        // Changing province always resets the city to the first one of the new list.
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> showCities(0));
        findViewById(R.id.btn_area_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_area_sure).setOnClickListener(v -> {
            isConfirm = true;
            dismiss();
        });
    }

    private void showCities(int selected) {
        List<Area> cities = provinces[provincePicker.getValue()].cities;
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).name;
        }
        // 先清掉旧的名字，避免新的最大值超出旧数组
        cityPicker.setDisplayedValues(null);
        cityPicker.setMaxValue(names.length - 1);
        cityPicker.setDisplayedValues(names);
        cityPicker.setValue(selected);
    }

    /**
     * 打开时选中给出的省、市
     */
    public void showDialog(String title, String provinceId, String cityId) {
        // Cleared on every opening and set only by the sure button, so cancel or any other
        // dismissal leaves it false.
        isConfirm = false;
        titleView.setText(title);
        int city = 0;
        // Ids are compared as strings, so provinceId "12" matches a province whose id is 12. If
        // nothing matches, the province picker keeps its last value and the city falls back to
        // index 0.
        for (int i = 0; i < provinces.length; i++) {
            if (String.valueOf(provinces[i].id).equals(provinceId)) {
                provincePicker.setValue(i);
                for (int j = 0; j < provinces[i].cities.size(); j++) {
                    if (String.valueOf(provinces[i].cities.get(j).id).equals(cityId)) {
                        city = j;
                    }
                }
            }
        }
        // Called directly because setValue above does not fire the value-changed listener, so the
        // city list would otherwise still show the old province's cities.
        showCities(city);
        show();
    }

    public boolean getIsConfirm() {
        return isConfirm;
    }

    public String getAreaTxt() {
        // Province and city names joined by one space.
        return provinces[provincePicker.getValue()].name + " " + city().name;
    }

    public int getProvinceId() {
        return provinces[provincePicker.getValue()].id;
    }

    public int getCityId() {
        return city().id;
    }

    private Area city() {
        return provinces[provincePicker.getValue()].cities.get(cityPicker.getValue());
    }
}
