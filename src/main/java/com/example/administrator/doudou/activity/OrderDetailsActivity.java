/*
 * Fetches one order by the id passed in the "orderId" extra and fills a detail screen with its
 * receiver, goods, prices, order number, time and status. onCreate calls initView, which reads the
 * id and finds every view. initView then calls initEvent, which sets the title and back button and
 * starts loadData. loadData posts the id, and when resultCode is "0" it parses the reply into
 * orderDetailsBean and calls setData. Any other code only shows the server's message. setData
 * copies the bean's fields into the text views and turns the status code into a label.
 */
package com.example.administrator.doudou.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.bean.OrderDetailsBean;
import com.example.administrator.doudou.utils.CommonUtil;
import com.example.administrator.doudou.utils.Conf;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 功能描述：订单详情
 */

public class OrderDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView common_iv_back;
    private TextView common_tv_title;
    private TextView orddet_tv_name, orddet_tv_phone, orddet_tv_address, orddet_tv_goodsName, orddet_tv_state;
    private ImageView orddet_iv_pic;
    private TextView orddet_tv_introduce, orddet_tv_showPrice, orddet_tv_drylist, orddet_tv_return;
    private TextView orddet_tv_price, orddet_tv_freight, orddet_tv_total, orddet_tv_orderNum, orddet_tv_orderTime;
    /**
     * Read from the intent in initView before loadData runs, because the request sends it as
     * "orderId".
     */
    private String getIntentOrderId;
    private OrderDetailsBean orderDetailsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_details);
        initView();
    }

    private void initView() {
        getIntentOrderId = getIntent().getStringExtra("orderId");
        common_iv_back = (ImageView) findViewById(R.id.common_iv_back);
        common_tv_title = (TextView) findViewById(R.id.common_tv_title);
        orddet_tv_name = (TextView) findViewById(R.id.orddet_tv_name);
        orddet_tv_phone = (TextView) findViewById(R.id.orddet_tv_phone);
        orddet_tv_address = (TextView) findViewById(R.id.orddet_tv_address);
        orddet_tv_goodsName = (TextView) findViewById(R.id.orddet_tv_goodsName);
        orddet_tv_state = (TextView) findViewById(R.id.orddet_tv_state);
        orddet_iv_pic = (ImageView) findViewById(R.id.orddet_iv_pic);
        orddet_tv_introduce = (TextView) findViewById(R.id.orddet_tv_introduce);
        orddet_tv_showPrice = (TextView) findViewById(R.id.orddet_tv_showPrice);
        orddet_tv_drylist = (TextView) findViewById(R.id.orddet_tv_drylist);
        orddet_tv_return = (TextView) findViewById(R.id.orddet_tv_return);
        orddet_tv_price = (TextView) findViewById(R.id.orddet_tv_price);
        orddet_tv_freight = (TextView) findViewById(R.id.orddet_tv_freight);
        orddet_tv_total = (TextView) findViewById(R.id.orddet_tv_total);
        orddet_tv_orderNum = (TextView) findViewById(R.id.orddet_tv_orderNum);
        orddet_tv_orderTime = (TextView) findViewById(R.id.orddet_tv_orderTime);

        // Runs only after every view has been found, so setData never writes to an unfound view
        // when the reply arrives.
        initEvent();
    }

    private void initEvent() {
        common_tv_title.setText("订单详情");
        common_iv_back.setOnClickListener(this);
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
        }
    }

    private void loadData() {
        System.out.println("orderId- - loadData- -- - - - -- " + getIntentOrderId);
        try {
            // Sends the order id to FindMsg_id. A failed request only shows the load-failed toast
            // and leaves the screen's default texts.
            OkHttpUtils.post().url(Conf.FindMsg_id)
                    .addParams("orderId", getIntentOrderId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CommonUtil.showToast(OrderDetailsActivity.this, R.string.load_data_fail);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            System.out.println("订单详情-----------------------返给的数据为- -  -- - - - -- " + response.toString());
                            orderDetailsBean = CommonUtil.gson.fromJson(response, OrderDetailsBean.class);
                            // Only "0" fills the screen. With any other code the views keep their
                            // layout text and a toast shows the server's message.
                            if (orderDetailsBean.getResultCode().equals("0")) {
                                setData();
                            } else {
                                CommonUtil.showToast(OrderDetailsActivity.this, orderDetailsBean.getMsg());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setData() {
        orddet_tv_name.setText(orderDetailsBean.getData().getReceiverName()); // 姓名
        orddet_tv_phone.setText(orderDetailsBean.getData().getReceiverMobile());// 手机号
        // Every "+" in the address is removed. For example, "A+B+C" is shown as "ABC".
        orddet_tv_address.setText(orderDetailsBean.getData().getUserAdd().replace("+", ""));// 收获地址
        orddet_tv_goodsName.setText(orderDetailsBean.getData().getBrandName());// 商品名称
        // The picture value and the image view are handed to CommonUtil.displayImageOptions.
        CommonUtil.displayImageOptions(orderDetailsBean.getData().getGoodsPicture(), orddet_iv_pic);// 商品图片
        orddet_tv_introduce.setText(orderDetailsBean.getData().getGoodsCaption());// 商品简介
        // The payment value fills three views: the plain price, the price with a "¥" prefix and
        // the total. For example, payment "20" and post fee "5" show "20", "¥20", freight "5" and
        // total "20".
        orddet_tv_showPrice.setText(orderDetailsBean.getData().getPayMent()); //商品价格
        orddet_tv_price.setText("¥" + orderDetailsBean.getData().getPayMent()); //款项
        orddet_tv_freight.setText(orderDetailsBean.getData().getPostFee()); //运费
        orddet_tv_total.setText(orderDetailsBean.getData().getPayMent()); //合计金额
        orddet_tv_orderNum.setText(orderDetailsBean.getData().getOrderId()); // 订单编号
        orddet_tv_orderTime.setText(orderDetailsBean.getData().getCreateTime()); //订单时间
        // 订单状态 0已取消,1未支付，2已支付，3已发货,4待评价，
        // 5已评价,6已关闭 9退款中
        String orderStatus = orderDetailsBean.getData().getOrderStatus();
        // Each known code gets one label, for example "1" shows 待付款 and "9" shows 退款中. Any code
        // not listed here, such as "7", leaves the status text as it was.
        if (orderStatus.equals("0")) {
            orddet_tv_state.setText("已取消");
        } else if (orderStatus.equals("1")) {
            orddet_tv_state.setText("待付款");
        } else if (orderStatus.equals("2")) {
            orddet_tv_state.setText("已付款");
        } else if (orderStatus.equals("3")) {
            orddet_tv_state.setText("已发货");
        } else if (orderStatus.equals("4")) {
            orddet_tv_state.setText("待评价");
        } else if (orderStatus.equals("5")) {
            orddet_tv_state.setText("已评价");
        } else if (orderStatus.equals("6")) {
            orddet_tv_state.setText("已关闭");
        } else if (orderStatus.equals("9")) {
            orddet_tv_state.setText("退款中");
        }

    }
}
