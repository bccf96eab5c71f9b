/*
 * Stand-in for AddressPickerView (com.ywp.addresspickerlib), which no registry here serves: picks a
 * province, a city and a district from a small region list it ships, and on 确定 hands the address
 * and the three codes to the listener.
 */
package com.ywp.addresspickerlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

public class AddressPickerView extends LinearLayout {
    /** Code and name; a city's code starts with its province's two digits, a district's with its city's four. */
    private static final String[][] REGIONS = {
            {"110000", "北京市"}, {"110100", "北京市"}, {"110105", "朝阳区"}, {"110108", "海淀区"},
            {"330000", "浙江省"}, {"330100", "杭州市"}, {"330102", "上城区"}, {"330106", "西湖区"},
            {"440000", "广东省"}, {"440100", "广州市"}, {"440104", "越秀区"}, {"440106", "天河区"},
            {"440300", "深圳市"}, {"440304", "福田区"}, {"440305", "南山区"}};

    private final Spinner province, city, district;
    private OnAddressPickerSureListener listener;

    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String provinceCode, String cityCode, String districtCode);
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        province = add(context);
        city = add(context);
        district = add(context);
        fill(province, "", 1);
        fillCities();
        province.setOnItemSelectedListener(new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                fillCities();
            }
        });
        city.setOnItemSelectedListener(new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                fill(district, code(city).substring(0, 4), 3);
            }
        });
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSureClick(name(province) + " " + name(city) + " " + name(district),
                            code(province), code(city), code(district));
                }
            }
        });
        addView(sure);
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        this.listener = listener;
    }

    private Spinner add(Context context) {
        Spinner spinner = new Spinner(context, Spinner.MODE_DROPDOWN);
        addView(spinner);
        return spinner;
    }

    private abstract static class Selected implements AdapterView.OnItemSelectedListener {
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    private void fillCities() {
        fill(city, code(province).substring(0, 2), 2);
        fill(district, code(city).substring(0, 4), 3);
    }

    /** Fills the spinner with the regions of the level (1 province, 2 city, 3 district) under the prefix. */
    private void fill(Spinner spinner, String prefix, int level) {
        List<String> regions = new ArrayList<>();
        for (String[] region : REGIONS) {
            String code = region[0];
            boolean atLevel = level == 1 ? code.endsWith("0000") : level == 2 ? code.endsWith("00") && !code.endsWith("0000") : !code.endsWith("00");
            if (atLevel && code.startsWith(prefix)) {
                regions.add(code + " " + region[1]);
            }
        }
        spinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, regions));
    }

    private static String code(Spinner spinner) {
        return ((String) spinner.getSelectedItem()).split(" ")[0];
    }

    private static String name(Spinner spinner) {
        return ((String) spinner.getSelectedItem()).split(" ")[1];
    }
}
