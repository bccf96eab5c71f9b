/*
 * Edits one saved delivery address whose id and current values arrive as intent extras, and lets
 * the user save the changes or delete the address on the server. initEvent reads the extras and
 * wires the clicks, then setIntentData fills the form and the default flag. Tapping the region row
 * shows an AddressPickerView, whose confirm callback writes the chosen text and hides the picker
 * again. Save checks the four fields and posts them through HttpUtil, while delete posts only the
 * id through OkHttpUtils. Either one closes the screen only when the server answers with
 * resultCode "0".
 */
package com.example.administrator.doudou.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.bean.CommonBean;
import com.example.administrator.doudou.utils.CommonUtil;
import com.example.administrator.doudou.utils.Conf;
import com.example.administrator.doudou.utils.HttpUtil;
import com.example.administrator.doudou.utils.ShareData;
import com.ywp.addresspickerlib.AddressPickerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * @Description :编辑地址
 */
public class EditAddressActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView common_tv_title;
    private TextView common_tv_save;
    private ImageView common_iv_back;
    private EditText ediadd_et_name;
    private EditText ediadd_et_phone;
    private TextView ediadd_tv_region;
    private EditText ediadd_et_details;
    private LinearLayout ediadd_ll_region;
    private ImageView ediadd_iv_default;
    private TextView ediadd_tv_delete;
    /**
     * Hidden until the region row is tapped, and hidden again by its own confirm callback.
     */
    private AddressPickerView ediadd_apv_apvAddress;

    /**
     * Identifies the address for both the update and the delete requests. It is never changed on
     * this screen.
     */
    private String getIntentId;
    private String getIntentName;
    private String getIntentPhone;
    private String getIntentRegion;
    private String getIntentDetailsAddress;
    private String getIntentIsDefault;
    /**
     * 1 is the default address, shown with the red icon as in AddAdressActivity, and 0 with the
     * grey one, both here and in the toggle in onClick. It starts from the isDefault extra.
     */
    private int idDefaultAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_edit_address);
        initView();
    }

    private void initView() {
        common_iv_back = findViewById(R.id.common_iv_back);
        common_tv_title = findViewById(R.id.common_tv_title);
        common_tv_save = findViewById(R.id.common_tv_save);

        ediadd_et_name = findViewById(R.id.ediadd_et_name);
        ediadd_et_phone = findViewById(R.id.ediadd_et_phone);
        ediadd_ll_region = findViewById(R.id.ediadd_ll_region);
        ediadd_tv_region = findViewById(R.id.ediadd_tv_region);
        ediadd_et_details = findViewById(R.id.ediadd_et_details);
        ediadd_iv_default = findViewById(R.id.ediadd_iv_default);
        ediadd_tv_delete = findViewById(R.id.ediadd_tv_delete);
        ediadd_apv_apvAddress = findViewById(R.id.ediadd_apv_apvAddress);
        initEvent();
    }

    private void initEvent() {
        // The extras are read once. Any of them except isDefault may be missing, and then its
        // field is simply left blank.
        getIntentId = getIntent().getStringExtra("id");
        getIntentName = getIntent().getStringExtra("name");
        getIntentPhone = getIntent().getStringExtra("phone");
        getIntentRegion = getIntent().getStringExtra("region");
        getIntentDetailsAddress = getIntent().getStringExtra("detailsAddress");
        getIntentIsDefault = getIntent().getStringExtra("isDefault");

        common_tv_title.setText("编辑收货地址");
        common_iv_back.setOnClickListener(this);
        common_tv_save.setOnClickListener(this);
        ediadd_ll_region.setOnClickListener(this);
        ediadd_iv_default.setOnClickListener(this);
        ediadd_tv_delete.setOnClickListener(this);

        // Only the display text is kept. The province, city and district codes are dropped, so the
        // region is sent as a single provinceAndCity string.
        ediadd_apv_apvAddress.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String provinceCode, String cityCode, String districtCode) {
                ediadd_tv_region.setText(address);
                ediadd_apv_apvAddress.setVisibility(View.GONE);
            }
        });

        setIntentData();
    }

    private void setIntentData() {
        ediadd_et_name.setText(getIntentName);
        ediadd_et_phone.setText(getIntentPhone);
        ediadd_tv_region.setText(getIntentRegion);
        ediadd_et_details.setText(getIntentDetailsAddress);
        // The isDefault extra must be present, since equals is called on it. "1" shows the red
        // icon, and any other value shows the grey one.
        idDefaultAdd = getIntentIsDefault.equals("1") ? 1 : 0;
        // The icon mirrors idDefaultAdd, and onClick later flips both together so they stay in
        // step.
        if (idDefaultAdd == 1){
            ediadd_iv_default.setImageResource(R.mipmap.morenaddress_red);
        } else {
            ediadd_iv_default.setImageResource(R.mipmap.morenaddress_hui);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
            case R.id.common_tv_save:
                saveAddressData();
                break;
            case R.id.ediadd_ll_region:
                // The picker stays visible until a region is confirmed. Nothing else on this
                // screen hides it.
                ediadd_apv_apvAddress.setVisibility(View.VISIBLE);
                break;
            case R.id.ediadd_iv_default:
                // Only the local flag and icon change here. The new value reaches the server only
                // when Save is pressed.
                if (idDefaultAdd == 1) {
                    idDefaultAdd = 0;
                    ediadd_iv_default.setImageResource(R.mipmap.morenaddress_hui);
                } else {
                    idDefaultAdd = 1;
                    ediadd_iv_default.setImageResource(R.mipmap.morenaddress_red);
                }
                break;
            case R.id.ediadd_tv_delete:
                deleteAddressData();
                break;
        }
    }

    private void saveAddressData() {
        // The checks run in form order and stop at the first blank field, so only one toast shows.
        // With name and phone filled but no region chosen, the user sees the region prompt. Text
        // made only of spaces counts as filled.
        if (TextUtils.isEmpty(ediadd_et_name.getText().toString())) {
            CommonUtil.showToast(this, "请输入收货人姓名");
        } else if (TextUtils.isEmpty(ediadd_et_phone.getText().toString())) {
            CommonUtil.showToast(this, "请输入收货人手机号");
        } else if (TextUtils.isEmpty(ediadd_tv_region.getText().toString())) {
            CommonUtil.showToast(this, "请选择所在地区");
        } else if (TextUtils.isEmpty(ediadd_et_details.getText().toString())) {
            CommonUtil.showToast(this, "请输入详细地址");
        } else {
            // addressId comes from the extra and userId from ShareData. idDefaultAdd is sent as
            // the text "1" or "0".
            ArrayMap<String, Object> dataMap = new ArrayMap<>();
            dataMap.put("addressId", getIntentId);
            dataMap.put("userId", ShareData.getShareStringData("userId"));
            dataMap.put("userName", ediadd_et_name.getText().toString());
            dataMap.put("userPhone", ediadd_et_phone.getText().toString());
            dataMap.put("provinceAndCity", ediadd_tv_region.getText().toString());
            dataMap.put("userDetaile", ediadd_et_details.getText().toString());
            dataMap.put("idDefaultAdd", String.valueOf(idDefaultAdd));
            HttpUtil.postJsonDataFromNet(this, Conf.UpdateAddress_do, dataMap, new HttpUtil.PostCallBack() {
                @Override
                public void getResponse(String str) {
                    System.out.println("返给的数据为- - - -- - - - -- " + str);
                    // The server message is shown in both outcomes. Only resultCode "0" closes the
                    // screen, so otherwise the form stays as entered.
                    CommonBean commonBean = CommonUtil.gson.fromJson(str, CommonBean.class);
                    if (commonBean.getResultCode().equals("0")) {
                        CommonUtil.showToast(EditAddressActivity.this, commonBean.getMsg());
                        finish();
                    } else {
                        CommonUtil.showToast(EditAddressActivity.this, commonBean.getMsg());
                    }
                }
            });
        }
    }

    /**
     * Only the address id is sent. The outcome is shown, and on "0" the screen closes.
     */
    private void deleteAddressData() {
        // The try covers only building and queuing the request. Network failures arrive in onError
        // instead.
        try {
            OkHttpUtils.post()
                    .url(Conf.DelAddressById_do)
                    .addParams("id", getIntentId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed request shows the generic load-failure text and keeps the
                            // screen open.
                            CommonUtil.showToast(EditAddressActivity.this, R.string.load_data_fail);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            System.out.println("返给的数据为- - - -- - - - -- " + response.toString());
                            CommonBean commonBean = CommonUtil.gson.fromJson(response, CommonBean.class);
                            CommonUtil.showToast(EditAddressActivity.this, commonBean.getMsg());
                            if (commonBean.getResultCode().equals("0")) {
                                finish();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
