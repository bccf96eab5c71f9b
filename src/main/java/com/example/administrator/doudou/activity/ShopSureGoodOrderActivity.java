/*
 * Confirms a goods order and takes payment for it. On start it posts the cart JSON from the
 * launching intent to a settlement endpoint and fetches the user's addresses. Worker-thread
 * results reach the main-thread Handler by message code, which fills the item list and the price,
 * freight and total labels. Tapping pay (only once an address id is set) submits the order. The
 * returned order ids are kept both as a comma-separated string and as a JSON array, and then a
 * payment-method popup opens. WeChat, Alipay and balance payment each run their own request chain
 * from those stored ids, again routed through the Handler.
 */
package com.example.administrator.doudou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.adapter.ShopSureGoodOrderAdapter;
import com.example.administrator.doudou.alipay.MyALipayUtils;
import com.example.administrator.doudou.bean.CommonBean;
import com.example.administrator.doudou.bean.CommonPaymentBean;
import com.example.administrator.doudou.bean.MyAddressBean;
import com.example.administrator.doudou.bean.ShopSureGoodOrderAliPayBean;
import com.example.administrator.doudou.bean.ShopSureGoodOrderBean;
import com.example.administrator.doudou.bean.ShopSureGoodOrderDataBean;
import com.example.administrator.doudou.bean.ShopSureGoodOrderSubBean;
import com.example.administrator.doudou.bean.ShopSureGoodOrderSubmitBean;
import com.example.administrator.doudou.bean.WeiXinShopBean;
import com.example.administrator.doudou.utils.CommonUtil;
import com.example.administrator.doudou.utils.Conf;
import com.example.administrator.doudou.utils.ShareData;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 确认商品订单页
 */

public class ShopSureGoodOrderActivity extends AppCompatActivity implements View.OnClickListener {


    private ImageView common_iv_back;                                //返回键
    private TextView common_tv_title;                                //标题

    private LinearLayout shosuregood_ll_choose;                        //选择地址
    private LinearLayout shosuregood_ll_address;                        //地址

    private TextView shosuregood_tv_name;                        //姓名
    private TextView shosuregood_tv_phone;                        //手机
    private TextView shosuregood_tv_default;                    //默认
    private TextView shosuregood_tv_address;                    //地址

    private RecyclerView shosuregood_rv_list;                        //列表

    private TextView shosuregood_tv_price;                        //价格
    private TextView shosuregood_tv_freight;                    //运费
    private TextView shosuregood_tv_total;                        //合计
    private TextView shosuregood_tv_payMoney;                    //支付多少钱

    private TextView shosuregood_tv_pay;                        //支付


    /**
     * Filled in setShopSureData: goodsMoney adds newPrice × num for each item, goodsPostage adds
     * each item's postage, and goodsTotal is their sum. For example, items at 12.50×2 and 8.00×1
     * with postage 5 and 0 give 33.00, 5.00 and 38.00.
     */
    private double goodsMoney;                        //商品价
    private double goodsPostage;                        //邮费
    private double goodsTotal;                        //合计

    /**
     * The pattern "0.00" always prints two decimals, so 38 shows as "38.00" and 7.5 as "7.50". It
     * is used for every amount label and for the total stored after a balance payment.
     */
    private DecimalFormat mDecimalFormat;                        //格式化金额
    private RelativeLayout shosuregood_rl_main;                    //整体布局
    private IWXAPI wxApi;                                        //注册

    private MyAddressBean myAddressBean;                        //地址
    /**
     * Set either from the first fetched address or from the picker's result. The pay button
     * refuses to submit while it is empty.
     */
    private String userAddressId;                                //地址id

    /**
     * The settlement response's message field is itself JSON text holding the item list, which is
     * parsed a second time in setShopSureData.
     */
    private ShopSureGoodOrderBean shopSureGoodOrderSettlementBean;                //数据
    private ShopSureGoodOrderSubBean shopSureGoodOrderSubBean;                    //数据
    private ShopSureGoodOrderAdapter shopSureGoodOrderAdapter;                    //适配器

