/*
 * Shows a shop screen with two rows of categories above a two-column grid of goods, each fetched
 * from the server as JSON. Start-up loads the first-level categories and the unfiltered goods list
 * together. Tapping a first-level category fetches its second-level categories, and tapping a
 * second-level one reloads the grid filtered by that pair of ids. Each list is backed by a field
 * list that the matching set method fills and hands to a freshly built adapter. Pull-to-refresh
 * clears the grid and reloads it without any category filter, and pagerNumber decides which
 * refresh indicator each goods response stops.
 */
package com.example.administrator.doudou.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.adapter.GoodSelectAdapter;
import com.example.administrator.doudou.adapter.GoodSelectFirstAdapter;
import com.example.administrator.doudou.adapter.GoodSelectSecondAdapter;
import com.example.administrator.doudou.bean.GoodSelectBean;
import com.example.administrator.doudou.bean.GoodSelectFirstBean;
import com.example.administrator.doudou.bean.GoodSelectSecondBean;
import com.example.administrator.doudou.refresh.BGANormalRefreshViewHolder;
import com.example.administrator.doudou.refresh.BGARefreshLayout;
import com.example.administrator.doudou.utils.CommonUtil;
import com.example.administrator.doudou.utils.Conf;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 *优选商城
 */
public class GoodSelectActivity extends AppCompatActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {

    private RecyclerView goosel_rv_list;//全部商品
    private TextView common_tv_title;
    private ImageView common_iv_back;
    private BGARefreshLayout mRefreshLayout;

    /**
     * Horizontal row of first-level categories; its click handler is firstClickListener, passed to
     * the adapter in setFirstData.
     */
    private RecyclerView goosel_rv_first;//一级
    private RecyclerView goosel_rv_second;//二级
    private RelativeLayout goosel_rl_second;//二级

    private GoodSelectFirstAdapter goodSelectFirstAdapter;
    private GoodSelectFirstBean goodSelectFirstBean;
    private List<GoodSelectFirstBean.GoodSelectFirstData.GoodSelectFirstDataList> goodSelectFirstDataList;

    private GoodSelectSecondAdapter goodSelectSecondAdapter;
    private GoodSelectSecondBean goodSelectSecondBean;
    private List<GoodSelectSecondBean.GoodSelectSecondData.GoodSelectSecondDataList> goodSelectSecondDataList;

    private GoodSelectAdapter goodSelectAdapter;
    private GoodSelectBean goodSelectBean;
    private List<GoodSelectBean.GoodSelectData.GoodSelectDataList> goodSelectDataList;

    /**
     * Sent as currentPage in loadData. This class only ever assigns it 1, so every goods request
     * asks for page 1 and every goods response calls endRefreshing.
     */
    private int pagerNumber = 1;
    /**
     * Shared by both click listeners and overwritten on each tap; it only needs to hold the index
     * until the lookup that follows it.
     */
    private int btnPosition;

