/*
 * Shows the orders of the user whose id is stored under "userId" as a paged list filtered by a
 * status tab, and lets each row cancel, confirm receipt, pay, track shipping or leave a review.
 * Tab taps and the two refresh gestures reset or advance pagerNumber and call loadData; its reply
 * is parsed into myOrderBean, and setData appends it to the shared myOrderList behind a single
 * adapter. Row buttons reach myOrderClickListener, which picks an action from the button's label
 * and the row index held in its tag. Paying is a chain of steps: a method picker popup, then
 * WeChat, Alipay or balance-password requests. The handler turns each successful step into the
 * next one, or into a reload of the list.
 */
package com.example.administrator.doudou.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.doudou.MainActivity;
import com.example.administrator.doudou.R;
import com.example.administrator.doudou.adapter.MyOrderAdapter;
import com.example.administrator.doudou.alipay.MyALipayUtils;
import com.example.administrator.doudou.bean.AliPayBean;
import com.example.administrator.doudou.bean.CommonBean;
import com.example.administrator.doudou.bean.CommonPaymentBean;
import com.example.administrator.doudou.bean.MyOrderBean;
import com.example.administrator.doudou.bean.WeiXinPayBean;
import com.example.administrator.doudou.refresh.BGANormalRefreshViewHolder;
import com.example.administrator.doudou.refresh.BGARefreshLayout;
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

/**
 * Acts as its own refresh delegate and as the click listener for the five tabs and the back
 * button. Row buttons use the separate myOrderClickListener instead.
 */
