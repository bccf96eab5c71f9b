/*
 * Runs the order confirmation screen for one goods item whose id arrives as the "goodsId" intent
 * extra, then creates the order and pays for it. On start it fires two independent requests:
 * loadData fills goodsPrice and goodFreight, and loadAddressData fills the address card and
 * userAddressId. Quantity buttons and the address picker update buyNum and userAddressId, and the
 * totals shown are recomputed from these shared fields. Paying needs an address; the chosen
 * payStyle is read once loadOrderData has stored the server's payOrderId, which every later
 * payment request sends. The WeChat and balance paths continue through handler messages, and the
 * Alipay path hands off to MyALipayUtils.
 */
package com.example.administrator.doudou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.alipay.MyALipayUtils;
import com.example.administrator.doudou.bean.AliPayBean;
import com.example.administrator.doudou.bean.CommonBean;
import com.example.administrator.doudou.bean.CommonPaymentBean;
import com.example.administrator.doudou.bean.MyAddressBean;
import com.example.administrator.doudou.bean.SureGoodOrderBean;
import com.example.administrator.doudou.bean.SureGoodOrderGenerateBean;
import com.example.administrator.doudou.bean.WeiXinPayBean;
import com.example.administrator.doudou.utils.CommonUtil;
import com.example.administrator.doudou.utils.Conf;
import com.example.administrator.doudou.utils.ShareData;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 确认订单
 */

