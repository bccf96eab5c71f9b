/*
 * Shows an order form for one goods item, lets the user set quantity and delivery address, creates
 * the order on the server, then pays it from the account balance with a payment password. onCreate
 * leads through initView and initEvent, which reads the goods id from the launching intent and
 * starts two requests: goods details (loadData then setData, which fill price and freight) and the
 * user's addresses (loadAddressData then setAddressData). The pay button needs an address id and
 * opens a confirm popup; confirming runs loadOrderData, which stores the new order id and opens
 * the password popup, and a non-empty password runs loadBalancePayData, whose success goes through
 * handler to PaySuccessActivity. buyNum, goodsPrice and goodFreight are shared by every place that
 * recomputes the total.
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
import com.example.administrator.doudou.bean.CommonPaymentBean;
import com.example.administrator.doudou.bean.MyAddressBean;
import com.example.administrator.doudou.bean.SureGoodOrderBean;
import com.example.administrator.doudou.bean.SureGoodOrderGenerateBean;
import com.example.administrator.doudou.bean.WeiXinPayBean;
import com.example.administrator.doudou.utils.CommonUtil;
import com.example.administrator.doudou.utils.Conf;
import com.example.administrator.doudou.utils.ShareData;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Every click target registered in initEvent routes back to onClick here; the popups register
 * their own anonymous listeners instead.
 */
public class JiFenSureGoodOrderActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout sugord_rl_main;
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
    private TextView sugord_tv_pay;
    private PopupWindow payPopupWindow;
    private PopupWindow payMentPopupWindow;

    /**
     * Last parsed goods-detail response; setData reads all displayed goods fields and the price
     * strings from it.
     */
    private SureGoodOrderBean sureGoodOrderBean;
    /**
     * Last parsed order-creation response; only its order id is taken out, into payOrderId.
     */
    private SureGoodOrderGenerateBean sureGoodOrderGenerateBean;

    /**
     * Goods id from the launching intent's "goodsId" extra, sent both when loading details and
     * when creating the order.
     */
    private String getGoodsId;
    /**
     * Freight and unit price stay 0 until setData parses them, so totals shown before the detail
     * response arrive as ¥ 0.00.
     */
    private double goodFreight;
    private double goodsPrice;
    /**
     * Quantity starts at 1; the reduce button keeps it at 1 or more, and it is sent as "num" when
     * the order is created.
     */
    private int buyNum = 1;
    /**
     * Null until an address is picked automatically or from the picker; onClick refuses to start
     * payment while it is empty.
     */
    private String userAddressId;  //地址id
    private MyAddressBean myAddressBean;
    private DecimalFormat mDecimalFormat;
    private CommonPaymentBean commonPaymentBean;
    /**
     * Set from a successful order-creation response and sent as "orderIds" by loadBalancePayData,
     * so payment needs an order to be created first.
     */
    private String payOrderId;
    private String totalPayString;

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private WeiXinPayBean weiXinPayBean;
    private IWXAPI wxApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_suregood_order);
        initView();
    }

    private void initView() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // Pattern "0.00" gives totals exactly two decimals, e.g. 43.5 becomes "43.50".
        mDecimalFormat = new DecimalFormat("0.00");

        sugord_rl_main = (RelativeLayout) findViewById(R.id.sugord_rl_main);
        common_iv_back = (ImageView) this.findViewById(R.id.common_iv_back);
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

        // initEvent runs only after every view is bound, because it wires listeners and starts
        // requests whose callbacks write into those views.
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

        // Read before loadData, which sends this id as "goodsId".
        getGoodsId = getIntent().getStringExtra("goodsId");
        // Both requests are started at once and finish in either order; each callback writes only
        // its own views and fields.
        loadData();
        loadAddressData(); //查询地址
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
            case R.id.sugord_ll_address:
            case R.id.sugord_ll_choose:
                // Address row and empty-address placeholder both open the picker with request code
                // 1111; onActivityResult accepts its answer only with result code 2222.
                Intent choose = new Intent(this, MyAdressActivity.class);
                startActivityForResult(choose, 1111);
                break;
            case R.id.sugord_iv_reduce:
                // Quantity never drops below 1: at 1 a toast is shown and buyNum stays 1.
                if (buyNum > 1) {
                    buyNum = buyNum - 1;
                } else {
                    CommonUtil.showToast(this, "数量最少为1");
                    buyNum = 1;
                }
                sugord_tv_number.setText(String.valueOf(buyNum));
                sugord_tv_showNum.setText("x" + String.valueOf(buyNum));
                // Total is quantity times unit price plus one freight charge; e.g. 3 × 12.5 + 6 =
                // 43.5, shown as "¥ 43.50".
                sugord_tv_total.setText("¥ " + mDecimalFormat.format(buyNum * goodsPrice + goodFreight));
                sugord_tv_payMoney.setText("¥ " + mDecimalFormat.format(buyNum * goodsPrice + goodFreight));
                break;
            case R.id.sugord_iv_add:
                // No upper bound is applied to the quantity here.
                buyNum++;
                sugord_tv_number.setText(String.valueOf(buyNum));
                sugord_tv_showNum.setText("x" + String.valueOf(buyNum));
                sugord_tv_total.setText("¥ " + mDecimalFormat.format(buyNum * goodsPrice + goodFreight));
                sugord_tv_payMoney.setText("¥ " + mDecimalFormat.format(buyNum * goodsPrice + goodFreight));
                break;
            case R.id.sugord_tv_pay:
                // Without an address id the order cannot be created, so payment stops at a toast.
                if(TextUtils.isEmpty(userAddressId)) {
                    CommonUtil.showToast(this,"请选择收货地址");
                }
                else {
                    showPayPopwindow();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server for the current user's addresses, keyed by the "userId" stored in ShareData.
     */
    private void loadAddressData() {
        try {
            OkHttpUtils.post().url(Conf.SelAddressByUserId_do)
                    .addParams("userId", ShareData.getShareStringData("userId"))
                    .build().execute(new StringCallback() {
                // A failed address request does nothing, so the placeholder row stays visible and
                // userAddressId stays empty.
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    System.out.println("返给的数据为- - - -- - - - -- " + response.toString());
                    myAddressBean = CommonUtil.gson.fromJson(response, MyAddressBean.class);
                    // Only result code "0" fills the address views; any other code is ignored
                    // silently.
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
     * Takes the first address in the list whether or not it is flagged as the default; an empty
     * list leaves the placeholder row shown and no address id set.
     */
    private void setAddressData() {
        if (myAddressBean.getData().size() > 0) {
            sugord_ll_choose.setVisibility(View.GONE);
            sugord_ll_address.setVisibility(View.VISIBLE);
            // Storing this id is what allows the pay button to proceed.
            userAddressId = myAddressBean.getData().get(0).getId();
            sugord_tv_name.setText(myAddressBean.getData().get(0).getUsername());
            sugord_tv_phone.setText(myAddressBean.getData().get(0).getPhone());
            sugord_tv_address.setText(myAddressBean.getData().get(0).getUseradd().replace("+",""));  //去掉地址中的“+”号
            // The default tag is shown only when the flag is exactly "1".
            if (myAddressBean.getData().get(0).getId_default_add().equals("1")) {
                sugord_tv_default.setVisibility(View.VISIBLE);
            } else {
                sugord_tv_default.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads name, picture, caption, price and postage for the goods, with the current user id.
     */
    private void loadData() {
        // The try only covers building and queuing the request; the callbacks run later, so
        // exceptions thrown inside onResponse do not reach this catch.
        try {
            OkHttpUtils.post().url(Conf.FindOrderMsg_id)
                    .addParams("goodsId", getGoodsId)
                    .addParams("userId", ShareData.getShareStringData("userId"))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    CommonUtil.showToast(JiFenSureGoodOrderActivity.this, R.string.load_data_fail);
                }

                @Override
                public void onResponse(String response, int id) {
                    System.out.println("返给的数据为- - - -- - - - -- " + response.toString());
                    sureGoodOrderBean = CommonUtil.gson.fromJson(response, SureGoodOrderBean.class);
                    // Result code "0" with non-null data fills the screen; any other code shows
                    // the server's message.
                    if (sureGoodOrderBean.getResultCode().equals("0")) {
                        if (sureGoodOrderBean.getData() != null) {
                            setData();
                        }
                    } else {
                        CommonUtil.showToast(JiFenSureGoodOrderActivity.this, sureGoodOrderBean.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setData() {
        // Postage and new_price arrive as strings and are parsed to doubles here; every later
        // total depends on these two fields.
        goodFreight = Double.parseDouble(sureGoodOrderBean.getData().getPostage());
        goodsPrice = Double.parseDouble(sureGoodOrderBean.getData().getNew_price());

        sugord_tv_goodsName.setText(sureGoodOrderBean.getData().getName());
        CommonUtil.displayImageOptions(sureGoodOrderBean.getData().getPicture(), sugord_iv_pic);
        sugord_tv_introduce.setText(sureGoodOrderBean.getData().getName() + "   " + sureGoodOrderBean.getData().getCaption());
        // Unit price and freight show the server strings through CommonUtil.subZeroAndDot, while
        // the totals below come from the parsed doubles through mDecimalFormat.
        sugord_tv_showPrice.setText("¥" + CommonUtil.subZeroAndDot(sureGoodOrderBean.getData().getNew_price()));
        sugord_tv_price.setText("¥" + CommonUtil.subZeroAndDot(sureGoodOrderBean.getData().getNew_price()));
        sugord_tv_freight.setText("¥" + CommonUtil.subZeroAndDot(sureGoodOrderBean.getData().getPostage()));
        // Uses the current buyNum, so a quantity changed before the response arrived is already
        // counted.
        sugord_tv_total.setText("¥ " + mDecimalFormat.format(buyNum * goodsPrice + goodFreight));
        sugord_tv_payMoney.setText("¥ " + mDecimalFormat.format(buyNum * goodsPrice + goodFreight));

    }

    /**
     * Builds a new full-screen, focusable confirm popup on each call and replaces the field with
     * it.
     */
    private void showPayPopwindow() {
        View customView = getLayoutInflater().inflate(R.layout.pop_show_balance, null, false);
        payPopupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        payPopupWindow.setOutsideTouchable(false);
        // Anchored to the root layout with zero offsets, so it covers the order screen.
        payPopupWindow.showAsDropDown(sugord_rl_main, 0, 0);

        ImageView popay_iv_close = (ImageView) customView.findViewById(R.id.popay_iv_close);
        TextView popay_tv_sure = (TextView) customView.findViewById(R.id.popay_tv_sure);

        popay_iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payPopupWindow.dismiss();
            }
        });

        popay_tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order request runs asynchronously, so the popup closes right away and the
                // password popup appears only if creation succeeds.
                loadOrderData();
                payPopupWindow.dismiss();
            }
        });

    }

    /**
     * Creates the order on the server from the chosen address, goods id, user id and quantity;
     * every confirm tap sends a new request.
     */
    private void loadOrderData() {
        try {
            OkHttpUtils.post().url(Conf.AddOrder_do)
                    .addParams("userAddressId", userAddressId)
                    .addParams("goodsId", getGoodsId)
                    .addParams("userId", ShareData.getShareStringData("userId"))
                    .addParams("num", String.valueOf(buyNum))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    CommonUtil.showToast(JiFenSureGoodOrderActivity.this, R.string.load_data_fail);
                }

                @Override
                public void onResponse(String response, int id) {
                    System.out.println("返给的数据为- - loadOrderData- -- - - - -- " + response.toString());
                    sureGoodOrderGenerateBean = CommonUtil.gson.fromJson(response, SureGoodOrderGenerateBean.class);
                    // On result code "0" the order id is kept for payment and the password popup
                    // opens; otherwise the server's message is shown.
                    if (sureGoodOrderGenerateBean.getResultCode().equals("0")) {
                        payOrderId = sureGoodOrderGenerateBean.getData().getOrderId();
                        // Saves the formatted current total under the "temporaryOrderid" key of
                        // ShareData; handler writes the same value again after payment.
                        ShareData.setShareStringData("temporaryOrderid",mDecimalFormat.format(
                                buyNum * goodsPrice + goodFreight));
                        inputPayPassword();
                    } else {
                        CommonUtil.showToast(JiFenSureGoodOrderActivity.this, sureGoodOrderGenerateBean.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new full-screen password popup on each call, anchored like the confirm popup.
     */
    private void inputPayPassword() {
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

        // Opens PayPasswordActivity while leaving this popup open, so the user can come back and
        // enter the password.
        poppayment_tv_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置支付密码
                Intent intent = new Intent(JiFenSureGoodOrderActivity.this, PayPasswordActivity.class);
                startActivity(intent);
            }
        });

        poppayment_tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty password only shows a toast and keeps the popup open; a non-empty one
                // is sent and the popup closes before the reply.
                if(TextUtils.isEmpty(poppayment_et_pwd.getText().toString())){
                    CommonUtil.showToast(JiFenSureGoodOrderActivity.this,"请输入支付密码");
                }
                else {
                    //用支付密码进行余额支付
                    loadBalancePayData(poppayment_et_pwd.getText().toString());
                    payMentPopupWindow.dismiss();
                }

            }
        });
    }

    /**
     * Pays the stored order from the balance; the request carries the user id, the typed password
     * and payOrderId.
     */
    private void loadBalancePayData(String payPassword) {
        try {
            OkHttpUtils.post().url(Conf.PayCharge_id)
                    .addParams("userId", ShareData.getShareStringData("userId"))
                    .addParams("payPassword", payPassword)
                    .addParams("orderIds", payOrderId)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    CommonUtil.showToast(JiFenSureGoodOrderActivity.this, R.string.load_data_fail);
                }

                @Override
                public void onResponse(String response, int id) {
                    System.out.println("余额支付返给的数据为-----------" + response);
                    commonPaymentBean = CommonUtil.gson.fromJson(response, CommonPaymentBean.class);
                    // Success is judged by the string "true" in the success field; any other value
                    // shows the server's message.
                    if (commonPaymentBean.getSuccess().equals("true")) {
                        // Passes control to handler with code 293, which opens the success screen.
                        handler.sendEmptyMessage(293);
                    } else {
                        CommonUtil.showToast(JiFenSureGoodOrderActivity.this, commonPaymentBean.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A Handler built without a Looper binds to the thread creating this activity, so
     * handleMessage runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only code 293, sent by loadBalancePayData on success, is handled; the order screen
            // stays in the back stack under the success screen.
            if (msg.what == 293) {
                ShareData.setShareStringData("temporaryOrderid",mDecimalFormat.format(buyNum*goodsPrice+goodFreight));
                Intent intent = new Intent(JiFenSureGoodOrderActivity.this, PaySuccessActivity.class);
                startActivity(intent);
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only the address picker's reply (request 1111, result 2222); the picked address
        // replaces any address chosen automatically by setAddressData.
        if (requestCode == 1111 && resultCode == 2222) {
            if (data != null) {
                sugord_ll_choose.setVisibility(View.GONE);
                sugord_ll_address.setVisibility(View.VISIBLE);
                // Sets the id used when creating the order, which also lets the pay button
                // proceed.
                userAddressId = data.getStringExtra("userAddressId");
                sugord_tv_name.setText(data.getStringExtra("userName"));
                sugord_tv_phone.setText(data.getStringExtra("userPhone"));
                // Plus signs are removed from the address text, as in setAddressData.
                sugord_tv_address.setText(data.getStringExtra("addressDetails").replace("+",""));
                // As with the loaded list, the default tag shows only for the value "1".
                if (data.getStringExtra("isDefault").equals("1")) {
                    sugord_tv_default.setVisibility(View.VISIBLE);
                } else {
                    sugord_tv_default.setVisibility(View.GONE);
                }
            }
        }
    }

}
