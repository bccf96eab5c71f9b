/*
 * Loads one product by the id passed in the "goodId" intent extra and shows its price, name,
 * shipping, sales, banner images, detail picture and comments. onCreate binds the views in
 * initView, then initEvent wires the listeners, reads the id and calls loadData. loadData's reply
 * goes to setData, which fills the views and sets the collection state. After that, taps send
 * their own requests. The collection toggle uses loadAddCollectData and loadDeleteCollectData,
 * which share isCollect. The comments tab uses loadComment and setCommentData, and the cart button
 * uses loadCart. Service, cart and buy first require a stored userId. Each network callback writes
 * straight to the views.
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

/**
 * 商品详情
 */

public class GoodsDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView common_iv_back;
    private TextView common_tv_title;

    private Banner goddet_banner_gallery;
    private TextView goddet_tv_price;
    private TextView goddet_tv_tax;
    private TextView goddet_tv_integral;
    private TextView goddet_tv_name;
    private TextView goddet_tv_express;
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
    private TextView goddet_tv_nocomment;
    private LinearLayout goddet_ll_home;
    private LinearLayout goddet_ll_service;
    private TextView goddet_ll_cart;
    private TextView goddet_ll_buy;

    /**
     * Comma-separated image address string from the details reply; setData splits it into the
     * banner's image list.
     */
    private String bannerImageList;
    /**
     * 0 means not collected and 1 means collected. The collection branch in onClick, the refused
     * collect and un-collect replies, and setData write it.
     */
    private int isCollect=0;
    /**
     * Raw favourite flag from the details reply. setData treats "1" as collected and any other
     * value as not collected.
     */
    private String isFavourite;
    /**
     * Product id from the intent. Every request sends it, and the buy button passes it on under
     * the key "goodsId".
     */
    private String getGoodId;
    /**
     * Last details reply. Only loadData sets it, and setData reads it only after a "0" result
     * code.
     */
    private GoodsDetailsBean goodsDetailsBean;
    private GoodsDetailsCommentBean goodsDetailsCommentBean;
    /**
     * Backing list for the comment adapter. initEvent creates it, and setCommentData clears and
     * refills it on each successful comment load.
     */
    private List<GoodsDetailsCommentBean.GoodsDetailsCommentData> goodsDetailsCommentDataList;
    /**
     * Rebuilt on every successful comment load and set on the list again.
     */
    private GoodsDetailsCommentAdapter goodsDetailsCommentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_goods_details);

        initView();
    }

    private void initView() {
        common_iv_back= (ImageView) findViewById(R.id.common_iv_back);
        common_tv_title= (TextView) findViewById(R.id.common_tv_title);

        goddet_banner_gallery= (Banner) findViewById(R.id.goddet_banner_gallery);
        goddet_tv_price= (TextView) findViewById(R.id.goddet_tv_price);
        goddet_tv_tax= (TextView) findViewById(R.id.goddet_tv_tax);
        goddet_tv_integral= (TextView) findViewById(R.id.goddet_tv_integral);
        goddet_tv_name= (TextView) findViewById(R.id.goddet_tv_name);
        goddet_tv_express= (TextView) findViewById(R.id.goddet_tv_express);
        goddet_tv_volume= (TextView) findViewById(R.id.goddet_tv_volume);
        goddet_ll_collection= (LinearLayout) findViewById(R.id.goddet_ll_collection);
        goddet_iv_collection= (ImageView) findViewById(R.id.goddet_iv_collection);
        goddet_ll_details= (LinearLayout) findViewById(R.id.goddet_ll_details);
        goddet_tv_details= (TextView) findViewById(R.id.goddet_tv_details);
        goddet_vw_details=  findViewById(R.id.goddet_vw_details);
        goddet_iv_goodsPic= (ImageView) findViewById(R.id.goddet_iv_goodsPic);
        goddet_ll_comment= (LinearLayout) findViewById(R.id.goddet_ll_comment);
        goddet_tv_comment= (TextView) findViewById(R.id.goddet_tv_comment);
        goddet_vw_comment=  findViewById(R.id.goddet_vw_comment);
        goddet_rv_commentlist= (RecyclerView) findViewById(R.id.goddet_rv_commentlist);
        // The comment list stacks rows vertically with a fixed size and takes no part in nested
        // scrolling.
        goddet_rv_commentlist.setLayoutManager(new LinearLayoutManager(this));
        goddet_rv_commentlist.setHasFixedSize(true);
        goddet_rv_commentlist.setNestedScrollingEnabled(false);
        goddet_tv_nocomment= (TextView) findViewById(R.id.goddet_tv_nocomment);
        goddet_ll_home= (LinearLayout) findViewById(R.id.goddet_ll_home);
        goddet_ll_service= (LinearLayout) findViewById(R.id.goddet_ll_service);
        goddet_ll_cart= (TextView) findViewById(R.id.goddet_ll_cart);
        goddet_ll_buy= (TextView) findViewById(R.id.goddet_ll_buy);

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

        // The extra is read under "goodId", while the order screen is started with "goodsId".
        getGoodId=getIntent().getStringExtra("goodId");
        System.out.println("getGoodId-------------------------"+getGoodId);

        // Created before any comment load so that setCommentData always has a list to clear and
        // fill.
        goodsDetailsCommentDataList =new ArrayList<>();
        
        // Called last so that the product id is already read when the details request is built.
        loadData(); //网络获取数据，设置商品的一些信息
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //收藏
            case R.id.goddet_ll_collection:
                // isCollect holds the tapped state: 0 is not collected, 1 is collected. It flips
                // as soon as the user taps, before the server answers; a refused or failed reply
                // flips it back, and setData resets it from the server's favourite flag.
                if (isCollect==0){
                    isCollect=1;
                    loadAddCollectData();
                }else {
                    isCollect=0;  //收藏置零，表示取消收藏
                    loadDeleteCollectData(); //取消收藏
                }
                break;
            //详情
            case R.id.goddet_ll_details:
                // Details tab: highlights its own label and underline, resets the comment tab's
                // label, shows the detail picture and hides both the comment list and the
                // no-comment label.
                goddet_tv_details.setTextColor(Color.parseColor("#ee0032"));
                goddet_vw_details.setVisibility(View.VISIBLE);
                goddet_tv_comment.setTextColor(Color.parseColor("#333333"));
                goddet_vw_comment.setVisibility(View.GONE);
                goddet_iv_goodsPic.setVisibility(View.VISIBLE);
                goddet_rv_commentlist.setVisibility(View.GONE);
                goddet_tv_nocomment.setVisibility(View.GONE);
                break;
            //评论
            case R.id.goddet_ll_comment:
                // Comments tab: swaps the highlight and hides the picture, but leaves the list and
                // the no-comment label unchanged. The reply from loadComment decides which of the
                // two to show, and each tap on this tab requests the comments again.
                goddet_tv_details.setTextColor(Color.parseColor("#333333"));
                goddet_vw_details.setVisibility(View.GONE);
                goddet_tv_comment.setTextColor(Color.parseColor("#ee0032"));
                goddet_vw_comment.setVisibility(View.VISIBLE);
                goddet_iv_goodsPic.setVisibility(View.GONE);
                loadComment();
                break;
            //首页
            case R.id.goddet_ll_home:
                // Opens MainActivity and closes this page, so back navigation does not return
                // here.
                Intent home=new Intent(this,MainActivity.class);
                startActivity(home);
                this.finish();
                break;
            //客服
            case R.id.goddet_ll_service:
                // An empty or absent stored userId counts as not logged in. A toast appears and
                // the login screen opens, and this page stays underneath. The same check guards
                // the cart and buy buttons.
                if (TextUtils.isEmpty(ShareData.getShareStringData("userId"))){
                    CommonUtil.showToast(this,"请先登录");
                    Intent intent=new Intent(this,LoginActivity.class);
                    startActivity(intent);
                }else {
                    // The chat SDK is set up with the stored nickname and userId before
                    // ChatActivity is opened.
                    MainActivity.helper.initSdkChat("YOUR_ACCESS_ID",
                            ShareData.getShareStringData("userNickName"),
                            ShareData.getShareStringData("userId"));
                    Intent service=new Intent(this,ChatActivity.class);
                    startActivity(service);
                }
                break;
            //加入购物车
            case R.id.goddet_ll_cart:
                if (TextUtils.isEmpty(ShareData.getShareStringData("userId"))){
                    CommonUtil.showToast(this,"请先登录");
                    Intent intent=new Intent(this,LoginActivity.class);
                    startActivity(intent);
                }else {
                    loadCart();
                }
                break;
            //立即购买
            case R.id.goddet_ll_buy:
                if (TextUtils.isEmpty(ShareData.getShareStringData("userId"))){
                    CommonUtil.showToast(this,"请先登录");
                    Intent intent=new Intent(this,LoginActivity.class);
                    startActivity(intent);
                }else {
                    // Buying skips the cart and opens the order confirmation screen for this one
                    // product.
                    Intent intent=new Intent(this,SureGoodOrderActivity.class);
                    intent.putExtra("goodsId",getGoodId);
                    startActivity(intent);
                }
                break;
            case R.id.common_iv_back:
                this.finish();
                break;
            default:
                break;

        }
    }

    //添加收藏
    private void loadAddCollectData() {
        try {
            // Form post with the product id and stored userId. The reply's resultCode decides
            // whether the icon changes or isCollect is reverted.
            OkHttpUtils.post().url(Conf.Addfavorite_id)
                    .addParams("goodsId", getGoodId)
                    .addParams("userId", ShareData.getShareStringData("userId"))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    CommonUtil.showToast(GoodsDetailsActivity.this, R.string.load_data_fail);
                    isCollect = 0; // failed: back to not collected
                }

                @Override
                public void onResponse(String response, int id) {
                    System.out.println("添加收藏返给的数据为- - - -- - - - -- " + response.toString());
                    CommonBean commonBean=CommonUtil.gson.fromJson(response,CommonBean.class);
                    // A resultCode of "0" means success. Only then does the icon switch to the
                    // collected image; any other code shows the server message and sets the
                    // state back to not collected.
                    if (commonBean.getResultCode().equals("0")){
                        goddet_iv_collection.setImageResource(R.mipmap.mine_shoucang);
                        CommonUtil.showToast(GoodsDetailsActivity.this,commonBean.getMsg());
                    }else {
                        CommonUtil.showToast(GoodsDetailsActivity.this,commonBean.getMsg());
                        isCollect = 0; // refused: back to not collected
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //取消收藏
    private void loadDeleteCollectData() {
        try {
            // Same request shape as the add call, but to the remove endpoint, with opposite icon
            // and revert values.
            OkHttpUtils.post().url(Conf.Delfavorite_id)
                    .addParams("goodsId", getGoodId)
                    .addParams("userId", ShareData.getShareStringData("userId"))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    CommonUtil.showToast(GoodsDetailsActivity.this, R.string.load_data_fail);
                    isCollect = 1; // failed: back to collected
                }

                @Override
                public void onResponse(String response, int id) {
                    System.out.println("删除收藏返给的数据为- - - -- - - - -- " + response.toString());
                    CommonBean commonBean=CommonUtil.gson.fromJson(response,CommonBean.class);
                    // On success the icon goes back to the not-collected image. Other codes show
                    // the message and set the state back to collected.
                    if (commonBean.getResultCode().equals("0")){
                        goddet_iv_collection.setImageResource(R.mipmap.shoucang);
                        CommonUtil.showToast(GoodsDetailsActivity.this,commonBean.getMsg());
                    }else {
                        CommonUtil.showToast(GoodsDetailsActivity.this,commonBean.getMsg());
                        isCollect = 1; // refused: back to collected
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //加入购物车
    private void loadCart() {
        // The parameters are posted as JSON through HttpUtil. The quantity is always "1", so each
        // tap adds one unit.
        ArrayMap<String, Object> dataMap = new ArrayMap<>();
        dataMap.put("goodsId", getGoodId);
        dataMap.put("userId", ShareData.getShareStringData("userId"));
        dataMap.put("num", "1");

        HttpUtil.postJsonDataFromNet(GoodsDetailsActivity.this, Conf.AddShoppingCart_do, dataMap,
                new HttpUtil.PostCallBack() {
                    @Override
                    public void getResponse(String str) {

                        // The server message is shown whatever the result code, and no view or
                        // state changes here.
                        CommonBean commonBean = CommonUtil.gson.fromJson(str, CommonBean.class);
                        CommonUtil.showToast(GoodsDetailsActivity.this,commonBean.getMsg());
                    }
                });
    }

    //网络获取数据，设置商品的一些信息
    private void loadData() {
        try {
            // userId is sent alongside the id, so the reply's favourite flag can reflect the
            // current user. The flag is read in setData.
            OkHttpUtils.post().url(Conf.SelGoodsById_do)
                    .addParams("id", getGoodId)
                    .addParams("userId",ShareData.getShareStringData("userId"))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    CommonUtil.showToast(GoodsDetailsActivity.this, R.string.load_data_fail);
                }

                @Override
                public void onResponse(String response, int id) {
                    System.out.println("返给的数据为- - - -- - - - -- " + response.toString());
                    goodsDetailsBean=CommonUtil.gson.fromJson(response,GoodsDetailsBean.class);
                    // Only a "0" code fills the page. Any other code just shows the server
                    // message, and the views keep their layout defaults.
                    if (goodsDetailsBean.getResultCode().equals("0")){
                        setData();
                    }else {
                        CommonUtil.showToast(GoodsDetailsActivity.this,goodsDetailsBean.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //设置数据
    private void setData() {
        // Price gets a yuan sign prefix, and the points text wraps the integral value in a
        // sentence.
        goddet_tv_price.setText("¥"+goodsDetailsBean.getData().getNew_price());
        goddet_tv_integral.setText("购买此商品获得"+goodsDetailsBean.getData().getIntegral()+"积分");
        goddet_tv_name.setText(goodsDetailsBean.getData().getCaption());

        // A postage of "0" shows free shipping; any other value is shown as an amount, e.g. "8"
        // becomes "快递:8元".
        if (goodsDetailsBean.getData().getPostage().equals("0")){
            goddet_tv_express.setText("快递:免运费");
        }else {
            goddet_tv_express.setText("快递:"+goodsDetailsBean.getData().getPostage()+"元");
        }

        goddet_tv_volume.setText("月销:"+goodsDetailsBean.getData().getSales_volume());
        //收藏判断
        isFavourite=goodsDetailsBean.getData().getFavourite();
        // Syncs isCollect and the icon with the server so that the next tap on the collection
        // button sends the right request.
        if (isFavourite.equals("1")){
            isCollect=1;
            goddet_iv_collection.setImageResource(R.mipmap.mine_shoucang);
        }else {
            isCollect=0;
            goddet_iv_collection.setImageResource(R.mipmap.shoucang);
        }
        //banner
        bannerImageList=goodsDetailsBean.getData().getWheel_planting();
        // Every space is removed before splitting on commas, e.g. "a.jpg, b.jpg" becomes
        // "a.jpg,b.jpg" and then the list ["a.jpg", "b.jpg"]. Arrays.asList gives a fixed-size
        // list backed by the split array.
        final List<String> bannerImagesList = Arrays.asList(bannerImageList.replace(" ","").split(","));
        //设置图片加载器
        goddet_banner_gallery.setImageLoader(new GlideImageLoader());
        //设置图片集合
        goddet_banner_gallery.setImages(bannerImagesList);
        //设置banner样式
        goddet_banner_gallery.setBannerStyle(0);
        //banner设置方法全部调用完毕时最后调用
        goddet_banner_gallery.start();

        //图片
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The picture is made square at the full screen width; on a 1080-pixel-wide screen its
        // layout size becomes 1080 by 1080.
        int width=dm.widthPixels;  //获取屏幕宽
        ViewGroup.LayoutParams params = goddet_iv_goodsPic.getLayoutParams();
        params.width=width;
        params.height=width;
        goddet_iv_goodsPic.setLayoutParams(params);
        //加载图片
        CommonUtil.displayImageOptions(goodsDetailsBean.getData().getGood_detail_pic(), goddet_iv_goodsPic);
    }

    //评论
    private void loadComment() {
        try {
            // Only the product id is sent; the comment request has no userId and no paging
            // parameters.
            OkHttpUtils.post().url(Conf.SelEvaluate_do)
                    .addParams("goods_id", getGoodId)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    CommonUtil.showToast(GoodsDetailsActivity.this,R.string.load_data_fail);
                }

                @Override
                public void onResponse(String response, int id) {
                    System.out.println("返给的数据为- - - loadComment-- - - - -- " + response.toString());
                    goodsDetailsCommentBean=CommonUtil.gson.fromJson(response,GoodsDetailsCommentBean.class);
                    // The details tab may have been chosen while the comments loaded; it stays as
                    // it is.
                    if (goddet_vw_comment.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    // Any non-"0" code is treated as having no comments: the list is hidden and
                    // the empty label shown.
                    if (goodsDetailsCommentBean.getResultCode().equals("0")){
                        setCommentData();
                    }else {
                        goddet_rv_commentlist.setVisibility(View.GONE);
                        goddet_tv_nocomment.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void setCommentData() {

        goddet_rv_commentlist.setVisibility(View.VISIBLE);
        goddet_tv_nocomment.setVisibility(View.GONE);

        // Clearing before adding keeps repeated taps on the comments tab from duplicating rows.
        // The adapter is rebuilt over the same list and set again.
        goodsDetailsCommentDataList.clear();
        goodsDetailsCommentDataList.addAll(goodsDetailsCommentBean.getData());
        goodsDetailsCommentAdapter=new GoodsDetailsCommentAdapter(this,goodsDetailsCommentDataList);
        goddet_rv_commentlist.setAdapter(goodsDetailsCommentAdapter);
    }



}
