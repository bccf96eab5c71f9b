/*
 * Shows the saved addresses of the user whose id is stored under "userId" and lets the user pick
 * one to hand back to the screen that opened this one. onCreate finds the views and creates the
 * list once. Each onResume empties that list and calls loadData, whose success callback parses the
 * reply and calls setData to append the rows and attach a new adapter. Tapping a row runs
 * myAddressClickListener, which reads the row's position from its tag, puts that address into an
 * Intent and finishes with result code 2222. The add button opens AddAdressActivity, and coming
 * back from it reloads the list through onResume.
 */
package com.example.administrator.doudou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.adapter.MyAddressAdapter;
import com.example.administrator.doudou.bean.MyAddressBean;
import com.example.administrator.doudou.utils.CommonUtil;
import com.example.administrator.doudou.utils.Conf;
import com.example.administrator.doudou.utils.ShareData;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 功能描述：我的地址
 */

public class MyAdressActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView myadr_iv_back;
    private TextView myadr_tv_add;
    private RecyclerView myadr_rv_list;
    private TextView myadr_tv_nolist;
    private MyAddressBean myAddressBean;
    private List<MyAddressBean.MyAddressData> myAddressDataList;
    private MyAddressAdapter myAddressAdapter;
    /**
     * Index into myAddressDataList of the tapped row; it is read from the row layout's tag and is
     * only valid while the list still holds the rows the adapter was built with.
     */
    private int btnPosition;
    private LinearLayout item_myadd_ll_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_adress);
        initView();
    }

    private void initView() {
        myadr_iv_back = (ImageView) findViewById(R.id.myadr_iv_back);
        myadr_tv_add = (TextView) findViewById(R.id.myadr_tv_add);
        myadr_rv_list = (RecyclerView) findViewById(R.id.myadr_rv_list);
        myadr_rv_list.setLayoutManager(new LinearLayoutManager(this));
        myadr_rv_list.setHasFixedSize(true);
        myadr_rv_list.setNestedScrollingEnabled(false);
        myadr_tv_nolist = (TextView) findViewById(R.id.myadr_tv_nolist);
        myadr_iv_back.setOnClickListener(this);
        myadr_tv_add.setOnClickListener(this);

        // The same list object is cleared in onResume, refilled in setData and handed to each new
        // adapter, so the adapter always reads this list.
        myAddressDataList = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is emptied before every reload because setData appends. Without this, returning
        // from AddAdressActivity would show each address twice. The list view is told at once, so
        // it shows no row that is gone.
        if (myAddressDataList != null) {
            myAddressDataList.clear();
            if (myAddressAdapter != null) {
                myAddressAdapter.notifyDataSetChanged();
            }
        }
        loadData();
    }

    @Override
    public void onClick(View v) {
        Intent addIntent;
        switch (v.getId()) {
            case R.id.myadr_iv_back:
                finish();
                break;
            case R.id.myadr_tv_add:
                addIntent = new Intent(MyAdressActivity.this, AddAdressActivity.class);
                startActivity(addIntent);
                break;
        }
    }

    private void loadData() {
        try {
            // Posts the stored user id as "userId". The reply arrives in onError or onResponse
            // after this method has returned.
            OkHttpUtils.post().url(Conf.SelAddressByUserId_do).addParams("userId", ShareData.getShareStringData("userId")).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    CommonUtil.showToast(MyAdressActivity.this, R.string.load_data_fail);
                }

                @Override
                public void onResponse(String response, int id) {
                    System.out.println("返给的数据为- - - -- - - - -- " + response.toString());
                    myAddressBean = CommonUtil.gson.fromJson(response, MyAddressBean.class);
                    // Only the string "0" counts as success. Any other code hides the list, shows
                    // the no-address text and shows the server's message.
                    if (myAddressBean.getResultCode().equals("0")) {
                        setData();
                    } else {
                        myadr_rv_list.setVisibility(View.GONE);
                        myadr_tv_nolist.setVisibility(View.VISIBLE);
                        CommonUtil.showToast(MyAdressActivity.this, myAddressBean.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passed to the adapter for each row. findViewById on v returns v itself when v is the row
     * layout, so the field holds the tapped row.
     */
    private View.OnClickListener myAddressClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            item_myadd_ll_layout = (LinearLayout) v.findViewById(R.id.item_myadd_ll_layout);
            switch (v.getId()) {
                case R.id.item_myadd_ll_layout:
                    //点击地址跳转到订单界面
                    btnPosition = (Integer) item_myadd_ll_layout.getTag();
                    Intent intent = new Intent(MyAdressActivity.this, SureGoodOrderActivity.class);
                    intent.putExtra("userAddressId", myAddressDataList.get(btnPosition).getId()); //地址id
                    intent.putExtra("userName", myAddressDataList.get(btnPosition).getUsername()); //收件人
                    intent.putExtra("userPhone", myAddressDataList.get(btnPosition).getPhone()); //手机号
                    intent.putExtra("addressDetails", myAddressDataList.get(btnPosition).getUseradd()); // 详细地址
                    intent.putExtra("isDefault", myAddressDataList.get(btnPosition).getId_default_add()); //是否的默认
                    // The caller gets the address id, receiver, phone, full address and default
                    // flag under these keys with result code 2222, and then this screen closes.
                    setResult(2222, intent);
                    finish();
                    break;
            }
        }
    };

    private void setData() {
        myadr_rv_list.setVisibility(View.VISIBLE);
        myadr_tv_nolist.setVisibility(View.GONE);
        myAddressDataList.addAll(myAddressBean.getData());
        // A new adapter is built on every load, over the same list that was just appended to.
        myAddressAdapter = new MyAddressAdapter(this, myAddressDataList, myAddressClickListener);
        myadr_rv_list.setAdapter(myAddressAdapter);
    }
}
