/*
 * Shows shipment tracking for one order. onCreate inflates the layout and calls initView, which
 * looks up the views and then calls initEvent. initEvent reads the shipping code and name from the
 * launching Intent, wires the back button and calls loadData when the code is not empty. loadData
 * sends both values as GET parameters to Conf.FindLogistics_id. The response is parsed into
 * seeLogisticsBean, and when its result code is "0", setData writes the carrier name and waybill
 * number and binds the returned step list to the ListView. A failed request shows a load-failure
 * toast.
 */
package com.example.administrator.doudou.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.adapter.SeeLogisticsAdapter;
import com.example.administrator.doudou.bean.SeeLogisticsBean;
import com.example.administrator.doudou.utils.CommonUtil;
import com.example.administrator.doudou.utils.Conf;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 描述：查看物流
 */

public class SeeLogisticsActivity extends AppCompatActivity {

    //标题栏控件 返回
    private TextView common_tv_title;
    private ImageView common_iv_back;
    //快递名称 订单号
    private TextView seelog_tv_name, seelog_tv_orderNum;
    //物流列表
    private ListView seelog_lv_list;
    /**
     * Starts as an empty list in initEvent. setData replaces it with the list from the response
     * and builds the adapter over that list.
     */
    private List<SeeLogisticsBean.SeeLogisticsData.LogisticsMsg.LogisticsMsgResult.LogisticsMsgResultList> logisticsMsgResultList;
    private SeeLogisticsBean seeLogisticsBean;
    private SeeLogisticsAdapter seeLogisticsAdapter;

    /**
     * Copied from the "shippingCode" and "shippingName" Intent extras and sent unchanged as the
     * request parameters of the same names.
     */
    private String getShippingCode, getShippingName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_see_logistics);
        // initView must follow setContentView, because findViewById only searches the layout
        // inflated here.
        initView();
    }

    //初始化控件
    private void initView() {
        common_tv_title = (TextView) findViewById(R.id.common_tv_title);
        common_iv_back = (ImageView) findViewById(R.id.common_iv_back);
        seelog_tv_name = (TextView) findViewById(R.id.seelog_tv_name);
        seelog_tv_orderNum = (TextView) findViewById(R.id.seelog_tv_orderNum);
        seelog_lv_list = (ListView) findViewById(R.id.seelog_lv_list);
        // initEvent is called only after every view is found, since it sets text and a listener on
        // them.
        initEvent();
    }

    //初始化事件数据
    private void initEvent() {
        getShippingCode = getIntent().getStringExtra("shippingCode");
        getShippingName = getIntent().getStringExtra("shippingName");

        System.out.println("getShippingCode--------------------" + getShippingCode);
        System.out.println("getShippingName--------------------" + getShippingName);

        common_tv_title.setText("查看物流");
        common_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        logisticsMsgResultList = new ArrayList<>();

        //物流
        if (!getShippingCode.equals("")) {
            loadData();
        }
    }

    //请求网络
    private void loadData() {
        try {
            // The try/catch covers building and starting the request; results arrive later through
            // the callback below.
            OkHttpUtils.get().url(Conf.FindLogistics_id)
                    .addParams("shippingCode", getShippingCode)
                    .addParams("shippingName", getShippingName)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    CommonUtil.showToast(SeeLogisticsActivity.this, R.string.load_data_fail);
                }

                @Override
                public void onResponse(String response, int id) {
                    System.out.println("查询物流=====================返给的数据为- - - -- - - - -- " + response.toString());
                    seeLogisticsBean = CommonUtil.gson.fromJson(response, SeeLogisticsBean.class);
                    // Only resultCode "0" fills the screen. Any other code leaves the name, number
                    // and list empty with no message; an error in onError shows one.
                    if (seeLogisticsBean.getResultCode().equals("0")) {
                        setData();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setData() {
        // Name and number come from the same data, logistics message and result chain as the list,
        // so one response fills all three views.
        seelog_tv_name.setText("快递公司:" + seeLogisticsBean.getData().getLogisticsMsg().getResult().getExpName());
        seelog_tv_orderNum.setText("运单号:" + seeLogisticsBean.getData().getLogisticsMsg().getResult().getNumber());

        logisticsMsgResultList = seeLogisticsBean.getData().getLogisticsMsg().getResult().getList();
        // A new adapter is created each time setData runs and replaces the one set before.
        seeLogisticsAdapter = new SeeLogisticsAdapter(SeeLogisticsActivity.this, logisticsMsgResultList);
        seelog_lv_list.setAdapter(seeLogisticsAdapter);
    }
}