    /**
     * The raw JSON body passed in by the caller. It is posted unchanged to both the settlement
     * endpoint and the order-submit endpoint.
     */
    private String jsonArrayList;                                                //列表


    private PopupWindow payPopupWindow;                                            //付款方式
    private PopupWindow payMentPopupWindow;                                        //支付密码


    /**
     * Changed by the rows of the payment popup and reset to 1 just before the popup is shown. The
     * popup's confirm button branches on this value.
     */
    private int payStyle = 1;                                // 支付方式，1微信，2支付宝，3余额支付
    private WeiXinShopBean weiXinShopBean;                                        //微信
    private ShopSureGoodOrderAliPayBean shopSureGoodOrderAliPayBean;            //支付宝


    /**
     * The submitted order ids joined by commas with no spaces, as built in setShopSubmitData. It
     * is sent as the orderIds parameter of the balance payment.
     */
    private String orderIdsList;                                                //订单id集合
    /**
     * The same order ids serialised as a JSON array. It is the request body for both the WeChat
     * and the Alipay calls.
     */
    private String aliPayEncryption;                                            //订单id的JSON数组
    /**
     * Used with TIME_INTERVAL to debounce the pay button. If the last accepted tap was at 10000
     * ms, a tap at 10800 is ignored (800 is not above 1000) and a tap at 11001 is accepted.
     */
    private long mLastClickTime = 0;                                            //点击事件
    public static final long TIME_INTERVAL = 1000L;                                //多少毫秒

    private CommonPaymentBean commonPaymentBean;                                    //余额支付返回数据


