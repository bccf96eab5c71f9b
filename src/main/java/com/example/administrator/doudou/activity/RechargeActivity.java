/*
 * Lets the user top up an account balance. It loads a list of recharge options and takes an amount
 * that is either typed into a field or picked from the list. A popup then asks for WeChat or
 * Alipay, and the chosen app's payment is started. Each server reply posts a numbered message to
 * the shared handler, and the handler sends the next request: order creation posts 291, the WeChat
 * branch goes on through 292 and 293, and the Alipay branch ends at 294. The fields payMoney,
 * getItemMoneyId, payStyle and payOrderId carry state between the click listeners and these steps.
 */
package com.example.administrator.doudou.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.adapter.RechargeAdapter;
import com.example.administrator.doudou.alipay.MyALipayUtils;
import com.example.administrator.doudou.bean.AliPayBean;
import com.example.administrator.doudou.bean.RechargeBean;
import com.example.administrator.doudou.bean.RechargePayBean;
import com.example.administrator.doudou.bean.WeiXinPayBean;
import com.example.administrator.doudou.utils.CommonUtil;
import com.example.administrator.doudou.utils.Conf;
import com.example.administrator.doudou.utils.ShareData;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class RechargeActivity extends AppCompatActivity implements View.OnClickListener {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private LinearLayout recharge_ll_layout;
    private ImageView common_iv_back;
    private TextView common_tv_title;
    private EditText recharge_et_money;
    private ImageView recharge_iv_delete;
    private ListView recharge_lv_list;
    private TextView recharge_tv_sure;

    /**
     * Parsed reply of the option-list request; setData copies its content into contentList.
     */
    private RechargeBean rechargeBean;
    private RechargeAdapter rechargeAdapter;
    private List<RechargeBean.RechargeContent> contentList;
    /**
     * 充值金额选项
     */
    private String payMoney;
    /**
     * Payment method chosen in the popup: 1 sends the order through WeChat and 2 through Alipay.
     * It returns to 1 when the popup is closed and after each order reply, and message 291 reads
     * it to pick the branch.
     */
    private int payStyle = 1;

    private PopupWindow payPopupWindow;
    private RechargePayBean rechargePayBean;
    private WeiXinPayBean weiXinPayBean;
    /**
     * Order id taken from the order reply's message field. Every later WeChat and Alipay request
     * sends it, under the names Id, orderId, id or outTradeNo.
     */
    private String payOrderId;

    private String getItemMoneyId;//选中的充值选项id

    private IWXAPI wxApi;                                   //微信API
    /**
     * Order string from the Alipay info reply, handed to the Alipay helper when message 294
     * arrives.
     */
    private String aliOrderInfo;
    /**
     * Runs each payment step on the looper of the thread that built the activity. Network
     * callbacks post a code here instead of starting the next request themselves: 291 after an
     * order is created, 292 after the WeChat order is prepared, 293 once WeChat pay data is
     * parsed, and 294 once the Alipay order string is stored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 291) {
                payOrderId = rechargePayBean.getMessage();
                if (payStyle == 1) {
                    loadWeiXinData();
                } else {
                    // Both Alipay requests are sent together, with no order between them, and only
                    // the info reply moves the chain on.
                    loadQueryTradeData();
                    loadAliPayData();
                }
                // The form is reset right after dispatch. Clearing the field also fires
                // afterTextChanged, which drops any highlighted option, and payStyle goes back to
                // WeChat for the next popup.
                payMoney = "";
                recharge_et_money.setText("");
                payStyle = 1;
            }
            if (msg.what == 292) {
                loadWeiXinPaymentData();
            }
            if (msg.what == 293) {
                ShareData.setShareStringData("1", "2");
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The request fields are copied from the data of the payment-info reply;
                        // packageValue is the fixed value the WeChat SDK uses for app payments.
                        PayReq request = new PayReq();
                        request.appId = weiXinPayBean.getData().getAppid();
                        request.partnerId = weiXinPayBean.getData().getPartnerid();
                        request.prepayId = weiXinPayBean.getData().getPrepayId();
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = weiXinPayBean.getData().getNonceStr();
                        request.timeStamp = weiXinPayBean.getData().getTimeStamp();
                        request.sign = weiXinPayBean.getData().getSign();
                        wxApi.sendReq(request);
                    }
                };
                // 启动Tread
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
            if (msg.what == 294) {
                MyALipayUtils.ALiPayBuilder builder = new MyALipayUtils.ALiPayBuilder();
                // Hands the order string stored by loadAliPayData to the Alipay helper, together
                // with this activity.
                builder.build().toALiPay(RechargeActivity.this, aliOrderInfo);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recharge);
        initView();
    }

    private void initView() {
        // The WeChat API is created and registered here, once per screen, before message 293 can
        // call sendReq on it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        recharge_ll_layout = (LinearLayout) findViewById(R.id.recharge_ll_layout);
        common_iv_back = (ImageView) findViewById(R.id.common_iv_back);
        common_tv_title = (TextView) findViewById(R.id.common_tv_title);
        recharge_et_money = (EditText) findViewById(R.id.recharge_et_money);
        recharge_iv_delete = (ImageView) findViewById(R.id.recharge_iv_delete);
        recharge_lv_list = (ListView) findViewById(R.id.recharge_lv_list);
        recharge_tv_sure = (TextView) findViewById(R.id.recharge_tv_sure);
        common_tv_title.setText("充值");
        common_iv_back.setOnClickListener(this);
        recharge_iv_delete.setOnClickListener(this);
        recharge_tv_sure.setOnClickListener(this);
        contentList = new ArrayList<>();
        // loadData creates the adapter only when its reply arrives, so rechargeAdapter stays null
        // until then; the text watcher checks for that.
        loadData();
        initEvent();
    }

    private void initEvent() {
        recharge_et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit forgets the amount last chosen or submitted; submit takes it from the
                // field or a newly chosen option.
                payMoney = "";
                // 选项列表尚未加载时没有适配器
                if (rechargeAdapter != null) {
                    rechargeAdapter.setSelectedPosition(-1);
                }
            }
        });
        recharge_lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The field is cleared before setSelectedPosition(position). Clearing fires
                // afterTextChanged, which calls setSelectedPosition(-1), so the reverse order would
                // drop the new highlight. An empty field also sends the order through the option
                // path.
                recharge_et_money.setText("");
                // payMoney is set after the clear for the same reason: afterTextChanged empties
                // it.
                payMoney = contentList.get(position).getCharge();
                getItemMoneyId = contentList.get(position).getId();
                rechargeAdapter.setSelectedPosition(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_iv_delete:
                recharge_et_money.setText("");
                break;
            case R.id.recharge_tv_sure:
                // A typed amount wins over a chosen option. Field "50" gives payMoney "50". An
                // empty field with an option chosen keeps that option's charge. An empty field
                // with no option shows the prompt and opens no popup.
                if (!TextUtils.isEmpty(recharge_et_money.getText().toString())) {
                    payMoney = recharge_et_money.getText().toString();
                }
                if (TextUtils.isEmpty(payMoney)) {
                    CommonUtil.showToast(RechargeActivity.this, "请输入充值金额或选择充值选项");
                } else {
                    showPayPopwindow();
                }
                break;
            case R.id.common_iv_back:
                this.finish();
                break;
        }
    }

    /**
     * 数据加载
     */
    private void loadData() {
        try {
            // Asks for the first page of up to ten options; no other page is requested, so only
            // those options can be chosen.
            OkHttpUtils.post()
                    .url(Conf.FindAllValid_id)
                    .addParams("pageNum", "1")
                    .addParams("pageSize", "10")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CommonUtil.showToast(RechargeActivity.this, R.string.load_data_fail);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            System.out.println("loadData- - --  -返给的数据为- - - -- - - - -- " + response.toString());
                            rechargeBean = CommonUtil.gson.fromJson(response, RechargeBean.class);
                            setData();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setData() {
        // Appends to the list that the adapter is built on. loadData runs once per screen, so the
        // list starts empty.
        contentList.addAll(rechargeBean.getContent());
        rechargeAdapter = new RechargeAdapter(this, contentList);
        recharge_lv_list.setAdapter(rechargeAdapter);
    }

    //显示支付的选项
    private void showPayPopwindow() {
        System.out.println("走了-------------showPayPopwindow----------------方法");
        View customView = getLayoutInflater().inflate(R.layout.pop_show_recharge, null, false);
        // A new full-screen, focusable popup is inflated on every confirm, so the listeners below
        // belong to that one instance.
        payPopupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        payPopupWindow.setOutsideTouchable(false);  //设置为false点击外部，popwindow不会消失；设置为ture则会消失
        payPopupWindow.showAsDropDown(recharge_ll_layout, 0, 0);
        ImageView popcharge_iv_close = (ImageView) customView.findViewById(R.id.popcharge_iv_close);//关闭按钮
        LinearLayout popcharge_ll_wechat = (LinearLayout) customView.findViewById(R.id.popcharge_ll_wechat);//微信支付
        ImageView popcharge_iv_wechat = (ImageView) customView.findViewById(R.id.popcharge_iv_wechat);//微信支付
        LinearLayout popcharge_ll_ali = (LinearLayout) customView.findViewById(R.id.popcharge_ll_ali);//支付宝支付
        ImageView popcharge_iv_ali = (ImageView) customView.findViewById(R.id.popcharge_iv_ali);//支付宝支付
        TextView popcharge_tv_sure = (TextView) customView.findViewById(R.id.popcharge_tv_sure);//确定提交
        System.out.println("走了-------------提交订单----------------方法");
        //关闭
        popcharge_iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without submitting resets the method to WeChat, like the reset done
                // after an order reply.
                payStyle = 1;
                payPopupWindow.dismiss();
            }
        });
        //微信支付
        popcharge_ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payStyle = 1;
                popcharge_iv_wechat.setImageResource(R.mipmap.choice);
                popcharge_iv_ali.setImageResource(R.mipmap.no_choice);
            }
        });
        //支付宝
        popcharge_ll_ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only payStyle and the two tick icons change here; the branch itself is taken
                // later, in message 291.
                payStyle = 2;
                popcharge_iv_wechat.setImageResource(R.mipmap.no_choice);
                popcharge_iv_ali.setImageResource(R.mipmap.choice);
            }
        });
        //提交订单
        popcharge_tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same empty-field test as onClick picks the order type. An empty field means
                // an option was chosen and its id is sent; otherwise the typed text is sent as the
                // amount.
                if (TextUtils.isEmpty(recharge_et_money.getText().toString())) {
                    loadChooseOrderData(getItemMoneyId);
                } else {
                    loadInputOrderData();
                }
                // The popup closes as soon as the request is sent, before any reply, so a failed
                // order leaves only a toast.
                payPopupWindow.dismiss();
            }
        });
    }

    /**
     * 充值选项方式提交订单
     */
    private void loadChooseOrderData(String id) {
        // Creates an order for a listed option by its id. On success it stores the parsed reply
        // and posts 291, whose handler reads the order id from that reply.
        try {
            OkHttpUtils.get()
                    .url(Conf.Charge_id)
                    .addParams("userId", ShareData.getShareStringData("userId"))
                    .addParams("tradeType", "2")                                //输入框：1，已有选项：2
                    .addParams("chargeId", id)           //其中一项的id
                    .build()
                    .execute(new StringCallback() {
                        // Nothing is posted on failure, so the payment chain stops here with a
                        // message.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CommonUtil.showToast(RechargeActivity.this, R.string.load_data_fail);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            rechargePayBean = CommonUtil.gson.fromJson(response, RechargePayBean.class);
                            handler.sendEmptyMessage(291);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自己填写数据类型的提交订单
     */
    private void loadInputOrderData() {
        // Creates an order for the typed amount, reading the field again at send time. On success
        // it continues just as loadChooseOrderData does.
        try {
            OkHttpUtils.get()
                    .url(Conf.Charge_id)
                    .addParams("userId", ShareData.getShareStringData("userId"))
                    .addParams("tradeType", "1")                                //输入框：1，已有选项：2
                    .addParams("money", recharge_et_money.getText().toString())      //充值金额
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CommonUtil.showToast(RechargeActivity.this, R.string.load_data_fail);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            rechargePayBean = CommonUtil.gson.fromJson(response, RechargePayBean.class);
                            handler.sendEmptyMessage(291);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 支付之前的订单查询
     */
    private void loadQueryTradeData() {
        // Queries the order before the Alipay payment; both callbacks are empty, so the result
        // changes nothing on this screen.
        try {
            OkHttpUtils.get()
                    .url(Conf.QueryTrade_id)
                    .addParams("outTradeNo", payOrderId)
                    .addParams("tradeType", "1")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 阿里支付的数据请求
     */
    private void loadAliPayData() {
        try {
            OkHttpUtils.post()
                    .url(Conf.GetAlipayInfo_id)
                    .addParams("id", payOrderId)
                    .addParams("tradeType", "1")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            AliPayBean aliPayBean = CommonUtil.gson.fromJson(response, AliPayBean.class);
                            ShareData.setShareStringData("1", "2");
                            // Only a reply whose success field is the text "true" stores the order
                            // string and posts 294; any other reply ends the chain with no
                            // message.
                            if (aliPayBean.getSuccess().equals("true")) {
                                aliOrderInfo = aliPayBean.getMessage();
                                handler.sendEmptyMessage(294);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 微信端的订单信息（准备数据）
     */
    private void loadWeiXinData() {
        // Prepares the WeChat order for payOrderId. The reply body is not read: any successful
        // reply posts 292 to fetch the payment data.
        try {
            OkHttpUtils.post()
                    .url(Conf.WxCharge_id)
                    .addParams("Id", payOrderId)
                    .addParams("payTheWay", "1")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            handler.sendEmptyMessage(292);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信查询支付信息
     */
    private void loadWeiXinPaymentData() {
        // Fetches the signed WeChat payment data for the order into weiXinPayBean, which the
        // thread started by message 293 reads.
        try {
            OkHttpUtils.post()
                    .url(Conf.WxPayment_id)
                    .addParams("orderId", payOrderId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CommonUtil.showToast(RechargeActivity.this, "支付失败,服务器异常");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            weiXinPayBean = CommonUtil.gson.fromJson(response, WeiXinPayBean.class);
                            // Only a reply with its payment data goes on to WeChat.
                            if (weiXinPayBean.getData() != null) {
                                handler.sendEmptyMessage(293);
                            } else {
                                CommonUtil.showToast(RechargeActivity.this, weiXinPayBean.getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