public class MyorderActivity extends AppCompatActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private LinearLayout myord_ll_layout;//父布局

    private ImageView common_iv_back;//返回按钮
    private TextView common_tv_title;//标题

    private RelativeLayout myord_rl_all;//全部订单父布局
    private TextView myord_tv_all;//全部订单
    private View myord_line_all;

    private RelativeLayout myord_rl_unPaid;//未付款
    private TextView myord_tv_unPaid;//未付款
    private View myord_line_unPaid;

    private RelativeLayout myord_rl_use;//待使用
    private TextView myord_tv_use;//待使用
    private View myord_line_use;

    private RelativeLayout myord_rl_evaluate;//待评价
    private TextView myord_tv_evaluate;//待评价
    private View myord_line_evaluate;

    private RelativeLayout myord_rl_refund;//退款
    private TextView myord_tv_refund;//退款
    private View myord_line_refund;

    private RecyclerView myorder_rv_list;//列表
    private TextView myorder_tv_nolist;//没有数据

    private MyOrderAdapter myOrderAdapter;//我的订单适配器
    private MyOrderBean myOrderBean;//我的订单初始解析实例
    /**
     * Holds the rows of every page loaded so far for the current tab. The adapter keeps this same
     * list object, so it is cleared and refilled in place, never replaced.
     */
    private List<MyOrderBean.MyOrderData.MyOrderDataList> myOrderList;//我的订单集合
    private BGARefreshLayout mRefreshLayout;//刷新控件
    /**
     * Both button fields are overwritten on every row click and are only read inside that click.
     */
    private TextView item_myord_tv_left;//左边按钮
    private TextView item_myord_tv_right;//右边按钮
    private CommonPaymentBean commonPaymentBean;//初始解析实例
    private PopupWindow payPopupWindow;//支付选择弹出框
    private PopupWindow payMentPopupWindow;//支付密码弹出框

    /**
     * Read once, at start-up, to pick which tab is highlighted; the list query uses
     * getIntentUseState instead.
     */
    private String getIntentState;//接收01234状态值
    /**
     * The row index taken from the clicked button's tag, used to look up the order in myOrderList.
     */
    private int btnPosition;//标记点击位置
    /**
     * The picker sets 1 for WeChat, 2 for Alipay and 3 for balance. On confirm, any value other
     * than 1 or 2 goes to the balance password popup.
     */
    private int payStyle = 1;//默认是微信支付
    /**
     * A 1-based page number, sent as currentPage. The reply callbacks read it at reply time to
     * decide whether the reply ends a pull-down refresh (page 1) or a load-more.
     */
    private int pagerNumber = 1;
    /**
     * The statusId of the current tab. It starts from the "useState" extra and is replaced by tab
     * taps; a list reply whose statusId no longer matches it is ignored.
     */
    private String getIntentUseState;
    /**
     * Both payment fields are set when a row's 付款 button is tapped, and are read by every later
     * payment step for that order.
     */
    private String payOrderId;
    /**
     * Holds the row's unit price. It is written to ShareData under "temporaryOrderid" just before
     * handing the order to a payment path.
     */
    private String payOrderMoney;

    /**
     * Created and registered in initView, so it is ready before message 293 can call sendReq on
     * it.
     */
    private IWXAPI wxApi;//第三方微信支付
    /**
     * Filled by loadWeiXinPaymentData and read on a worker thread after message 293. That message
     * is sent only after this field has been assigned with non-null data.
     */
    private WeiXinPayBean weiXinPayBean;//微信支付初始解析实例

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before initView, because every findViewById there looks up views in this
        // layout.
        setContentView(R.layout.act_my_order);

        initView();
    }

    private void initView() {
        // Both extras are strings. "orderState" must be present, because selectTextAndLine calls
        // equals on it and a null value would throw.
        getIntentState = getIntent().getStringExtra("orderState");
        getIntentUseState = getIntent().getStringExtra("useState");

        //获取微信的API_ID
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        //把app注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // This activity is the delegate, so pull-down and pull-up gestures arrive at the two
        // onBGARefreshLayout callbacks below.
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.myord_bga_refresh);
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        myord_ll_layout = (LinearLayout) findViewById(R.id.myord_ll_layout);//父布局

        common_iv_back = (ImageView) findViewById(R.id.common_iv_back);//返回按钮
        common_tv_title = (TextView) findViewById(R.id.common_tv_title);//标题

        myord_rl_all = (RelativeLayout) findViewById(R.id.myord_rl_all);//全部订单父布局
        myord_tv_all = (TextView) findViewById(R.id.myord_tv_all);//全部订单
        myord_line_all = findViewById(R.id.myord_line_all);//全部订单线

        myord_rl_unPaid = (RelativeLayout) findViewById(R.id.myord_rl_unPaid);//未付款
        myord_tv_unPaid = (TextView) findViewById(R.id.myord_tv_unPaid);//未付款
        myord_line_unPaid = findViewById(R.id.myord_line_unPaid);//未付款线

        myord_rl_use = (RelativeLayout) findViewById(R.id.myord_rl_use);//待使用
        myord_tv_use = (TextView) findViewById(R.id.myord_tv_use);//待使用
        myord_line_use = findViewById(R.id.myord_line_use);//待使用线


        myord_rl_evaluate = (RelativeLayout) findViewById(R.id.myord_rl_evaluate);//待评价
        myord_tv_evaluate = (TextView) findViewById(R.id.myord_tv_evaluate);//待评价
        myord_line_evaluate = findViewById(R.id.myord_line_evaluate);//待评价线

        myord_rl_refund = (RelativeLayout) findViewById(R.id.myord_rl_refund);//退款
        myord_tv_refund = (TextView) findViewById(R.id.myord_tv_refund);//退款
        myord_line_refund = findViewById(R.id.myord_line_refund);//退款线

        myorder_rv_list = (RecyclerView) findViewById(R.id.myorder_rv_list);//列表
        myorder_rv_list.setLayoutManager(new LinearLayoutManager(this));
        myorder_rv_list.setHasFixedSize(true);
        myorder_rv_list.setNestedScrollingEnabled(false);
        myorder_tv_nolist = (TextView) findViewById(R.id.myorder_tv_nolist);//没有数据

        // Runs last because the listeners and the first load use the views found above.
        initViewListener();
    }

    /**
     * The order matters: the tab highlight, then the listeners, then creating myOrderList before
     * loadData, since the reply path appends to that list.
     */
    private void initViewListener() {
        //设置文本及线条的隐藏与显示
        selectTextAndLine(getIntentState);
        common_tv_title.setText("我的订单");

        common_iv_back.setOnClickListener(this);
        myord_rl_all.setOnClickListener(this);
        myord_rl_unPaid.setOnClickListener(this);
        myord_rl_use.setOnClickListener(this);
        myord_rl_refund.setOnClickListener(this);
        myord_rl_evaluate.setOnClickListener(this);

        myOrderList = new ArrayList<>();
        //加载订单列表数据
        loadData(getIntentUseState);
    }

    /**
     * Clears the list and goes back to page 1, so the reply replaces the rows instead of adding to
     * them.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //下拉刷新
        pagerNumber = 1;
        myOrderList.clear();
        loadData(getIntentUseState);
    }

    /**
     * The page is advanced before the request is sent, and onError steps it back if the request
     * fails. This returns true on every call; a page with no rows simply adds nothing.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        //上拉加载更多
        pagerNumber++;
        loadData(getIntentUseState);
        return true;
    }

    /**
     * Each tab runs the same steps: un-highlight all tabs, highlight itself, set its statusId,
     * reset to page 1 with an empty list, then reload. For example, tapping 待使用 requests statusId
     * "2" with currentPage "1". The all-orders tab sends "8", while selectTextAndLine highlights
     * it for "0", so the highlight codes and the query codes are separate sets.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myord_rl_all://全部订单
                textAndLineGone();
                myord_tv_all.setTextColor(Color.parseColor("#E61818"));
                myord_line_all.setVisibility(View.VISIBLE);

                getIntentUseState = "8";
                pagerNumber = 1;
                myOrderList.clear();
                //加载订单列表数据
                loadData(getIntentUseState);
                break;
            case R.id.myord_rl_unPaid://待付款
                textAndLineGone();
                myord_tv_unPaid.setTextColor(Color.parseColor("#E61818"));
                myord_line_unPaid.setVisibility(View.VISIBLE);

                getIntentUseState = "1";
                pagerNumber = 1;
                myOrderList.clear();
                //加载订单列表数据
                loadData(getIntentUseState);
                break;
            case R.id.myord_rl_use://待使用
                textAndLineGone();
                myord_tv_use.setTextColor(Color.parseColor("#E61818"));
                myord_line_use.setVisibility(View.VISIBLE);

                getIntentUseState = "2";
                pagerNumber = 1;
                myOrderList.clear();
                //加载订单列表数据
                loadData(getIntentUseState);
                break;
            case R.id.myord_rl_refund://退款
                textAndLineGone();
                myord_tv_refund.setTextColor(Color.parseColor("#E61818"));
                myord_line_refund.setVisibility(View.VISIBLE);

                getIntentUseState = "3";
                pagerNumber = 1;
                myOrderList.clear();
                //加载订单列表数据
                loadData(getIntentUseState);
                break;
            case R.id.myord_rl_evaluate://待评价
                textAndLineGone();
                myord_tv_evaluate.setTextColor(Color.parseColor("#E61818"));
                myord_line_evaluate.setVisibility(View.VISIBLE);

                getIntentUseState = "4";
                pagerNumber = 1;
                myOrderList.clear();
                //加载订单列表数据
                loadData(getIntentUseState);
                break;
            case R.id.common_iv_back://返回
                // Instead of only finishing, opens MainActivity with a backFlag extra of 1111,
                // then closes this screen.
                Intent back = new Intent(MyorderActivity.this, MainActivity.class);
                back.putExtra("backFlag", 1111);
                startActivity(back);
                finish();
                break;
        }
    }

    //隐藏文本及线条
    private void textAndLineGone() {
        // Resets all five tabs to black text with no underline; callers then highlight at most one
        // tab.
        myord_tv_all.setTextColor(Color.parseColor("#000000"));
        myord_line_all.setVisibility(View.GONE);

        myord_tv_unPaid.setTextColor(Color.parseColor("#000000"));
        myord_line_unPaid.setVisibility(View.GONE);

        myord_tv_use.setTextColor(Color.parseColor("#000000"));
        myord_line_use.setVisibility(View.GONE);

        myord_tv_refund.setTextColor(Color.parseColor("#000000"));
        myord_line_refund.setVisibility(View.GONE);

        myord_tv_evaluate.setTextColor(Color.parseColor("#000000"));
        myord_line_evaluate.setVisibility(View.GONE);
    }

    //设置文本及线条的隐藏与显示
    private void selectTextAndLine(String getIntentState) {
        textAndLineGone();
        // A value outside "0" to "4" leaves every tab un-highlighted.
        if (getIntentState.equals("0")) {
            myord_tv_all.setTextColor(Color.parseColor("#E61818"));
            myord_line_all.setVisibility(View.VISIBLE);
        } else if (getIntentState.equals("1")) {
            myord_tv_unPaid.setTextColor(Color.parseColor("#E61818"));
            myord_line_unPaid.setVisibility(View.VISIBLE);
        } else if (getIntentState.equals("2")) {
            myord_tv_use.setTextColor(Color.parseColor("#E61818"));
            myord_line_use.setVisibility(View.VISIBLE);
        } else if (getIntentState.equals("3")) {
            myord_tv_refund.setTextColor(Color.parseColor("#E61818"));
            myord_line_refund.setVisibility(View.VISIBLE);
        } else if (getIntentState.equals("4")) {
            myord_tv_evaluate.setTextColor(Color.parseColor("#E61818"));
            myord_line_evaluate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends a GET request with userId, statusId, currentPage and a fixed pageSize of 10, and
     * handles the reply asynchronously. The try block only catches exceptions thrown while the
     * request is built and queued; network failures arrive in onError. statusId is final so the
     * callback can compare it with the tab that is current when the reply arrives.
     */
    private void loadData(final String statusId) {
        System.out.println("pagerNumber--------------------" + pagerNumber);
        try {
            OkHttpUtils.get()
                    .url(Conf.FindOrderBystatus_id)
                    .addParams("userId", ShareData.getShareStringData("userId"))
                    .addParams("statusId", statusId)
                    .addParams("currentPage", String.valueOf(pagerNumber))
                    .addParams("pageSize", "10")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // pagerNumber is read when the reply arrives, not when the request was
                            // sent, so it decides which indicator gets stopped.
                            if (pagerNumber == 1) {
                                mRefreshLayout.endRefreshing();
                            } else {
                                mRefreshLayout.endLoadingMore();
                                pagerNumber--; // the failed page is asked for again next time
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Indicators are stopped before the tab check below, so even a reply
                            // that gets ignored still ends the spinner.
                            if (pagerNumber == 1) {
                                mRefreshLayout.endRefreshing();
                            } else {
                                mRefreshLayout.endLoadingMore();
                            }

                            System.out.println("订单列表=====================返给的数据为- - - -- - - - -- " + response.toString());
                            // Stored in a field because setData reads it rather than taking a
                            // parameter.
                            myOrderBean = CommonUtil.gson.fromJson(response, MyOrderBean.class);
                            // A reply for a tab left since is dropped.
                            if (!statusId.equals(getIntentUseState)) {
                                return;
                            }
                            // A resultCode of "0" means success. Any other code shows the empty
                            // view on page 1 and leaves the existing rows untouched on later
                            // pages.
                            if (myOrderBean.getResultCode().equals("0")) {
                                setData();
                            } else {
                                if (pagerNumber == 1) {
                                    myorder_rv_list.setVisibility(View.GONE);
                                    myorder_tv_nolist.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置数据
    private void setData() {
        // An empty page shows the empty view only on page 1. On a later page the rows already
        // shown stay visible, and pagerNumber stays where it is, so the next pull-up asks for the
        // page after it. For example, two full pages give 20 rows, and a third page of 4 rows
        // makes 24.
        if (myOrderBean.getData().getList().size() > 0) {
            myorder_rv_list.setVisibility(View.VISIBLE);
            myorder_tv_nolist.setVisibility(View.GONE);
            // Appends to the list; this relies on every caller that resets pagerNumber to 1 having
            // cleared the list first, otherwise the page 1 rows would appear twice.
            myOrderList.addAll(myOrderBean.getData().getList());
            // One adapter over the list, so a further page keeps the scroll position.
            if (myOrderAdapter == null) {
                myOrderAdapter = new MyOrderAdapter(MyorderActivity.this, myOrderList, myOrderClickListener);
                myorder_rv_list.setAdapter(myOrderAdapter);
            }
            // Notifies the whole data set, both for a newly created adapter and for one reused
            // across pages.
            myOrderAdapter.notifyDataSetChanged();
        } else {
            if (pagerNumber == 1) {
                myorder_rv_list.setVisibility(View.GONE);
                myorder_tv_nolist.setVisibility(View.VISIBLE);
            }
        }
    }

    //确认收货
    private void confirmReceiptData(String orderId) {
        // Sends a GET request to the status-update endpoint with status "4". On success it shows
        // the server's message and sends 291, so the current tab reloads from page 1.
        try {
            OkHttpUtils.get()
                    .url(Conf.UpdateStatusBy_id)
                    .addParams("orderId", orderId)
                    .addParams("status", "4")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CommonUtil.showToast(MyorderActivity.this, R.string.load_data_fail);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            System.out.println("取消订单=====================返给的数据为- - - -- - - - -- " + response.toString());
                            CommonBean commonBean = CommonUtil.gson.fromJson(response, CommonBean.class);
                            if (commonBean.getResultCode().equals("0")) {
                                CommonUtil.showToast(MyorderActivity.this, commonBean.getMsg());
                                handler.sendEmptyMessage(291);
                            } else {
                                CommonUtil.showToast(MyorderActivity.this, commonBean.getMsg());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //取消订单
    private void cancelOrderData(String orderId) {
        // Uses the same endpoint and reply handling as confirmReceiptData; only the status value
        // "0" differs.
        try {
            OkHttpUtils.get()
                    .url(Conf.UpdateStatusBy_id)
                    .addParams("orderId", orderId)
                    .addParams("status", "0")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CommonUtil.showToast(MyorderActivity.this, R.string.load_data_fail);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            System.out.println("取消订单=====================返给的数据为- - - -- - - - -- " + response.toString());
                            CommonBean commonBean = CommonUtil.gson.fromJson(response, CommonBean.class);
                            if (commonBean.getResultCode().equals("0")) {
                                CommonUtil.showToast(MyorderActivity.this, commonBean.getMsg());
                                handler.sendEmptyMessage(291);
                            } else {
                                CommonUtil.showToast(MyorderActivity.this, commonBean.getMsg());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //支付选择弹出框
    private void showPayPopwindow() {
        // Inflates a full-screen, focusable popup anchored at the top-left of the root layout. The
        // caller has already reset payStyle to 1, so confirming without tapping an option pays
        // with WeChat.
        View customView = getLayoutInflater().inflate(R.layout.pop_show_pay, null, false);
        payPopupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // With outside touches off and the popup filling the screen, it closes only through the
        // close icon or the confirm button.
        payPopupWindow.setOutsideTouchable(false);
        payPopupWindow.showAsDropDown(myord_ll_layout, 0, 0);

        ImageView popay_iv_close = (ImageView) customView.findViewById(R.id.popay_iv_close);//关闭
        LinearLayout popay_ll_wechat = (LinearLayout) customView.findViewById(R.id.popay_ll_wechat);//微信支付
        final ImageView popay_iv_wechat = (ImageView) customView.findViewById(R.id.popay_iv_wechat);//微信支付选择图标

        LinearLayout popay_ll_ali = (LinearLayout) customView.findViewById(R.id.popay_ll_ali);//支付宝支付
        final ImageView popay_iv_ali = (ImageView) customView.findViewById(R.id.popay_iv_ali);//支付宝支付选择图标

        LinearLayout popay_ll_account = (LinearLayout) customView.findViewById(R.id.popay_ll_account);//余额支付
        final ImageView popay_iv_account = (ImageView) customView.findViewById(R.id.popay_iv_account);//余额支付选择图标

        TextView popay_tv_sure = (TextView) customView.findViewById(R.id.popay_tv_sure);//确认

        popay_iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payPopupWindow.dismiss();
            }
        });

        popay_ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option sets payStyle and swaps all three icons, so only the chosen option
                // shows the choice image.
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
                // The popup is dismissed right after the asynchronous request starts, not after it
                // finishes.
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

    //微信支付接口
    private void loadWeiXinData() {
        // First step of a WeChat payment: a POST request with the orderId and payTheWay "0". On
        // success it sends 292 to the handler, which then fetches the payment parameters in
        // loadWeiXinPaymentData.
        try {
            OkHttpUtils.post()
                    .url(Conf.WxOrder_id)//post请求
                    .addParams("orderId", payOrderId)
                    .addParams("payTheWay", "0")//0微信
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CommonUtil.showToast(MyorderActivity.this, R.string.load_data_fail);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            System.out.println("返给的数据为- - loadWeiXinData- -- - - - -- " + response.toString());
                            CommonBean commonBean = CommonUtil.gson.fromJson(response, CommonBean.class);
                            if (commonBean.getResultCode().equals("0")) {
                                handler.sendEmptyMessage(292);
                            } else {
                                CommonUtil.showToast(MyorderActivity.this, commonBean.getMsg());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //微信支付接口
    private void loadWeiXinPaymentData() {
        // Second step of a WeChat payment: a POST request with only the orderId. The parsed reply
        // is kept in weiXinPayBean for message 293 to build the PayReq from.
        try {
            OkHttpUtils.post()
                    .url(Conf.WxPayment_id)
                    .addParams("orderId", payOrderId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CommonUtil.showToast(MyorderActivity.this, R.string.load_data_fail);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            System.out.println("loadWeiXinPaymentData- -- - - - -- " + response.toString());
                            weiXinPayBean = CommonUtil.gson.fromJson(response, WeiXinPayBean.class);
                            // Only a reply with its payment data goes on to WeChat.
                            if (weiXinPayBean.getData() != null) {
                                handler.sendEmptyMessage(293);
                            } else {
                                CommonUtil.showToast(MyorderActivity.this, weiXinPayBean.getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //支付宝支付接口
    private void loadAliPayData() {
        // Sends a POST request with the order id and tradeType "0". Success is checked by
        // comparing the string "true"; on success the reply's message is used as the order string
        // handed to MyALipayUtils. A reply that isn't "true" ends here without a toast.
        try {
            OkHttpUtils.post()//post请求
                    .url(Conf.GetAlipayInfo_id)
                    .addParams("id", payOrderId)
                    .addParams("tradeType", "0")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CommonUtil.showToast(MyorderActivity.this, R.string.load_data_fail);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            AliPayBean aliPayBean = CommonUtil.gson.fromJson(response, AliPayBean.class);
                            // Writes "1" under the key "1" on every reply, before success is
                            // checked.
                            ShareData.setShareStringData("1", "1");
                            if (aliPayBean.getSuccess().equals("true")) {
                                String orderInfo = aliPayBean.getMessage();

                                // Stores the unit price under "temporaryOrderid" before handing
                                // off, as the WeChat (293) and balance (294) paths also do.
                                ShareData.setShareStringData("temporaryOrderid", payOrderMoney);

                                MyALipayUtils.ALiPayBuilder builder = new MyALipayUtils.ALiPayBuilder();
                                builder.build().toALiPay(MyorderActivity.this, orderInfo);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //输入支付密码弹出框
    private void inputPayPassword() {
        // Opens a second full-screen popup in the same way as the method picker. The set-password
        // link opens PayPasswordActivity and leaves this popup open.
        View customView = getLayoutInflater().inflate(R.layout.pop_show_payment, null, false);
        payMentPopupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        payMentPopupWindow.setOutsideTouchable(false);
        payMentPopupWindow.showAsDropDown(myord_ll_layout, 0, 0);

        ImageView poppayment_iv_close = (ImageView) customView.findViewById(R.id.poppayment_iv_close);//关闭
        final EditText poppayment_et_pwd = (EditText) customView.findViewById(R.id.poppayment_et_pwd);//密码
        TextView poppayment_tv_set = (TextView) customView.findViewById(R.id.poppayment_tv_set);//设置支付密码
        TextView poppayment_tv_sure = (TextView) customView.findViewById(R.id.poppayment_tv_sure);//确认

        poppayment_iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payMentPopupWindow.dismiss();
            }
        });

        poppayment_tv_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyorderActivity.this, PayPasswordActivity.class);
                startActivity(intent);
            }
        });

        poppayment_tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty password shows a toast and keeps the popup open; otherwise the request
                // is sent and the popup closes at once.
                if (TextUtils.isEmpty(poppayment_et_pwd.getText().toString())) {
                    CommonUtil.showToast(MyorderActivity.this, "请输入支付密码");
                } else {
                    loadBalancePayData(poppayment_et_pwd.getText().toString());
                    payMentPopupWindow.dismiss();
                }
            }
        });
    }

    //余额支付
    private void loadBalancePayData(String payPassword) {
        // Sends a POST request with the userId, the typed password and the single payOrderId as
        // orderIds. A success value of "true" sends 294; any other reply shows the server's
        // message.
        try {
            OkHttpUtils.post()//post请求
                    .url(Conf.PayCharge_id)
                    .addParams("userId", ShareData.getShareStringData("userId"))
                    .addParams("payPassword", payPassword)
                    .addParams("orderIds", payOrderId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CommonUtil.showToast(MyorderActivity.this, R.string.load_data_fail);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            System.out.println("余额支付返给的数据为-----------" + response);

                            commonPaymentBean = CommonUtil.gson.fromJson(response, CommonPaymentBean.class);
                            if (commonPaymentBean.getSuccess().equals("true")) {
                                handler.sendEmptyMessage(294);
                            } else {
                                CommonUtil.showToast(MyorderActivity.this, commonPaymentBean.getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Given to the adapter as the click listener for row buttons, so v is the tapped button
     * itself. View.findViewById returns the view itself when the id matches, so one of the two
     * lookups is v, and only that button's tag is read. The tag is cast to an int row index, and
     * the label text chooses the action, so these strings must match the labels the adapter sets.
     */
    private View.OnClickListener myOrderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            item_myord_tv_left = (TextView) v.findViewById(R.id.item_myord_tv_left);
            item_myord_tv_right = (TextView) v.findViewById(R.id.item_myord_tv_right);
            switch (v.getId()) {
                case R.id.item_myord_tv_left://左边按钮
                    btnPosition = (int) item_myord_tv_left.getTag();
                    // Only 取消订单 and 确认收货 trigger an action here; any other label on the left
                    // button does nothing.
                    if (item_myord_tv_left.getText().toString().equals("取消订单")) {
                        cancelOrderData(myOrderList.get(btnPosition).getOrder_id());
                    } else if (item_myord_tv_left.getText().toString().equals("确认收货")) {
                        confirmReceiptData(myOrderList.get(btnPosition).getOrder_id());
                    }
                    break;
                case R.id.item_myord_tv_right://右边按钮
                    btnPosition = (int) item_myord_tv_right.getTag();
                    String btnRight = item_myord_tv_right.getText().toString();
                    // 付款 saves the order id and price, then opens the method picker. 查看物流 passes
                    // the shipping code and name, 评价 passes the goods and order ids, and 确认收货 does
                    // the same as the left button.
                    if (btnRight.equals("付款")) {
                        payOrderId = myOrderList.get(btnPosition).getOrder_id();
                        payOrderMoney = myOrderList.get(btnPosition).getUnit_price();

                        // Reset for each order, so an option picked for an earlier order doesn't
                        // carry over.
                        payStyle = 1;
                        showPayPopwindow();
                    } else if (btnRight.equals("查看物流")) {

                        Intent startSeeLogistics = new Intent(MyorderActivity.this, SeeLogisticsActivity.class);
                        startSeeLogistics.putExtra("shippingCode", myOrderList.get(btnPosition).getShippingCode());
                        startSeeLogistics.putExtra("shippingName", myOrderList.get(btnPosition).getShippingName());
                        startActivity(startSeeLogistics);

                    } else if (btnRight.equals("评价")) {
                        Intent startEvaluate = new Intent(MyorderActivity.this, CommentActivity.class);
                        startEvaluate.putExtra("goodsId", myOrderList.get(btnPosition).getGoods_id());
                        startEvaluate.putExtra("orderId", myOrderList.get(btnPosition).getOrder_id());
                        startActivity(startEvaluate);
                    } else if (btnRight.equals("确认收货")) {
                        confirmReceiptData(myOrderList.get(btnPosition).getOrder_id());
                    }
                    break;
            }
        }
    };

    /**
     * Created on the main thread when the activity is built, so these messages run there,
     * including after network replies. 291 reloads page 1 of the current tab, 292 fetches the
     * WeChat payment parameters, 293 sends the WeChat PayReq, and 294 opens the success screen.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 291) {//刷新订单
                // Reloads the same way as a pull-down, but without showing the refresh indicator.
                pagerNumber = 1;
                myOrderList.clear();
                loadData(getIntentUseState);
            }

            if (msg.what == 292) {
                loadWeiXinPaymentData();
            }

            if (msg.what == 293) {
                // Stores the unit price before leaving for WeChat, matching the Alipay and balance
                // paths.
                ShareData.setShareStringData("temporaryOrderid", payOrderMoney);
                // The PayReq is built and sent on a new thread, reading the weiXinPayBean fields
                // at that moment.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayReq request = new PayReq();
                        request.appId = weiXinPayBean.getData().getAppid(); //公众账号id appid
                        request.partnerId = weiXinPayBean.getData().getPartnerid();//商户号
                        request.prepayId = weiXinPayBean.getData().getPrepayId();//预支付交易会话ID --统一下单接口返回的 prepay_id 参数值
                        request.packageValue = "Sign=WXPay"; //固定值 扩展字段，这里固定填写Sign=WXPay
                        request.nonceStr = weiXinPayBean.getData().getNonceStr();//随机字符串
                        request.timeStamp = weiXinPayBean.getData().getTimeStamp();//时间戳 秒为单位
                        request.sign = weiXinPayBean.getData().getSign();//签名
                        wxApi.sendReq(request);

                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            if (msg.what == 294) {
                ShareData.setShareStringData("temporaryOrderid", payOrderMoney);
                // Balance payment is settled by the server's reply itself, so the success screen
                // opens at once.
                Intent intent = new Intent(MyorderActivity.this, PaySuccessActivity.class);
                startActivity(intent);
            }

        }
    };
}