public class SureGoodOrderActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView common_iv_back;
    private TextView common_tv_title;
    private LinearLayout sugord_ll_choose;
    private LinearLayout sugord_ll_address;
    private TextView sugord_tv_name;
    private TextView sugord_tv_phone;
    private TextView sugord_tv_default;
    private TextView sugord_tv_address;
    private TextView sugord_tv_goodsName;
    private ImageView sugord_iv_pic;
    private TextView sugord_tv_introduce;
    private TextView sugord_tv_showPrice;
    private TextView sugord_tv_showNum;
    private ImageView sugord_iv_reduce;
    private TextView sugord_tv_number;
    private ImageView sugord_iv_add;
    private TextView sugord_tv_price;
    private TextView sugord_tv_freight;
    private TextView sugord_tv_total;
    private TextView sugord_tv_payMoney;
    /**
     * WeChat SDK entry, created and registered in initView and used only to send the PayReq built
     * for message 292.
     */
    private IWXAPI wxApi;
    private TextView sugord_tv_pay;
    private RelativeLayout sugord_rl_main;
    /**
     * Two-decimal formatter shared by every total display and by the amount stored in ShareData,
     * so all of them use the same rounding.
     */
    private DecimalFormat mDecimalFormat;


    private PopupWindow payPopupWindow;//支付方式
    /**
     * Goods id from the launching intent; sent to both the goods query and order creation, and
     * null if the caller did not supply it.
     */
    private String getGoodsId;
    private SureGoodOrderBean sureGoodOrderBean;
    private MyAddressBean myAddressBean;
    /**
     * Receiving address id, set by setAddressData or onActivityResult; the pay button refuses to
     * continue while it is null or empty.
     */
    private String userAddressId;
    private SureGoodOrderGenerateBean sureGoodOrderGenerateBean;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Server order id, set only after a successful loadOrderData response; the WeChat, Alipay and
     * balance requests all read it.
     */
    private String payOrderId;
    /**
     * Quantity, kept at 1 or more by the minus button and sent as "num" when the order is created.
     */
    private int buyNum = 1;
    /**
     * Parsed from the server string in setData; stays 0.0 until goods data arrives, so totals read
     * "0.00" before then.
     */
    private double goodFreight;//商品运费
    private double goodsPrice;
    private PopupWindow payMentPopupWindow;//支付密码输入界面
    private WeiXinPayBean weiXinPayBean;
    private int payStyle = 1;//1为微信，2为支付宝，3为余额
    private String totalPayString;
    private CommonPaymentBean commonPaymentBean;
    /**
     * Runs on the looper of the thread that builds the activity, so network callbacks post
     * messages 291, 292 and 293 here to chain payment steps; each message is checked separately by
     * its code.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            //微信订单号返回
            if (msg.what == 291) {
                loadWeiXinPaymentData();
            }
            //微信支付的信息
            if (msg.what == 292) {
                // Writes the same shared "1" entry that the Alipay path writes before handing off
                // to its payment app.
                ShareData.setShareStringData("1", "1");
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        //封装支付的参数
                        PayReq request = new PayReq();
                        // Relies on weiXinPayBean having been filled by loadWeiXinPaymentData just
                        // before message 292 was sent, with its data object.
                        request.appId = weiXinPayBean.getData().getAppid();
                        request.partnerId = weiXinPayBean.getData().getPartnerid();
                        request.prepayId = weiXinPayBean.getData().getPrepayId();
                        // Fixed package value sent with every WeChat request; the other fields all
                        // come from the server reply.
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = weiXinPayBean.getData().getNonceStr();
                        request.timeStamp = weiXinPayBean.getData().getTimeStamp();
                        request.sign = weiXinPayBean.getData().getSign();
                        //把支付的参数发送过去
                        wxApi.sendReq(request);
                    }
                };
                //起一个线程发送到微信那边
                Thread payThread = new Thread(payRunnable);
                // The request is sent on a new thread rather than on the handler's thread; the
                // handler returns at once.
                payThread.start();
            }
            //余额支付成功
            if (msg.what == 293) {
                // Stores the total under the key "temporaryOrderid", the same value loadOrderData
                // stored, using the same formula: buyNum 2, price 9.9 and freight 5 give 2*9.9+5 =
                // 24.8, stored as "24.80".
                ShareData.setShareStringData("temporaryOrderid", mDecimalFormat.format(buyNum * goodsPrice + goodFreight));
                //页面跳转
                Intent intent = new Intent(SureGoodOrderActivity.this, PaySuccessActivity.class);
                startActivity(intent);

            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_suregood_order);
        initView();
    }

    private void initView() {
        // The app id passed here and to registerApp must match for the SDK to accept later
        // requests.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Pattern "0.00" always prints two decimals, so 43.5 becomes "43.50" and 10 becomes
        // "10.00".
        mDecimalFormat = new DecimalFormat("0.00");
        sugord_rl_main = (RelativeLayout) findViewById(R.id.sugord_rl_main);
        common_iv_back = (ImageView) findViewById(R.id.common_iv_back);
        common_tv_title = (TextView) findViewById(R.id.common_tv_title);
        sugord_ll_choose = (LinearLayout) findViewById(R.id.sugord_ll_choose);
        sugord_ll_address = (LinearLayout) findViewById(R.id.sugord_ll_address);
        sugord_tv_name = (TextView) findViewById(R.id.sugord_tv_name);
        sugord_tv_phone = (TextView) findViewById(R.id.sugord_tv_phone);
        sugord_tv_default = (TextView) findViewById(R.id.sugord_tv_default);
        sugord_tv_address = (TextView) findViewById(R.id.sugord_tv_address);
        sugord_tv_goodsName = (TextView) findViewById(R.id.sugord_tv_goodsName);
        sugord_iv_pic = (ImageView) findViewById(R.id.sugord_iv_pic);
        sugord_tv_introduce = (TextView) findViewById(R.id.sugord_tv_introduce);
        sugord_tv_showPrice = (TextView) findViewById(R.id.sugord_tv_showPrice);
        sugord_tv_showNum = (TextView) findViewById(R.id.sugord_tv_showNum);
        sugord_iv_reduce = (ImageView) findViewById(R.id.sugord_iv_reduce);
        sugord_tv_number = (TextView) findViewById(R.id.sugord_tv_number);
        sugord_iv_add = (ImageView) findViewById(R.id.sugord_iv_add);
        sugord_tv_price = (TextView) findViewById(R.id.sugord_tv_price);
        sugord_tv_freight = (TextView) findViewById(R.id.sugord_tv_freight);
        sugord_tv_total = (TextView) findViewById(R.id.sugord_tv_total);
        sugord_tv_payMoney = (TextView) findViewById(R.id.sugord_tv_payMoney);
        sugord_tv_pay = (TextView) findViewById(R.id.sugord_tv_pay);

        // Called only after every view is looked up, because initEvent attaches listeners and
        // starts requests whose callbacks write into these views.
        initEvent();
    }

    private void initEvent() {
        common_tv_title.setText("填写订单");
        common_iv_back.setOnClickListener(this);
        sugord_ll_choose.setOnClickListener(this);
        sugord_ll_address.setOnClickListener(this);
        sugord_iv_reduce.setOnClickListener(this);
        sugord_iv_add.setOnClickListener(this);
        sugord_tv_pay.setOnClickListener(this);
        // Read before loadData so the goods query carries the id.
        getGoodsId = getIntent().getStringExtra("goodsId");
        // The goods and address requests are not chained; either reply may arrive first, and each
        // writes only its own views and fields.
        loadData();
        loadAddressData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sugord_ll_choose:
                // Both the empty-address prompt and the filled address card open the same picker
                // with request code 1111, which onActivityResult checks.
                Intent choose = new Intent(SureGoodOrderActivity.this, MyAdressActivity.class);
                startActivityForResult(choose, 1111);
                break;
            case R.id.sugord_ll_address:
                Intent address = new Intent(SureGoodOrderActivity.this, MyAdressActivity.class);
                startActivityForResult(address, 1111);
                break;
            case R.id.sugord_iv_reduce:
                // The minus button never takes the count below 1; pressing it at 1 shows a toast
                // and leaves the count at 1.
                if (buyNum > 1) {
                    buyNum--;
                } else {
                    CommonUtil.showToast(SureGoodOrderActivity.this, "数量最少为1");
                    buyNum = 1;
                }
                sugord_tv_number.setText(String.valueOf(buyNum));
                sugord_tv_showNum.setText("x" + String.valueOf(buyNum));
                // Freight is added once, whatever the quantity: 3 items at 12.5 with freight 6
                // give 3*12.5+6 = 43.5, shown as "¥ 43.50".
                sugord_tv_total.setText("¥ " + mDecimalFormat.format(buyNum * goodsPrice + goodFreight));
                sugord_tv_payMoney.setText("¥ " + mDecimalFormat.format(buyNum * goodsPrice + goodFreight));
                break;
            case R.id.sugord_iv_add:
                // No upper limit is applied here; the new count is only shown and later sent as
                // "num".
                buyNum++;
                sugord_tv_number.setText(String.valueOf(buyNum));
                sugord_tv_showNum.setText("x" + String.valueOf(buyNum));
                sugord_tv_total.setText("¥ " + mDecimalFormat.format(buyNum * goodsPrice + goodFreight));
                sugord_tv_payMoney.setText("¥ " + mDecimalFormat.format(buyNum * goodsPrice + goodFreight));
                break;
            case R.id.sugord_tv_pay:
                // Without an address no payment choice is shown, so no order is created.
                if (TextUtils.isEmpty(userAddressId)) {
                    CommonUtil.showToast(SureGoodOrderActivity.this, "请选择收货地址");
                } else {
                    // Resets the choice on every opening so a method picked in an earlier popup
                    // does not carry over unseen.
                    payStyle = 1;
                    showPayPopwindow();
                }
                break;
            case R.id.common_iv_back:
                finish();
                break;
        }
    }

    /**
     * 默认收货地址数据
     */
    private void loadAddressData() {
        try {
            OkHttpUtils
                    .post()//
                    .url(Conf.SelAddressByUserId_do)//
                    .addParams("userId", ShareData.getShareStringData("userId"))
                    .build()//
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Prints the raw reply to standard output before parsing it.
                            System.out.println("返给的数据为- - - -- - - - -- " + response.toString());
                            myAddressBean = CommonUtil.gson.fromJson(response, MyAddressBean.class);
                            // Only result code "0" fills the card; any other code, and any network
                            // error, leaves the choose prompt and an empty userAddressId.
                            if (myAddressBean.getResultCode().equals("0")) {
                                setAddressData();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAddressData() {
        // An empty list keeps the choose prompt; otherwise the first entry is used, whether or not
        // it carries the default flag.
        if (myAddressBean.getData().size() > 0) {
            sugord_ll_choose.setVisibility(View.GONE);
            sugord_ll_address.setVisibility(View.VISIBLE);
            // Whichever of this method and onActivityResult runs last decides userAddressId.
            userAddressId = myAddressBean.getData().get(0).getId();
            sugord_tv_name.setText(myAddressBean.getData().get(0).getUsername());
            sugord_tv_phone.setText(myAddressBean.getData().get(0).getPhone());
            // Every "+" in the stored address is removed before display.
            sugord_tv_address.setText(myAddressBean.getData().get(0).getUseradd().replace("+", ""));
            // The default badge appears only when the flag is exactly "1".
            if (myAddressBean.getData().get(0).getId_default_add().equals("1")) {
                sugord_tv_default.setVisibility(View.VISIBLE);
            } else {
                sugord_tv_default.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 商品数据
     */
    private void loadData() {
        try {
            OkHttpUtils
                    .post()//
                    .url(Conf.FindOrderMsg_id)//
                    .addParams("goodsId", getGoodsId)
                    .addParams("userId", ShareData.getShareStringData("userId"))
                    .build()//
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Network failure only shows a toast; the prices stay 0.0 and the
                            // totals stay "0.00".
                            CommonUtil.showToast(SureGoodOrderActivity.this, R.string.load_data_fail);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            System.out.println("返给的数据为- - - -- - - - -- " + response.toString());
                            sureGoodOrderBean = CommonUtil.gson.fromJson(response, SureGoodOrderBean.class);
                            // Code "0" with null data does nothing; any other code shows the
                            // server's message.
                            if (sureGoodOrderBean.getResultCode().equals("0")) {
                                if (sureGoodOrderBean.getData() != null) {
                                    setData();
                                }
                            } else {
                                CommonUtil.showToast(SureGoodOrderActivity.this, sureGoodOrderBean.getMsg());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setData() {
        // Both values are parsed from server strings, and these doubles are the only source for
        // every total and stored amount.
        goodFreight = Double.parseDouble(sureGoodOrderBean.getData().getPostage());
        goodsPrice = Double.parseDouble(sureGoodOrderBean.getData().getNew_price());
        sugord_tv_goodsName.setText(sureGoodOrderBean.getData().getName());
        CommonUtil.displayImageOptions(sureGoodOrderBean.getData().getPicture(), sugord_iv_pic);
        sugord_tv_introduce.setText(sureGoodOrderBean.getData().getName() + "   " + sureGoodOrderBean.getData().getCaption());
        // The unit price and freight pass the raw server strings through CommonUtil.subZeroAndDot,
        // while totals come from the parsed doubles with two decimals, so their formats can
        // differ.
        sugord_tv_showPrice.setText("¥" + CommonUtil.subZeroAndDot(sureGoodOrderBean.getData().getNew_price()));
        sugord_tv_price.setText("¥" + CommonUtil.subZeroAndDot(sureGoodOrderBean.getData().getNew_price()));
        sugord_tv_freight.setText("¥" + CommonUtil.subZeroAndDot(sureGoodOrderBean.getData().getPostage()));
        // Uses the current buyNum, so a quantity changed before the goods reply arrived is kept in
        // the new total.
        sugord_tv_total.setText("¥ " + mDecimalFormat.format(buyNum * goodsPrice + goodFreight));
        sugord_tv_payMoney.setText("¥ " + mDecimalFormat.format(buyNum * goodsPrice + goodFreight));

    }

    /**
     * 选择支付方式
     */
    private void showPayPopwindow() {
        View customView = getLayoutInflater().inflate(R.layout.pop_show_pay, null, false);
        // Full-screen and focusable; a new view and window are built on each call and the field is
        // replaced.
        payPopupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        payPopupWindow.setOutsideTouchable(false);
        // Anchored at the root layout with zero offset, so it covers the screen from that layout's
        // bottom edge.
        payPopupWindow.showAsDropDown(sugord_rl_main, 0, 0);

        ImageView popay_iv_close = (ImageView) customView.findViewById(R.id.popay_iv_close);
        final LinearLayout popay_ll_wechat = (LinearLayout) customView.findViewById(R.id.popay_ll_wechat);
        final ImageView popay_iv_wechat = (ImageView) customView.findViewById(R.id.popay_iv_wechat);
        final LinearLayout popay_ll_ali = (LinearLayout) customView.findViewById(R.id.popay_ll_ali);
        final ImageView popay_iv_ali = (ImageView) customView.findViewById(R.id.popay_iv_ali);
        final LinearLayout popay_ll_account = (LinearLayout) customView.findViewById(R.id.popay_ll_account);
        final ImageView popay_iv_account = (ImageView) customView.findViewById(R.id.popay_iv_account);
        TextView popay_tv_sure = (TextView) customView.findViewById(R.id.popay_tv_sure);

        // Closing only dismisses the window; payStyle keeps whatever was last chosen, but no order
        // is created.
        popay_iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payPopupWindow.dismiss();
            }
        });
        popay_ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payStyle = 1;
                // The three rows are exclusive: each click sets payStyle and marks its own icon
                // chosen while clearing the other two.
                popay_iv_wechat.setImageResource(R.mipmap.choice);
                popay_iv_ali.setImageResource(R.mipmap.no_choice);
                popay_iv_account.setImageResource(R.mipmap.no_choice);
            }
        });
        popay_ll_ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payStyle = 2;
                popay_iv_wechat.setImageResource(R.mipmap.no_choice);
                popay_iv_ali.setImageResource(R.mipmap.choice);
                popay_iv_account.setImageResource(R.mipmap.no_choice);
            }
        });
        popay_ll_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payStyle = 3;
                popay_iv_wechat.setImageResource(R.mipmap.no_choice);
                popay_iv_ali.setImageResource(R.mipmap.no_choice);
                popay_iv_account.setImageResource(R.mipmap.choice);
            }
        });
        popay_tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request runs asynchronously and the popup closes at once; payStyle is read
                // only when the order reply arrives.
                loadOrderData();
                payPopupWindow.dismiss();
            }
        });
    }

    /**
     * 微信支付
     */
    private void loadWeiXinData() {
        // First WeChat step, valid only after loadOrderData set payOrderId; it sends the order id
        // with payTheWay "0".
        try {
            OkHttpUtils
                    .post()
                    .url(Conf.WxOrder_id)
                    .addParams("orderId", payOrderId)
                    .addParams("payTheWay", "0")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CommonUtil.showToast(SureGoodOrderActivity.this, R.string.load_data_fail);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            CommonBean commonBean = CommonUtil.gson.fromJson(response, CommonBean.class);
                            if (commonBean.getResultCode().equals("0")) {
                                // Message 291 makes the handler call loadWeiXinPaymentData,
                                // fetching the signed parameters for this same order.
                                handler.sendEmptyMessage(291);
                            } else {
                                // A non-"0" code stops the WeChat chain here with the server's
                                // message.
                                CommonUtil.showToast(SureGoodOrderActivity.this, commonBean.getMsg());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取微信支付信息
     */
    private void loadWeiXinPaymentData() {
        try {
            OkHttpUtils
                    .post()
                    .url(Conf.WxPayment_id)
                    .addParams("orderId", payOrderId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CommonUtil.showToast(SureGoodOrderActivity.this, R.string.load_data_fail);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Stored in a field because the message 292 runnable reads it later on
                            // another thread.
                            weiXinPayBean = CommonUtil.gson.fromJson(response, WeiXinPayBean.class);
                            // Only a reply with its payment data goes on to WeChat.
                            if (weiXinPayBean.getData() != null) {
                                handler.sendEmptyMessage(292);
                            } else {
                                CommonUtil.showToast(SureGoodOrderActivity.this, weiXinPayBean.getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成订单号
     */
    private void loadOrderData() {
        // Creates the order from the address, goods, user and quantity; its reply starts whichever
        // payment path payStyle selects.
        try {
            OkHttpUtils
                    .post()
                    .url(Conf.AddOrder_do)
                    .addParams("userAddressId", userAddressId)
                    .addParams("goodsId", getGoodsId)
                    .addParams("userId", ShareData.getShareStringData("userId"))
                    .addParams("num", String.valueOf(buyNum))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CommonUtil.showToast(SureGoodOrderActivity.this, R.string.load_data_fail);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            System.out.println("返给的数据为- - loadOrderData- -- - - - -- " + response.toString());
                            sureGoodOrderGenerateBean = CommonUtil.gson.fromJson(response, SureGoodOrderGenerateBean.class);
                            if (sureGoodOrderGenerateBean.getResultCode().equals("0")) {
                                // Saved before any payment call, since each payment request sends
                                // this id.
                                payOrderId = sureGoodOrderGenerateBean.getData().getOrderId();
                                System.out.println("返给的数据为- - payOrderId- -- - - - -- " + payOrderId);
                                //保存需支付的具体钱数
                                ShareData.setShareStringData("temporaryOrderid", mDecimalFormat.format(buyNum * goodsPrice + goodFreight));
                                // 1 goes to WeChat, 2 to Alipay, and any other value, 3 in
                                // practice, to the balance password popup.
                                if (payStyle == 1) {
                                    loadWeiXinData();
                                } else if (payStyle == 2) {
                                    // The trade query and the Alipay request are sent one after
                                    // the other without waiting, so their replies can arrive in
                                    // either order.
                                    loadQueryTradeData();
                                    loadAliPayData();
                                } else {
                                    inputPayPassword();
                                }
                            } else {
                                // On a failed result no payment path starts and payOrderId keeps
                                // its earlier value.
                                CommonUtil.showToast(SureGoodOrderActivity.this, sureGoodOrderGenerateBean.getMsg());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付宝查询交易
     */
    private void loadQueryTradeData() {
        // A GET with outTradeNo set to payOrderId and tradeType "0"; the reply is only printed and
        // errors are ignored.
        try {
            OkHttpUtils
                    .get()
                    .url(Conf.QueryTrade_id)
                    .addParams("outTradeNo", payOrderId)
                    .addParams("tradeType", "0")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            System.out.println("查询-----------quaryTrade-------------" + response.toString());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付宝支付
     */
    private void loadAliPayData() {
        // Asks the server for Alipay order info for payOrderId with tradeType "0"; the reply's
        // message field is the order string.
        try {
            OkHttpUtils
                    .post()
                    .url(Conf.GetAlipayInfo_id)
                    .addParams("id", payOrderId)
                    .addParams("tradeType", "0")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CommonUtil.showToast(SureGoodOrderActivity.this, R.string.load_data_fail);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            final AliPayBean aliPayBean = CommonUtil.gson.fromJson(response, AliPayBean.class);
                            // Written before the success check, so a failed reply still sets the
                            // shared entry.
                            ShareData.setShareStringData("1", "1");
                            // Success is the string "true"; any other value ends quietly with no
                            // toast.
                            if (aliPayBean.getSuccess().equals("true")) {
                                //订单信息
                                String orderInfo = aliPayBean.getMessage();
                                MyALipayUtils.ALiPayBuilder builder = new MyALipayUtils.ALiPayBuilder();
                                // Hands the server-built order string to MyALipayUtils, which
                                // launches the Alipay flow from this activity.
                                builder.build().toALiPay(SureGoodOrderActivity.this, orderInfo);
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 输入支付密码
     */
    private void inputPayPassword() {
        // Built fresh on each call like the payment-choice popup, full-screen and focusable,
        // anchored at the root layout.
        View customView = getLayoutInflater().inflate(R.layout.pop_show_payment, null, false);
        payMentPopupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        payMentPopupWindow.setOutsideTouchable(false);
        payMentPopupWindow.showAsDropDown(sugord_rl_main, 0, 0);

        ImageView poppayment_iv_close = (ImageView) customView.findViewById(R.id.poppayment_iv_close);
        final EditText poppayment_et_pwd = (EditText) customView.findViewById(R.id.poppayment_et_pwd);
        TextView poppayment_tv_set = (TextView) customView.findViewById(R.id.poppayment_tv_set);
        TextView poppayment_tv_sure = (TextView) customView.findViewById(R.id.poppayment_tv_sure);

        poppayment_iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payMentPopupWindow.dismiss();
            }
        });
        // Opens the password settings screen while this popup stays open underneath.
        poppayment_tv_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SureGoodOrderActivity.this, PayPasswordActivity.class);
                startActivity(intent);
            }
        });
        poppayment_tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked; the entered text is sent unchanged.
                if (TextUtils.isEmpty(poppayment_et_pwd.getText().toString())) {
                    CommonUtil.showToast(SureGoodOrderActivity.this, "请输入支付密码");
                } else {
                    // The popup closes as soon as the request starts, so a wrong password is
                    // reported only by the toast in loadBalancePayData.
                    loadBalancePayData(poppayment_et_pwd.getText().toString());
                    payMentPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * 余额支付
     */
    private void loadBalancePayData(String payPassword) {
        // Prints the order id and user id before sending.
        System.out.println("orderIds的数据为-----------" + payOrderId);
        System.out.println("userId-----------" + ShareData.getShareStringData("userId"));
        try {
            OkHttpUtils
                    .post()
                    .url(Conf.PayCharge_id)
                    .addParams("userId", ShareData.getShareStringData("userId"))
                    .addParams("payPassword", payPassword)
                    .addParams("orderIds", payOrderId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CommonUtil.showToast(SureGoodOrderActivity.this, R.string.load_data_fail);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            System.out.println("余额支付返给的数据为-----------" + response);
                            commonPaymentBean = CommonUtil.gson.fromJson(response, CommonPaymentBean.class);
                            // A "true" success posts message 293, which stores the total and opens
                            // PaySuccessActivity; otherwise the server message is shown.
                            if (commonPaymentBean.getSuccess().equals("true")) {
                                handler.sendEmptyMessage(293);
                            } else {
                                CommonUtil.showToast(SureGoodOrderActivity.this, commonPaymentBean.getMessage());
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //选择收货地址后返回的数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2222 from the picker started with 1111 is accepted; any other result,
        // such as leaving the picker by back, changes nothing.
        if (requestCode == 1111 && resultCode == 2222) {
            if (data != null) {
                sugord_ll_choose.setVisibility(View.GONE);
                sugord_ll_address.setVisibility(View.VISIBLE);
                // Replaces any address that setAddressData filled, and the extras supply the same
                // fields that method shows.
                userAddressId = data.getStringExtra("userAddressId");
                sugord_tv_name.setText(data.getStringExtra("userName"));
                sugord_tv_phone.setText(data.getStringExtra("userPhone"));
                // Every "+" is stripped, as for the address loaded from the server.
                sugord_tv_address.setText(data.getStringExtra("addressDetails").replace("+", ""));
                // The badge appears only when the "isDefault" extra is exactly "1".
                if (data.getStringExtra("isDefault").equals("1")) {
                    sugord_tv_default.setVisibility(View.VISIBLE);
                } else {
                    sugord_tv_default.setVisibility(View.GONE);
                }
            }
        }

    }
}