    private TextView item_gooselfir_name;
    private TextView item_gooselsec_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_good_select);
        initView();
    }

    private void initView() {
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.goosec_bga_refresh);
        mRefreshLayout.setDelegate(this);
        // Registering this activity as the delegate routes pull-to-refresh to
        // onBGARefreshLayoutBeginRefreshing and load-more to onBGARefreshLayoutBeginLoadingMore.
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));

        common_tv_title = (TextView) findViewById(R.id.common_tv_title);
        common_iv_back = (ImageView) findViewById(R.id.common_iv_back);

        goosel_rv_first = (RecyclerView) findViewById(R.id.goosel_rv_first);
        LinearLayoutManager firstLinearLayoutManager = new LinearLayoutManager(this);
        firstLinearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        goosel_rv_first.setLayoutManager(firstLinearLayoutManager);
        goosel_rv_first.setHasFixedSize(true);
        goosel_rv_first.setNestedScrollingEnabled(false);

        goosel_rl_second = (RelativeLayout) findViewById(R.id.goosel_rl_second);
        goosel_rv_second = (RecyclerView) findViewById(R.id.goosel_rv_second);
        LinearLayoutManager secondLinearLayoutManager = new LinearLayoutManager(this);
        secondLinearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        goosel_rv_second.setLayoutManager(secondLinearLayoutManager);
        goosel_rv_second.setHasFixedSize(true);
        goosel_rv_second.setNestedScrollingEnabled(false);


        goosel_rv_list = (RecyclerView) findViewById(R.id.goosel_rv_list);
        // Two goods per row, filled in list order, so items 0 and 1 share the first row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        goosel_rv_list.setLayoutManager(gridLayoutManager);
        goosel_rv_list.setHasFixedSize(true);
        goosel_rv_list.setNestedScrollingEnabled(false);
        initEvent();
    }

    private void initEvent() {
        common_tv_title.setText("优选商城");
        common_iv_back.setOnClickListener(this);
        // The three lists are created here, before any request is sent, because the set methods
        // and click handlers call addAll, clear and get on them.
        goodSelectFirstDataList = new ArrayList<>();
        goodSelectSecondDataList = new ArrayList<>();
        goodSelectDataList = new ArrayList<>();
        loadFirstData();
        // An empty firstId and nextId request goods without a category filter; pull-to-refresh
        // makes this same call.
        loadData("","");
    }

    /**
     * 如果该界面上添加了刷新控件该方法会执行（代表刷新开始）
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pagerNumber = 1;
        // Clearing first matters because setData appends. Without it, a refresh would show the old
        // goods followed by the reloaded ones.
        goodSelectDataList.clear();
        loadData("","");
    }

    /**
     * 如果该界面上添加了加再控件，该方法会执行（代表加载更多开始）
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns false without sending any request, so dragging past the end of the grid never
        // loads another page.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
        }
    }

    private View.OnClickListener firstClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // findViewById on the clicked view returns the view itself when its id matches, so the
            // switch below acts only when the tap landed on the name TextView.
            item_gooselfir_name = (TextView) view.findViewById(R.id.item_gooselfir_name);
            switch (view.getId()) {
                case R.id.item_gooselfir_name:
                    // The cast expects the adapter to have stored an Integer position in the tag.
                    // That index picks the category whose id is sent to loadSecondData.
                    btnPosition = (int) item_gooselfir_name.getTag();
                    loadSecondData(goodSelectFirstDataList.get(btnPosition).getId());
                    break;

            }
        }
    };

    private View.OnClickListener secondClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            item_gooselsec_name = (TextView) view.findViewById(R.id.item_gooselsec_name);
            switch (view.getId()) {
                case R.id.item_gooselsec_name:
                    btnPosition = (int) item_gooselsec_name.getTag();
                    // Emptied before the request so that the filtered response replaces the
                    // current grid rather than extending it. The grid itself updates only when
                    // setData builds the next adapter.
                    goodSelectDataList.clear();
                    // Sends the chosen item's classifyId as firstId and its own id as nextId. For
                    // example, a second-level item with classifyId "3" and id "12" requests goods
                    // with firstId=3 and nextId=12.
                    loadData(goodSelectSecondDataList.get(btnPosition).getClassifyId(),goodSelectSecondDataList.get(btnPosition).getId());
                    break;
            }
        }
    };

    /**
     * 加载一级的数据
     */
    private void loadFirstData() {
        try {
            OkHttpUtils
                    .post()
                    .url(Conf.FindAllClassify_do)
                    .addParams("currentPage","1")
                    .addParams("pageSize","10")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            System.out.println("一级列表-----------------------返给的数据为- - - -- - - - -- " + response.toString());
                            goodSelectFirstBean = CommonUtil.gson.fromJson(response, GoodSelectFirstBean.class);
                            // Only a "0" result fills the row. Any other code, or a network error,
                            // leaves the first-level row empty with no message.
                            if (goodSelectFirstBean.getResultCode().equals("0")) {
                                setFirstData();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFirstData() {
        // loadFirstData runs only from initEvent, so this append happens once and the row holds
        // the categories of that single response.
        goodSelectFirstDataList.addAll(goodSelectFirstBean.getData().getList());
        goodSelectFirstAdapter = new GoodSelectFirstAdapter(GoodSelectActivity.this, goodSelectFirstDataList,firstClickListener);
        goosel_rv_first.setAdapter(goodSelectFirstAdapter);
    }

    /**
     * 加载二级的数据
     */
    private void loadSecondData(String id) {
        try {
            OkHttpUtils
                    .post()
                    .url(Conf.SelGoodsLxById_do)
                    .addParams("id",id)
                    .addParams("currentPage","1")
                    .addParams("pageSize","10")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            System.out.println("er级列表-----------------------返给的数据为- - - -- - - - -- " + response.toString());
                            goodSelectSecondBean = CommonUtil.gson.fromJson(response, GoodSelectSecondBean.class);
                            if (goodSelectSecondBean.getResultCode().equals("0")) {
                                setSecondData();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSecondData() {
        if (goodSelectSecondDataList != null) {
            // Cleared so that each first-level tap replaces the second row rather than appending
            // to it; the new adapter then shows only the latest category's children.
            goodSelectSecondDataList.clear();
        }
        goodSelectSecondDataList.addAll(goodSelectSecondBean.getData().getList());
        goodSelectSecondAdapter = new GoodSelectSecondAdapter(GoodSelectActivity.this, goodSelectSecondDataList,secondClickListener);
        goosel_rv_second.setAdapter(goodSelectSecondAdapter);
    }


    /**
     * Posts the category filter with pagerNumber and a page size of 10, then appends the result
     * via setData. Both callbacks stop the refresh indicator first, so it stops spinning whether
     * the request succeeds or fails.
     */
    private void loadData(String firstId,String nextId) {
        try {
            OkHttpUtils
                    .post()
                    .url(Conf.SelGoodsLxById_id)
                    .addParams("firstId",firstId)
                    .addParams("nextId",nextId)
                    .addParams("currentPage",String.valueOf(pagerNumber))
                    .addParams("pageSize","10")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (pagerNumber == 1) {
                                mRefreshLayout.endRefreshing();
                            } else {
                                mRefreshLayout.endLoadingMore();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Picks endRefreshing for page 1 and endLoadingMore otherwise; with
                            // pagerNumber fixed at 1 in this class, the first branch is the one
                            // taken.
                            if (pagerNumber == 1) {
                                mRefreshLayout.endRefreshing();
                            } else {
                                mRefreshLayout.endLoadingMore();
                            }
                            System.out.println("优选城所有商品-----------------------返给的数据为- - - -- - - - -- " + response.toString());
                            goodSelectBean = CommonUtil.gson.fromJson(response, GoodSelectBean.class);
                            // Unlike the category loads, a non-"0" goods result shows the server's
                            // message as a toast. The grid is left as it was after any earlier
                            // clear.
                            if (goodSelectBean.getResultCode().equals("0")) {
                                setData();
                            } else {
                                CommonUtil.showToast(GoodSelectActivity.this, goodSelectBean.getMsg());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setData() {
        goodSelectDataList.addAll(goodSelectBean.getData().getList());
        // A new adapter is built on each response over the same list, so the grid shows the full
        // accumulated list rather than only the newest page.
        goodSelectAdapter = new GoodSelectAdapter(GoodSelectActivity.this, goodSelectDataList);
        goosel_rv_list.setAdapter(goodSelectAdapter);
    }
}
