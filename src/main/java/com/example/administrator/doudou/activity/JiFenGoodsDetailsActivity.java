/*
 * Shows one goods item, named by the "goodId" intent extra, and lets the user collect it, add it
 * to the cart, buy it or open a chat. onCreate binds the views, registers every clickable view
 * with onClick, then requests the details. A reply with code "0" goes to setData, which fills the
 * views and stores the price that the buy branch later depends on. Comments are requested only
 * when their tab is tapped, and each reply replaces the list and the adapter. The collection state
 * lives in isCollect, which onClick flips before each request and the callbacks restore when a
 * request fails.
 */
package com.example.administrator.doudou.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.doudou.MainActivity;
import com.example.administrator.doudou.R;
import com.example.administrator.doudou.adapter.GoodsDetailsCommentAdapter;
import com.example.administrator.doudou.bean.CommonBean;
import com.example.administrator.doudou.bean.GoodsDetailsBean;
import com.example.administrator.doudou.bean.GoodsDetailsCommentBean;
import com.example.administrator.doudou.utils.CommonUtil;
import com.example.administrator.doudou.utils.Conf;
import com.example.administrator.doudou.utils.GlideImageLoader;
import com.example.administrator.doudou.utils.HttpUtil;
import com.example.administrator.doudou.utils.ShareData;
import com.m7.imkfsdk.chat.ChatActivity;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class JiFenGoodsDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView common_iv_back;
    private TextView common_tv_title;

    /**
     * Fed by setData with the image list cut from one comma-separated string, then started there.
     */
    private Banner goddet_banner_gallery;
    private TextView goddet_tv_price;
    private TextView goddet_tv_tax;
    private TextView goddet_tv_name, goddet_tv_express;
    private TextView goddet_tv_volume;

    private LinearLayout goddet_ll_collection;
    private ImageView goddet_iv_collection;

    private LinearLayout goddet_ll_details;
    private TextView goddet_tv_details;
    private View goddet_vw_details;
    private ImageView goddet_iv_goodsPic;

    private LinearLayout goddet_ll_comment;
    private TextView goddet_tv_comment;
    private View goddet_vw_comment;
    private RecyclerView goddet_rv_commentlist;

    private LinearLayout goddet_ll_home, goddet_ll_service;
    private TextView goddet_ll_cart, goddet_ll_buy;

    /**
     * Read from the "goodId" extra in initEvent and null when the extra is absent; requests send
     * it under "id", "goodsId" or "goods_id" depending on the endpoint.
     */
    private String getGoodId;
    private GoodsDetailsBean goodsDetailsBean;
    private GoodsDetailsCommentBean goodsDetailsCommentBean;

    /**
     * Created once in initEvent and refilled in place by setCommentData, so the adapter always
     * receives this same list object.
     */
    private List<GoodsDetailsCommentBean.GoodsDetailsCommentData> goodsDetailsCommentDataList;

    private GoodsDetailsCommentAdapter goodsDetailsCommentAdapter;
    /**
     * Set by setData from the server's favourite flag, flipped by onClick before each add or
     * delete request, and restored by those requests' failure branches.
     */
    private int isCollect = 0;//0 未被收藏   1 已被收藏
    /**
     * Raw favourite value from the details reply; only the exact string "1" counts as collected.
     */
    private String isFavourite;
    /**
     * Banner source string that setData splits into the banner list after removing spaces.
     */
    private String bannerImageList;
    /**
     * Stays null until a successful details reply, and the buy tap does nothing while it is null.
     */
    private String goodPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_jifengoods_details);
        // Must run after setContentView, because every findViewById in initView needs the inflated
        // layout.
        initView();
    }

    private void initView() {
        common_iv_back = (ImageView) findViewById(R.id.common_iv_back);
        common_tv_title = (TextView) findViewById(R.id.common_tv_title);
        goddet_banner_gallery = (Banner) findViewById(R.id.goddet_banner_gallery);
        goddet_tv_price = (TextView) findViewById(R.id.goddet_tv_price);
        goddet_tv_tax = (TextView) findViewById(R.id.goddet_tv_tax);
        goddet_tv_name = (TextView) findViewById(R.id.goddet_tv_name);
        goddet_tv_express = (TextView) findViewById(R.id.goddet_tv_express);
        goddet_tv_volume = (TextView) findViewById(R.id.goddet_tv_volume);
        goddet_ll_collection = (LinearLayout) findViewById(R.id.goddet_ll_collection);
        goddet_iv_collection = (ImageView) findViewById(R.id.goddet_iv_collection);
        goddet_ll_details = (LinearLayout) findViewById(R.id.goddet_ll_details);
        goddet_tv_details = (TextView) findViewById(R.id.goddet_tv_details);
        goddet_vw_details = findViewById(R.id.goddet_vw_details);
        goddet_iv_goodsPic = (ImageView) findViewById(R.id.goddet_iv_goodsPic);
        goddet_ll_comment = (LinearLayout) findViewById(R.id.goddet_ll_comment);
        goddet_tv_comment = (TextView) findViewById(R.id.goddet_tv_comment);
        goddet_vw_comment = findViewById(R.id.goddet_vw_comment);
        goddet_rv_commentlist = (RecyclerView) findViewById(R.id.goddet_rv_commentlist);
        // Vertical list of comments; fixed size tells RecyclerView that adapter changes do not
        // alter the view's own size, and nested scrolling is switched off for it.
        goddet_rv_commentlist.setLayoutManager(new LinearLayoutManager(this));
        goddet_rv_commentlist.setHasFixedSize(true);
        goddet_rv_commentlist.setNestedScrollingEnabled(false);

        goddet_ll_home = (LinearLayout) findViewById(R.id.goddet_ll_home);
        goddet_ll_service = (LinearLayout) findViewById(R.id.goddet_ll_service);
        goddet_ll_cart = (TextView) findViewById(R.id.goddet_ll_cart);
        goddet_ll_buy = (TextView) findViewById(R.id.goddet_ll_buy);

        // Called last because initEvent sets listeners and text on the views bound above.
        initEvent();
    }

    private void initEvent() {
        common_tv_title.setText("商品详情");
        common_iv_back.setOnClickListener(this);

        goddet_ll_collection.setOnClickListener(this);

        goddet_ll_details.setOnClickListener(this);
        goddet_ll_comment.setOnClickListener(this);
        goddet_ll_home.setOnClickListener(this);
        goddet_ll_service.setOnClickListener(this);
        goddet_ll_cart.setOnClickListener(this);
        goddet_ll_buy.setOnClickListener(this);

        // Read before loadData, which sends this id; with no extra every request carries null.
        getGoodId = getIntent().getStringExtra("goodId");
        System.out.println("getGoodId-------------------------" + getGoodId);

        // Created here so the list exists before any comment reply can arrive.
        goodsDetailsCommentDataList = new ArrayList<GoodsDetailsCommentBean.GoodsDetailsCommentData>();

        // Asynchronous; until it answers, goodPrice is null and isCollect keeps its default 0.
        loadData();
    }

    @Override
    public void onClick(View v) {
        // Every case is a view registered with this listener in initEvent; any other id falls
        // through with no effect.
        switch (v.getId()) {
            case R.id.goddet_ll_collection:
                // The flag flips before the request returns, and a refused or failed reply flips it
                // back, so the next tap sends the request that matches the icon. The icon only
                // changes once the server answers with result code "0".
                if (isCollect == 0) {
                    isCollect = 1;
                    loadAddCollectData();
                } else {
                    isCollect = 0;
                    loadDeleteCollectData();
                }
                break;
            // Details tab: marks its label with the highlight colour and underline, dims the
            // comment tab, and swaps the picture in for the list without any request.
            case R.id.goddet_ll_details:
                goddet_tv_details.setTextColor(Color.parseColor("#ee0032"));
                goddet_vw_details.setVisibility(View.VISIBLE);
                goddet_tv_comment.setTextColor(Color.parseColor("#333333"));
                goddet_vw_comment.setVisibility(View.GONE);

                goddet_iv_goodsPic.setVisibility(View.VISIBLE);
                goddet_rv_commentlist.setVisibility(View.GONE);
                break;
            // Comment tab: every tap sends a new comment request, so repeated taps rebuild the
            // list each time.
            case R.id.goddet_ll_comment:
                goddet_tv_details.setTextColor(Color.parseColor("#333333"));
                goddet_vw_details.setVisibility(View.GONE);
                goddet_tv_comment.setTextColor(Color.parseColor("#ee0032"));
                goddet_vw_comment.setVisibility(View.VISIBLE);

                goddet_iv_goodsPic.setVisibility(View.GONE);
                goddet_rv_commentlist.setVisibility(View.VISIBLE);
                loadComment();
                break;
            // Opens the main screen and finishes this one, so Back does not return to this item.
            case R.id.goddet_ll_home:
                Intent home = new Intent(JiFenGoodsDetailsActivity.this, MainActivity.class);
                startActivity(home);
                finish();
                break;
            // Same login gate as the cart and buy cases: TextUtils.isEmpty is true for both null
            // and "", so a missing user id shows a toast and opens LoginActivity while this screen
            // stays open.
            case R.id.goddet_ll_service:
                if (TextUtils.isEmpty(ShareData.getShareStringData("userId"))) {
                    CommonUtil.showToast(JiFenGoodsDetailsActivity.this, "请先登录");
                    Intent intent = new Intent(JiFenGoodsDetailsActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // The chat helper is initialised with the stored nickname and user id on every
                    // tap, before ChatActivity starts.
                    MainActivity.helper.initSdkChat("YOUR_CHAT_ACCESS_ID", ShareData.getShareStringData("userNickName"), ShareData.getShareStringData("userId"));
                    Intent service = new Intent(JiFenGoodsDetailsActivity.this, ChatActivity.class);
                    startActivity(service);
                }
                break;
            case R.id.goddet_ll_cart:
                if (TextUtils.isEmpty(ShareData.getShareStringData("userId"))) {
                    CommonUtil.showToast(JiFenGoodsDetailsActivity.this, "请先登录");
                    Intent intent = new Intent(JiFenGoodsDetailsActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Runs only with a stored user id; the quantity is fixed at one per tap.
                    loadCart();
                }
                break;
            // With a price loaded, the branch uses an exact string match: "0.00" opens
            // JiFenSureGoodOrderActivity, and any other text, even "0" or "0.0", opens
            // SureGoodOrderActivity; both receive the id under "goodsId".
            case R.id.goddet_ll_buy:
                if (TextUtils.isEmpty(ShareData.getShareStringData("userId"))) {
                    CommonUtil.showToast(JiFenGoodsDetailsActivity.this, "请先登录");
                    Intent intent = new Intent(JiFenGoodsDetailsActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (goodPrice == null) {
                        // Until the details arrive there is no price, and the tap does nothing.
                    } else if (goodPrice.equals("0.00")) {
                        Intent intent = new Intent(JiFenGoodsDetailsActivity.this, JiFenSureGoodOrderActivity.class);
                        intent.putExtra("goodsId", getGoodId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(JiFenGoodsDetailsActivity.this, SureGoodOrderActivity.class);
                        intent.putExtra("goodsId", getGoodId);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.common_iv_back:
                // Back arrow closes this screen only.
                finish();
                break;
        }
    }

    /**
     * Marks the item as collected for the stored user. A failed request leaves the icon unchanged
     * and sets the flag back.
     */
    private void loadAddCollectData() {
        try {
            // Form post with the goods and user ids; the reply decides whether the flag set in
            // onClick stands.
            OkHttpUtils
                    .post()
                    .url(Conf.Addfavorite_id)
                    .addParams("goodsId", getGoodId)
                    .addParams("userId", ShareData.getShareStringData("userId"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CommonUtil.showToast(JiFenGoodsDetailsActivity.this, R.string.load_data_fail);
                            isCollect = 0; // failed: back to not collected
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            System.out.println("添加收藏返给的数据为- - - -- - - - -- " + response.toString());
                            // Only the result code and message of the reply are used.
                            CommonBean commonBean = CommonUtil.gson.fromJson(response, CommonBean.class);
                            if (commonBean.getResultCode().equals("0")) {
                                // Only a success response switches the icon to the collected
                                // image. Any other result shows the server message, keeps the
                                // old icon and sets the flag back to not collected.
                                goddet_iv_collection.setImageResource(R.mipmap.mine_shoucang);
                                CommonUtil.showToast(JiFenGoodsDetailsActivity.this, commonBean.getMsg());
                            } else {
                                CommonUtil.showToast(JiFenGoodsDetailsActivity.this, commonBean.getMsg());
                                isCollect = 0; // refused: back to not collected
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the item from the user's collection. The icon reverts to the plain image only on
     * result code "0"; any other code sets the flag back to collected.
     */
    private void loadDeleteCollectData() {
        try {
            OkHttpUtils
                    .post()
                    .url(Conf.Delfavorite_id)
                    .addParams("goodsId", getGoodId)
                    .addParams("userId", ShareData.getShareStringData("userId"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CommonUtil.showToast(JiFenGoodsDetailsActivity.this, R.string.load_data_fail);
                            isCollect = 1; // failed: back to collected
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            System.out.println("删除收藏返给的数据为- - - -- - - - -- " + response.toString());
                            CommonBean commonBean = CommonUtil.gson.fromJson(response, CommonBean.class);
                            if (commonBean.getResultCode().equals("0")) {
                                // Restores the plain icon, matching the flag that onClick already
                                // cleared.
                                goddet_iv_collection.setImageResource(R.mipmap.shoucang);
                                CommonUtil.showToast(JiFenGoodsDetailsActivity.this, commonBean.getMsg());
                            } else {
                                CommonUtil.showToast(JiFenGoodsDetailsActivity.this, commonBean.getMsg());
                                isCollect = 1; // refused: back to collected
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one unit of this item to the stored user's cart through the JSON helper; the server
     * message is toasted whatever the result code, and the collection state is not touched.
     */
    private void loadCart() {
        ArrayMap<String, Object> dataMap = new ArrayMap<String, Object>();
        dataMap.put("goodsId", getGoodId);
        dataMap.put("userId", ShareData.getShareStringData("userId"));
        // Quantity is sent as the string "1", so each tap asks the server for one more unit.
        dataMap.put("num", "1");
        // getResponse receives the raw reply text, which is parsed into CommonBean for its message
        // only.
        HttpUtil.postJsonDataFromNet(this, Conf.AddShoppingCart_do, dataMap, new HttpUtil.PostCallBack() {
            @Override
            public void getResponse(String response) {
                CommonBean commonBean = CommonUtil.gson.fromJson(response, CommonBean.class);
                CommonUtil.showToast(JiFenGoodsDetailsActivity.this, commonBean.getMsg());
            }
        });
    }

    /**
     * Requests the item with the stored user id; the reply's favourite field later drives the
     * collection icon in setData.
     */
    private void loadData() {
        try {
            OkHttpUtils
                    .post()
                    .url(Conf.SelGoodsById_do)
                    .addParams("id", getGoodId)
                    .addParams("userId", ShareData.getShareStringData("userId"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CommonUtil.showToast(JiFenGoodsDetailsActivity.this, R.string.load_data_fail);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            System.out.println("返给的数据为- - - -- - - - -- " + response.toString());
                            // Kept in a field because setData reads all its values from it rather
                            // than from a parameter.
                            goodsDetailsBean = CommonUtil.gson.fromJson(response, GoodsDetailsBean.class);
                            System.out.println("code 的值为- - - -- - - - -- " + goodsDetailsBean.getResultCode());
                            // Only code "0" fills the views; any other code shows the server
                            // message and leaves goodPrice null, so the buy tap stays inert.
                            if (goodsDetailsBean.getResultCode().equals("0")) {
                                setData();
                            } else {
                                CommonUtil.showToast(JiFenGoodsDetailsActivity.this, goodsDetailsBean.getMsg());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills every detail view from goodsDetailsBean and must run only after a successful details
     * reply.
     */
    private void setData() {
        goodPrice = goodsDetailsBean.getData().getNew_price();
        System.out.println("goodPrice----------------------" + goodPrice);

        // Joins the points amount and the price, for example buy_integration "100" and new_price
        // "9.90" give "100积分+¥9.90".
        goddet_tv_price.setText(goodsDetailsBean.getData().getBuy_integration() + "积分+¥" + goodsDetailsBean.getData().getNew_price());
        goddet_tv_name.setText(goodsDetailsBean.getData().getCaption());

        // Only the exact string "0" shows free delivery; "5" becomes "快递:5元", while "0.00" would
        // be shown as "快递:0.00元".
        if (goodsDetailsBean.getData().getPostage().equals("0")) {
            goddet_tv_express.setText("快递:免运费");
        } else {
            goddet_tv_express.setText("快递:" + goodsDetailsBean.getData().getPostage() + "元");
        }
        goddet_tv_volume.setText("月销:" + goodsDetailsBean.getData().getSales_volume());
        // Overwrites any flag left from taps made before the reply, so the server value wins: "1"
        // gives the filled icon and any other value the plain one.
        isFavourite = goodsDetailsBean.getData().getFavourite();
        if (isFavourite.equals("1")) {
            isCollect = 1;
            goddet_iv_collection.setImageResource(R.mipmap.mine_shoucang);
        } else {
            isCollect = 0;
            goddet_iv_collection.setImageResource(R.mipmap.shoucang);
        }

        bannerImageList = goodsDetailsBean.getData().getWheel_planting();
        // Spaces are removed before splitting, so "a.jpg, b.jpg" becomes the two entries "a.jpg"
        // and "b.jpg"; Arrays.asList returns a fixed-size list.
        List<String> bannerImagesList = Arrays.asList(bannerImageList.replace(" ", "").split(","));
        goddet_banner_gallery.setImageLoader(new GlideImageLoader());
        goddet_banner_gallery.setImages(bannerImagesList);
        goddet_banner_gallery.setBannerStyle(0);
        // Started only after the loader and images are set, because the banner draws from both.
        goddet_banner_gallery.start();

        // Makes the detail picture a square as wide as the screen: on a screen 1080 pixels wide,
        // the view becomes 1080 by 1080.
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        int width = metrics.widthPixels;
        ViewGroup.LayoutParams params = goddet_iv_goodsPic.getLayoutParams();
        params.width = width;
        params.height = width;

        goddet_iv_goodsPic.setLayoutParams(params);

        // Loads the detail picture into the view only after it has been resized.
        CommonUtil.displayImageOptions(goodsDetailsBean.getData().getGood_detail_pic(), goddet_iv_goodsPic);
    }

    /**
     * Requests the comments by goods id under "goods_id" and sends no user id; a reply with code
     * "0" goes to setCommentData.
     */
    private void loadComment() {
        try {
            OkHttpUtils.post()
                    .url(Conf.SelEvaluate_do)
                    .addParams("goods_id", getGoodId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CommonUtil.showToast(JiFenGoodsDetailsActivity.this, R.string.load_data_fail);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            System.out.println("返给的数据为- - - loadComment-- - - - -- " + response.toString());
                            goodsDetailsCommentBean = CommonUtil.gson.fromJson(response, GoodsDetailsCommentBean.class);
                            if (goodsDetailsCommentBean.getResultCode().equals("0")) {
                                setCommentData();
                            } else {
                                CommonUtil.showToast(JiFenGoodsDetailsActivity.this, goodsDetailsCommentBean.getMsg());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCommentData() {
        // Clearing and then adding replaces the previous comments instead of appending, and a new
        // adapter is set on every reply rather than notifying the old one.
        goodsDetailsCommentDataList.clear();
        goodsDetailsCommentDataList.addAll(goodsDetailsCommentBean.getData());
        goodsDetailsCommentAdapter = new GoodsDetailsCommentAdapter(this, goodsDetailsCommentDataList);
        goddet_rv_commentlist.setAdapter(goodsDetailsCommentAdapter);
    }
}
