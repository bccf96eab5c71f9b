/*
 * Screen for adding a delivery address. The user types name and phone, opens an inline picker to
 * choose a region, types details and toggles a default flag. Save checks each field in turn. It
 * posts the fields plus the stored userId as JSON to the add-address endpoint. The server's
 * message is toasted in every case, and the screen closes only when resultCode is "0".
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

/**
 * 添加收货地址
 */
public class AddAdressActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView common_tv_title, common_tv_save;
    private ImageView common_iv_back, address_iv_default;
    private EditText address_et_name, address_et_phone, address_et_details;
    private TextView address_tv_region;
    private LinearLayout address_ll_region;
    /**
     * Hidden until the region row is tapped; confirming a choice writes the text into
     * address_tv_region and hides it again.
     */
    private AddressPickerView address_apv_apvAddress;
    // 1表示设为默认地址；0表示不设为默认地址
    private int idDefaultAdd = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_address);
        initView();
    }

    private void initView() {
        common_tv_title = (TextView) findViewById(R.id.common_tv_title);
        common_iv_back = (ImageView) findViewById(R.id.common_iv_back);
        common_tv_save = (TextView) findViewById(R.id.common_tv_save);
        address_et_name = (EditText) findViewById(R.id.address_et_name);
        address_et_phone = (EditText) findViewById(R.id.address_et_phone);
        address_ll_region = (LinearLayout) findViewById(R.id.address_ll_region);
        address_tv_region = (TextView) findViewById(R.id.address_tv_region);
        address_apv_apvAddress = (AddressPickerView) findViewById(R.id.address_apv_apvAddress);
        address_et_details = (EditText) findViewById(R.id.address_et_details);
        address_iv_default = (ImageView) findViewById(R.id.address_iv_default);
        initEvent();
    }

    private void initEvent() {
        common_tv_title.setText("添加收货地址");
        common_iv_back.setOnClickListener(this);
        common_tv_save.setOnClickListener(this);
        address_ll_region.setOnClickListener(this);
        address_iv_default.setOnClickListener(this);
        // 点击确认按钮，显示所选区域并隐藏选择器
        address_apv_apvAddress.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String provinceCode, String cityCode, String districtCode) {
                // The province, city and district codes are dropped; only the display text is kept
                // and later sent as provinceAndCity.
                address_tv_region.setText(address);
                address_apv_apvAddress.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_ll_region:
                address_apv_apvAddress.setVisibility(View.VISIBLE);
                break;
            case R.id.address_iv_default:
                // A toggle, for example: starting at 0, a tap sets 1 with the red icon, and a
                // second tap returns to 0 with the grey one.
                if (idDefaultAdd == 1) {
                    idDefaultAdd = 0;
                    address_iv_default.setImageResource(R.mipmap.morenaddress_hui);
                } else {
                    idDefaultAdd = 1;
                    address_iv_default.setImageResource(R.mipmap.morenaddress_red);
                }
                break;
            case R.id.common_iv_back:
                finish();
                break;
            case R.id.common_tv_save:
                loadSaveData();
                break;
        }
    }

    /**
     * 保存地址
     */
    private void loadSaveData() {
        // Fields are checked in screen order, and only the first empty one is reported.
        // TextUtils.isEmpty tests length only, so text of spaces alone passes, and the phone is
        // not checked for format.
        if (TextUtils.isEmpty(address_et_name.getText().toString())) {
            CommonUtil.showToast(this, "请输入收货人姓名");
        } else if (TextUtils.isEmpty(address_et_phone.getText().toString())) {
            CommonUtil.showToast(this, "请输入收货人手机号");
        } else if (TextUtils.isEmpty(address_tv_region.getText().toString())) {
            CommonUtil.showToast(this, "请选择所在地区");
        } else if (TextUtils.isEmpty(address_et_details.getText().toString())) {
            CommonUtil.showToast(this, "请输入详细地址");
        } else {
            // The keys are the field names sent in the request body. The default flag goes as the
            // string "0" or "1", not as a number.
            ArrayMap<String, Object> dataMap = new ArrayMap<>();
            dataMap.put("userId", ShareData.getShareStringData("userId"));
            dataMap.put("userName", address_et_name.getText().toString());
            dataMap.put("userPhone", address_et_phone.getText().toString());
            dataMap.put("provinceAndCity", address_tv_region.getText().toString());
            dataMap.put("userDetaile",address_et_details.getText().toString());
            dataMap.put("idDefaultAdd", String.valueOf(idDefaultAdd));
            HttpUtil.postJsonDataFromNet(this, Conf.AddAddress_do, dataMap, new HttpUtil.PostCallBack() {
                @Override
                public void getResponse(String s) {
                    System.out.println("返给的数据为- - - -- - - - -- "+s);
                    // resultCode "0" is treated as success. The server's msg is shown in both
                    // branches, so failures surface only through that text.
                    CommonBean bean = CommonUtil.gson.fromJson(s, CommonBean.class);
                    if (bean.getResultCode().equals("0")) {
                        CommonUtil.showToast(AddAdressActivity.this, bean.getMsg());
                        // Closes the screen without passing any result back to the caller.
                        finish();
                    } else {
                        CommonUtil.showToast(AddAdressActivity.this, bean.getMsg());
                    }
                }
            });
        }
    }
}
