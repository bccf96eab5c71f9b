/*
 * Lists the current user's favourite goods and lets each row add its item to the shopping cart.
 * initEvent creates the empty list and calls loadData, which posts the stored userId. A reply with
 * resultCode "0" goes to setData, which fills the list and attaches a FavoritesAdapter. An error
 * or any other code hides the list and shows the empty-state text instead. The adapter receives
 * favoritesClickListener, whose buy case reads the row position from the button's tag and calls
 * loadCart for that item.
 */
package com.example.administrator.doudou.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.adapter.FavoritesAdapter;
import com.example.administrator.doudou.bean.CommonBean;
import com.example.administrator.doudou.bean.FavoritesBean;
import com.example.administrator.doudou.utils.CommonUtil;
import com.example.administrator.doudou.utils.Conf;
import com.example.administrator.doudou.utils.HttpUtil;
import com.example.administrator.doudou.utils.ShareData;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @Description :收藏夹
 */

public class FavoritesActivity extends AppCompatActivity {

    private TextView common_tv_title;
    private ImageView common_iv_back;
    private RecyclerView favo_rv_list;
    private TextView favo_tv_nolist;
    /**
     * Backs the adapter, and setData appends the server data to it. It must exist before
     * loadData's reply arrives, which initEvent ensures by creating it first.
     */
    private List<FavoritesBean.FavoritesData> favoritesDataList;
    private FavoritesAdapter favoritesAdapter;
    private Button item_favorites_btn_buy;
    /**
     * Holds the last parsed reply so that setData can read its data.
     */
    private FavoritesBean favoritesBean;
    /**
     * Row index of the most recently pressed buy button, read from the button's tag.
     */
    private int btnPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_favorites);
        initView();
    }

    private void initView() {
        common_tv_title = findViewById(R.id.common_tv_title);
        common_iv_back = findViewById(R.id.common_iv_back);
        favo_rv_list = findViewById(R.id.favo_rv_list);
        favo_rv_list.setLayoutManager(new LinearLayoutManager(this));
        favo_rv_list.setHasFixedSize(true);//提高RecyclerView的性能
        favo_rv_list.setNestedScrollingEnabled(false);//禁止嵌套滑动
        favo_tv_nolist = findViewById(R.id.favo_tv_nolist);
        initEvent();
    }

    private void initEvent() {
        common_tv_title.setText("收藏夹");
        common_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        favoritesDataList = new ArrayList<>();
        loadData();
    }

    private void loadData() {
        try {
            OkHttpUtils.post()
                    .url(Conf.Selfavorite_do)
                    .addParams("userId", ShareData.getShareStringData("userId"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CommonUtil.showToast(FavoritesActivity.this, R.string.load_data_fail);
                            favo_rv_list.setVisibility(View.GONE);
                            favo_tv_nolist.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            System.out.println("收藏---------------服务器返给的数据----------" + response);
                            favoritesBean = CommonUtil.gson.fromJson(response, FavoritesBean.class);
                            // Only code "0" fills the list. With an empty data array, the list
                            // view is still shown but has no rows, and the empty text stays
                            // hidden.
                            if (favoritesBean.getResultCode().equals("0")) {
                                System.out.println("走了----------0---- 方法");
                                setData();
                            } else {
                                favo_rv_list.setVisibility(View.GONE);
                                favo_tv_nolist.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setData() {
        favo_rv_list.setVisibility(View.VISIBLE);
        favo_tv_nolist.setVisibility(View.GONE);
        // addAll appends, so a second setData call would duplicate the rows. loadData runs once,
        // from initEvent.
        favoritesDataList.addAll(favoritesBean.getData());
        favoritesAdapter = new FavoritesAdapter(this, favoritesDataList, favoritesClickListener);
        favo_rv_list.setAdapter(favoritesAdapter);
    }

    private View.OnClickListener favoritesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // findViewById on the clicked view returns that view itself when its id matches, so
            // for the buy button this is the same button.
            item_favorites_btn_buy = view.findViewById(R.id.item_favorites_btn_buy);
            switch (view.getId()) {
                case R.id.item_favorites_btn_buy:
                    // The tag must hold an Integer row index into favoritesDataList. For a tag of
                    // 2, the item at index 2 is the one added.
                    btnPosition = (int) item_favorites_btn_buy.getTag();
                    loadCart(favoritesDataList.get(btnPosition).getId());
                    break;
            }
        }
    };

    private void loadCart(String getGoodId) {
        // Adds exactly one unit, since num is always "1". The server's message is shown whatever
        // its result code.
        ArrayMap<String, Object> dataMap = new ArrayMap<>();
        dataMap.put("goodsId", getGoodId);
        dataMap.put("userId", ShareData.getShareStringData("userId"));
        dataMap.put("num", "1");

        HttpUtil.postJsonDataFromNet(this, Conf.AddShoppingCart_do, dataMap, new HttpUtil.PostCallBack() {
            @Override
            public void getResponse(String str) {
                CommonBean commonBean = CommonUtil.gson.fromJson(str, CommonBean.class);
                CommonUtil.showToast(FavoritesActivity.this, commonBean.getMsg());
            }
        });
    }

}