    /**
     * Content type for the raw JSON bodies sent through a plain OkHttpClient in the thread-based
     * loaders.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shopsuregood_order);
        // initView binds every view and then calls initEvent, which reads the intent and starts
        // the network loads, so the views exist before any load begins.
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        //封装微信
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
        //将应用appid注册到微信
        wxApi.registerApp("YOUR_WEIXIN_APP_ID");
        // A single formatter instance is reused for all amount strings on this screen.
        mDecimalFormat = new DecimalFormat("0.00");
        shosuregood_rl_main = (RelativeLayout) findViewById(R.id.shosuregood_rl_main);
        common_iv_back = (ImageView) findViewById(R.id.common_iv_back);
        common_tv_title = (TextView) findViewById(R.id.common_tv_title);
        shosuregood_ll_choose = (LinearLayout) findViewById(R.id.shosuregood_ll_choose);
        shosuregood_ll_address = (LinearLayout) findViewById(R.id.shosuregood_ll_address);
        shosuregood_tv_name = (TextView) findViewById(R.id.shosuregood_tv_name);
        shosuregood_tv_phone = (TextView) findViewById(R.id.shosuregood_tv_phone);
        shosuregood_tv_default = (TextView) findViewById(R.id.shosuregood_tv_default);
        shosuregood_tv_address = (TextView) findViewById(R.id.shosuregood_tv_address);
        shosuregood_rv_list = (RecyclerView) findViewById(R.id.shosuregood_rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ShopSureGoodOrderActivity.this);
        // A vertical linear layout shows one settlement item per row; the adapter is only attached
        // once the settlement data arrives.
        shosuregood_rv_list.setLayoutManager(layoutManager);
        shosuregood_rv_list.setHasFixedSize(true);
        shosuregood_rv_list.setNestedScrollingEnabled(false);
        shosuregood_tv_price = (TextView) findViewById(R.id.shosuregood_tv_price);
        shosuregood_tv_freight = (TextView) findViewById(R.id.shosuregood_tv_freight);
        shosuregood_tv_total = (TextView) findViewById(R.id.shosuregood_tv_total);
        shosuregood_tv_payMoney = (TextView) findViewById(R.id.shosuregood_tv_payMoney);
        shosuregood_tv_pay = (TextView) findViewById(R.id.shosuregood_tv_pay);
        initEvent();
    }

    /**
     * 加载事件
     */
    private void initEvent() {
        common_tv_title.setText("填写订单");
        common_iv_back.setOnClickListener(this);
        shosuregood_ll_choose.setOnClickListener(this);
        shosuregood_ll_address.setOnClickListener(this);
        shosuregood_tv_pay.setOnClickListener(this);

        // This must be read before loadData and loadSubmitOrder run, because both use it as their
        // request body.
        jsonArrayList = getIntent().getStringExtra("jsonArrayList");

        // The two loads run at the same time. Either may finish first, since they touch different
        // views.
        loadData();
        loadAddressData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.common_iv_back:
                finish();
                break;
            //选择地址
            case R.id.shosuregood_ll_choose:
                // The empty placeholder row and the filled address row both open the same picker
                // with request code 1111. onActivityResult matches that code.
                Intent choose = new Intent(ShopSureGoodOrderActivity.this, MyAdressActivity.class);
                startActivityForResult(choose, 1111);
                break;

            //地址
            case R.id.shosuregood_ll_address:
                Intent address = new Intent(ShopSureGoodOrderActivity.this, MyAdressActivity.class);
                startActivityForResult(address, 1111);
                break;

            //支付
            case R.id.shosuregood_tv_pay:
                // Submitting is blocked until an address id exists, whether it came from the
                // initial fetch or from the picker.
                if (TextUtils.isEmpty(userAddressId)) {
                    CommonUtil.showToast(ShopSureGoodOrderActivity.this, "请选择收货地址");
                } else {
                    long nowTime = System.currentTimeMillis();
                    //判断是否快速点击，如果是则不让其进行操作
                    if (nowTime - mLastClickTime > TIME_INTERVAL) {
                        mLastClickTime = nowTime;
                        loadSubmitOrder();
                    }
                }
                break;

        }
    }

    /**
     * 地址数据
     */
    private void loadAddressData() {
        try {
            // Posts the stored userId through OkHttpUtils. Unlike the thread-based loaders, its
            // response goes straight to setAddressData without passing through the Handler.
            OkHttpUtils.post()
                    .url(Conf.SelAddressByUserId_do)
                    .addParams("userId", ShareData.getShareStringData("userId"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            System.out.println("返给的数据为- - - -- - - - -- " + response.toString());
                            myAddressBean = CommonUtil.gson.fromJson(response, MyAddressBean.class);
                            // A resultCode of "0" marks success. Any other code leaves the
                            // placeholder row showing and userAddressId unset.
                            if (myAddressBean.getResultCode().equals("0")) {
                                setAddressData();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 地址
     */
    private void setAddressData() {
        // Only the first returned address is used. An empty list leaves the choose row visible and
        // the id unset, so pay stays blocked.
        if (myAddressBean.getData().size() > 0) {
            shosuregood_ll_choose.setVisibility(View.GONE);
            shosuregood_ll_address.setVisibility(View.VISIBLE);
            userAddressId = myAddressBean.getData().get(0).getId();
            shosuregood_tv_name.setText(myAddressBean.getData().get(0).getUsername());
            shosuregood_tv_phone.setText(myAddressBean.getData().get(0).getPhone());
            // Every "+" is stripped from the stored address text, so "A+B+C" displays as "ABC".
            shosuregood_tv_address.setText(myAddressBean.getData().get(0).getUseradd().replace("+", ""));
            // The default tag is shown only when the flag equals "1"; any other value hides it.
            if (myAddressBean.getData().get(0).getId_default_add().equals("1")) {
                shosuregood_tv_default.setVisibility(View.VISIBLE);
            } else {
                shosuregood_tv_default.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 提交订单数据
     */
    private void loadSubmitOrder() {
        // The userId travels in the query string, while the cart JSON goes in the POST body.
        final String urlHead = Conf.SubmitOrder_id + "?userId=" + ShareData.getShareStringData("userId");
        // The blocking execute runs on a new thread. On success the result is handed to the main
        // thread as message 294, which leads to setShopSubmitData.
        new Thread() {
            @Override
            public void run() {
                OkHttpClient okHttpClient = new OkHttpClient();
                RequestBody requestBody = RequestBody.create(JSON, jsonArrayList);
                final Request request = new Request.Builder()
                        .url(urlHead)
                        .post(requestBody)
                        .build();
                try {
                    Response response = okHttpClient.newCall(request).execute();
                    if (response.isSuccessful()) {
                        String info = response.body().string();
                        shopSureGoodOrderSubBean = CommonUtil.gson.fromJson(info, ShopSureGoodOrderSubBean.class);
                        // Only a success value of "true" moves on to payment. A non-2xx response
                        // or any other value ends without feedback.
                        if (shopSureGoodOrderSubBean.getSuccess().equals("true")) {
                            handler.sendEmptyMessage(294);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // The failure toast touches UI, so it is posted back to the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtil.showToast(ShopSureGoodOrderActivity.this, R.string.load_data_fail);
                        }
                    });
                }
            }
        }.start();
    }


    /**
     * 提交订单返回数据
     */
    private void setShopSubmitData() {
        Gson gsonData = new Gson();
        // The submit response's message is JSON text holding a list of entries, each with an
        // orderId. It is parsed into typed objects here.
        List<ShopSureGoodOrderSubmitBean> subList = gsonData.fromJson(shopSureGoodOrderSubBean.getMessage(), new TypeToken<List<ShopSureGoodOrderSubmitBean>>() {
        }.getType());
        JsonArray jsonArray = new JsonArray();
        List<String> orderIds = new ArrayList<>();
        // Each entry adds its orderId to both collections in the same order, so the comma string
        // and the JSON array always list the same ids.
        for (int i = 0; i < subList.size(); i++) {
            orderIds.add(subList.get(i).getOrderId());
            jsonArray.add(subList.get(i).getOrderId());
        }
        //余额支付参数：逗号分隔的订单id
        orderIdsList = orderIds.toString();
        // List.toString yields "[101, 102]". The substring drops the brackets and replace removes
        // the spaces, leaving "101,102". For an empty list this gives an empty string.
        orderIdsList = orderIdsList.substring(1, orderIdsList.length() - 1).replace(" ", "");
        System.out.println("orderList======================" + orderIdsList);

        aliPayEncryption = jsonArray.toString();
        // The payment method is reset to WeChat before the popup opens, so an earlier choice does
        // not carry over.
        payStyle = 1;
        showPayPopwindow();
    }

    /**
     * 数据
     */
    private void loadData() {
        // Same request shape as the order submit: userId in the query and the cart JSON as the
        // body. A "true" result is handed on as message 293.
        final String urlHead = Conf.Settlement_id + "?userId=" + ShareData.getShareStringData("userId");
        new Thread() {
            @Override
            public void run() {
                OkHttpClient okHttpClient = new OkHttpClient();
                RequestBody requestBody = RequestBody.create(JSON, jsonArrayList);
                final Request request = new Request.Builder()
                        .url(urlHead)
                        .post(requestBody)
                        .build();
                try {
                    Response response = okHttpClient.newCall(request).execute();
                    if (response.isSuccessful()) {
                        String info = response.body().string();
                        System.out.println("多订单请求返给的数据为------------------------" + info);
                        shopSureGoodOrderSettlementBean = CommonUtil.gson.fromJson(info, ShopSureGoodOrderBean.class);
                        if (shopSureGoodOrderSettlementBean.getSuccess().equals("true")) {
                            // setShopSureData runs on the main thread through message 293, because
                            // it creates the adapter and sets label text.
                            handler.sendEmptyMessage(293);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 订单数据
     */
    private void setShopSureData() {
        Gson gsonData = new Gson();
        // The message string is parsed into the item list shown by the adapter and summed below.
        List<ShopSureGoodOrderDataBean> list = gsonData.fromJson(shopSureGoodOrderSettlementBean.getMessage(), new TypeToken<List<ShopSureGoodOrderDataBean>>() {
        }.getType());
        shopSureGoodOrderAdapter = new ShopSureGoodOrderAdapter(ShopSureGoodOrderActivity.this, list);
        shosuregood_rv_list.setAdapter(shopSureGoodOrderAdapter);
        for (int i = 0; i < list.size(); i++) {
            // newPrice and postage arrive as strings and are parsed per item, so a non-numeric
            // value throws NumberFormatException. num is multiplied in only for price, not
            // postage.
            goodsMoney += Double.parseDouble(list.get(i).getNewPrice()) * list.get(i).getNum();
            goodsPostage += Double.parseDouble(list.get(i).getPostage());
        }
        // With the earlier example, 33.00 + 5.00 gives 38.00, which is shown both as the total and
        // as the amount to pay.
        goodsTotal = goodsMoney + goodsPostage;
        shosuregood_tv_price.setText("¥" + mDecimalFormat.format(goodsMoney));
        shosuregood_tv_freight.setText("¥" + mDecimalFormat.format(goodsPostage));
        shosuregood_tv_total.setText("¥" + mDecimalFormat.format(goodsTotal));
        shosuregood_tv_payMoney.setText("¥" + mDecimalFormat.format(goodsTotal));
    }

    //使用Handler来更新UI
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //微信下单成功后获取支付参数
            if (msg.what == 291) {
                // Sent after the WeChat order request returns resultCode "0". It starts the second
                // request, which fetches the signed payment parameters.
                loadWeiXinPaymentData();
            }
            //微信支付
            if (msg.what == 292) {
                //通知跳转
                ShareData.setShareStringData("1", "1");
                // The PayReq is filled from the parameters returned by loadWeiXinPaymentData and
                // sent through the registered wxApi on its own thread.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayReq request = new PayReq(); //调用微信支付接口
                        request.appId = weiXinShopBean.getAppid();
                        request.partnerId = weiXinShopBean.getPartnerid();
                        request.prepayId = weiXinShopBean.getPrepayId();
                        request.packageValue = "Sign=WXPay";
                        //随机字符串
                        request.nonceStr = weiXinShopBean.getNonceStr();
                        request.timeStamp = weiXinShopBean.getTimeStamp();
                        //签名
                        request.sign = weiXinShopBean.getSign();
                        wxApi.sendReq(request);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }


            //数据
            if (msg.what == 293) {
                setShopSureData();
            }

            //提交订单返回数据
            if (msg.what == 294) {
                setShopSubmitData();

            }

            //支付宝加签返回数据
            if (msg.what == 295) {
                System.out.println("message-------------------" + shopSureGoodOrderAliPayBean.getMessage());
                // A trade query for the returned outTradeNo is fired before the signed order
                // string in message is handed to the Alipay helper. The query's response is only
                // printed.
                loadQueryTradeData(shopSureGoodOrderAliPayBean.getOutTradeNo());
                MyALipayUtils.ALiPayBuilder builder = new MyALipayUtils.ALiPayBuilder();
                builder.build().toALiPay(ShopSureGoodOrderActivity.this, shopSureGoodOrderAliPayBean.getMessage());
            }

            //余额支付成功后的操作
            if (msg.what == 296) {
                // Stores the formatted total, e.g. "38.00", under the key "temporaryOrderid"
                // before opening the success screen.
                ShareData.setShareStringData("temporaryOrderid", mDecimalFormat.format(goodsTotal));
                Intent intent = new Intent(ShopSureGoodOrderActivity.this, PaySuccessActivity.class);
                startActivity(intent);
            }
        }
    };

    /**
     * 支付方式
     */
    private void showPayPopwindow() {
        View customView = getLayoutInflater().inflate(R.layout.pop_show_pay, null, false);
        // A full-screen, focusable popup anchored to the main layout. Outside touches are set not
        // to dismiss it, so it closes through its close icon or confirm button.
        payPopupWindow = new PopupWindow(customView, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT, true);
        payPopupWindow.setOutsideTouchable(false);
        payPopupWindow.showAsDropDown(shosuregood_rl_main, 0, 0);
        ImageView popay_iv_close = (ImageView) customView.findViewById(R.id.popay_iv_close);
        LinearLayout popay_ll_wechat = (LinearLayout) customView.findViewById(R.id.popay_ll_wechat);
        final ImageView popay_iv_wechat = (ImageView) customView.findViewById(R.id.popay_iv_wechat);
        LinearLayout popay_ll_ali = (LinearLayout) customView.findViewById(R.id.popay_ll_ali);
        final ImageView popay_iv_ali = (ImageView) customView.findViewById(R.id.popay_iv_ali);
        LinearLayout popay_ll_account = (LinearLayout) customView.findViewById(R.id.popay_ll_account);
        final ImageView popay_iv_account = (ImageView) customView.findViewById(R.id.popay_iv_account);
        TextView popay_tv_sure = (TextView) customView.findViewById(R.id.popay_tv_sure);
        popay_iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payPopupWindow.dismiss();
            }
        });

        // Each row sets payStyle and shows the choice icon on its own image only, clearing the
        // other two.
        popay_ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payStyle = 1;
                popay_iv_wechat.setImageResource(R.mipmap.choice);
                popay_iv_ali.setImageResource(R.mipmap.no_choice);
                popay_iv_account.setImageResource(R.mipmap.no_choice);
            }
        });
        popay_ll_ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payStyle = 2;
                popay_iv_wechat.setImageResource(R.mipmap.no_choice);
                popay_iv_ali.setImageResource(R.mipmap.choice);
                popay_iv_account.setImageResource(R.mipmap.no_choice);
            }
        });
        popay_ll_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payStyle = 3;
                popay_iv_wechat.setImageResource(R.mipmap.no_choice);
                popay_iv_ali.setImageResource(R.mipmap.no_choice);
                popay_iv_account.setImageResource(R.mipmap.choice);
            }
        });
        popay_tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value of 1 goes to WeChat and 2 to Alipay; any other value opens the password
                // popup for balance payment. The popup is dismissed in every branch once the next
                // step has started.
                if (payStyle == 1) {
                    loadWeiXinData();
                } else if (payStyle == 2) {
                    loadAliPayData();
                } else {
                    inputPayPassword();
                }
                payPopupWindow.dismiss();
            }
        });

    }

    /**
     * 微信请求
     */
    private void loadWeiXinData() {
        // The order ids are not put in the URL; they travel as the JSON array in aliPayEncryption
        // in the body.
        final String urlHead = Conf.WxShoppingCartOrder_id + "?orderId=";
        new Thread() {
            @Override
            public void run() {
                OkHttpClient okHttpClient = new OkHttpClient();
                RequestBody requestBody = RequestBody.create(JSON, aliPayEncryption);
                final Request request = new Request.Builder()
                        .url(urlHead)
                        .post(requestBody)
                        .build();
                try {
                    Response response = okHttpClient.newCall(request).execute();
                    if (response.isSuccessful()) {
                        String info = response.body().string();
                        CommonBean commonBean = CommonUtil.gson.fromJson(info, CommonBean.class);
                        // Only resultCode "0" continues, by sending message 291, which calls
                        // loadWeiXinPaymentData with the same body.
                        if (commonBean.getResultCode().equals("0")) {
                            handler.sendEmptyMessage(291);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 微信支付参数
     */
    private void loadWeiXinPaymentData() {
        final String urlHead = Conf.WxShoppingCartPayment_id + "?orderId=";
        new Thread() {
            @Override
            public void run() {
                OkHttpClient okHttpClient = new OkHttpClient();
                RequestBody requestBody = RequestBody.create(JSON, aliPayEncryption);
                final Request request = new Request.Builder()
                        .url(urlHead)
                        .post(requestBody)
                        .build();
                try {
                    Response response = okHttpClient.newCall(request).execute();
                    if (response.isSuccessful()) {
                        String info = response.body().string();
                        // Any 2xx response is parsed into weiXinShopBean and sent on as message
                        // 292; no result field is checked at this step.
                        weiXinShopBean = CommonUtil.gson.fromJson(info, WeiXinShopBean.class);
                        handler.sendEmptyMessage(292);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 查询交易
     */
    private void loadQueryTradeData(String outTradeNo) {
        try {
            // A GET request with the trade number and tradeType "0". Both the error and success
            // callbacks only log or do nothing, so the result never affects the screen.
            OkHttpUtils.get()
                    .url(Conf.QueryTrade_id)
                    .addParams("outTradeNo", outTradeNo)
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
     * 支付宝数据
     */
    private void loadAliPayData() {
        // Posts the JSON array of order ids to get a signed Alipay order string back.
        final String urlHead = Conf.GetAlipayInfos_id;
        new Thread() {
            @Override
            public void run() {
                OkHttpClient okHttpClient = new OkHttpClient();
                RequestBody requestBody = RequestBody.create(JSON, aliPayEncryption);
                final Request request = new Request.Builder()
                        .url(urlHead)
                        .post(requestBody)
                        .build();
                try {
                    Response response = okHttpClient.newCall(request).execute();
                    if (response.isSuccessful()) {
                        String info = response.body().string();
                        System.out.println("支付宝加签返给的数据为------------------------" + info);
                        shopSureGoodOrderAliPayBean = CommonUtil.gson.fromJson(info, ShopSureGoodOrderAliPayBean.class);
                        // Only "true" sends message 295, which starts the trade query and the
                        // Alipay launch.
                        if (shopSureGoodOrderAliPayBean.getSuccess().equals("true")) {
                            handler.sendEmptyMessage(295);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 密码
     */
    private void inputPayPassword() {
        View customView = getLayoutInflater().inflate(R.layout.pop_show_payment, null, false);
        // Built the same way as the payment-method popup: full screen, focusable and anchored to
        // the main layout.
        payMentPopupWindow = new PopupWindow(customView, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT, true);
        payMentPopupWindow.setOutsideTouchable(false);
        payMentPopupWindow.showAsDropDown(shosuregood_rl_main, 0, 0);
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
        // Opens the screen for setting a payment password while this popup stays open underneath.
        poppayment_tv_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopSureGoodOrderActivity.this, PayPasswordActivity.class);
                startActivity(intent);
            }
        });
        poppayment_tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty password only shows a toast and keeps the popup open, so the user can
                // retry.
                if (TextUtils.isEmpty(poppayment_et_pwd.getText().toString())) {
                    CommonUtil.showToast(ShopSureGoodOrderActivity.this, "请输入支付密码");
                } else {
                    // The popup closes as soon as the request is sent. The outcome is reported
                    // later, through message 296 or a toast.
                    loadBalancePayData(poppayment_et_pwd.getText().toString());
                    payMentPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * 余额支付
     */
    private void loadBalancePayData(final String payPassword) {

        try {
            // Sends the userId, the typed password and the comma-separated order ids built in
            // setShopSubmitData.
            OkHttpUtils.post()
                    .url(Conf.PayCharge_id)
                    .addParams("userId", ShareData.getShareStringData("userId"))
                    .addParams("payPassword", payPassword)
                    .addParams("orderIds", orderIdsList)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CommonUtil.showToast(ShopSureGoodOrderActivity.this, R.string.load_data_fail);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            System.out.println("余额支付返给的数据为-----------" + response);
                            commonPaymentBean = CommonUtil.gson.fromJson(response, CommonPaymentBean.class);
                            // A "true" result opens the success screen through message 296. Any
                            // other result shows the server's message as a toast.
                            if (commonPaymentBean.getSuccess().equals("true")) {
                                handler.sendEmptyMessage(296);
                            } else {
                                CommonUtil.showToast(ShopSureGoodOrderActivity.this, commonPaymentBean.getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code, result code and data must all match. A cancelled picker or any other
        // result leaves the current address untouched.
        if (requestCode == 1111 && resultCode == 2222 && data != null) {
            shosuregood_ll_choose.setVisibility(View.GONE);
            shosuregood_ll_address.setVisibility(View.VISIBLE);
            userAddressId = data.getStringExtra("userAddressId");
            shosuregood_tv_name.setText(data.getStringExtra("userName"));
            shosuregood_tv_phone.setText(data.getStringExtra("userPhone"));
            // The same "+" stripping is applied as for the fetched address, so both sources
            // display alike.
            shosuregood_tv_address.setText(data.getStringExtra("addressDetails").replace("+", ""));
            // The picker returns its default flag as a string, and the tag is shown only for "1".
            if (data.getStringExtra("isDefault").equals("1")) {
                shosuregood_tv_default.setVisibility(View.VISIBLE);
            } else {
                shosuregood_tv_default.setVisibility(View.GONE);
            }
        }

    }
}
