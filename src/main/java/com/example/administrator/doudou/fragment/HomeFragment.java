/*
 * Builds the home screen. onCreateView inflates the layout, and initView wires a refresh layout, a
 * two-column grid and the entry buttons, then starts loading the first page. A pull-down resets
 * pageNumber to 1 and a load-more raises it before each loadData call. The response handler and
 * endLoading both read pageNumber to decide whether to replace or append rows and which indicator
 * to stop. homeDataList is the list HomeAdapter shows, so changes appear after
 * notifyDataSetChanged.
 */
package com.example.administrator.doudou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.activity.GoodSelectActivity;
import com.example.administrator.doudou.activity.HomeSearchActivity;
import com.example.administrator.doudou.activity.JifenShopActivity;
import com.example.administrator.doudou.activity.LiveBroadcastActivity;
import com.example.administrator.doudou.activity.SpikeActivity;
import com.example.administrator.doudou.adapter.HomeAdapter;
import com.example.administrator.doudou.bean.HomeBean;
import com.example.administrator.doudou.refresh.BGANormalRefreshViewHolder;
import com.example.administrator.doudou.refresh.BGARefreshLayout;
import com.example.administrator.doudou.utils.CommonUtil;
import com.example.administrator.doudou.utils.Conf;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import okhttp3.Call;

/**
 * 首页: a search bar, the entries to 优选商城, 秒杀, 积分商城 and 直播, and a two-column grid of goods
 * with pull-to-refresh and load-more.
 */
public class HomeFragment extends SupportFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {
    private View view;
    private BGARefreshLayout mRefreshLayout;
    private RecyclerView home_rv_list;
    private HomeBean homeBean;
    /**
     * The same instance is handed to HomeAdapter and is only cleared and refilled in place, never
     * replaced, so the adapter keeps seeing it.
     */
    private List<HomeBean.HomeDataList> homeDataList = new ArrayList<>();
    /**
     * Starts at 1 and is sent as currentPage. A value of 1 also tells the response handler to
     * replace rows and tells endLoading to stop the refresh indicator.
     */
    private int pageNumber = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        initView();
        return view;
    }

    private void initView() {
        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.home_bga_refresh);
        mRefreshLayout.setDelegate(this);
        // true lets the layout ask this fragment to load more.
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        home_rv_list = (RecyclerView) view.findViewById(R.id.home_rv_list);
        home_rv_list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        home_rv_list.setNestedScrollingEnabled(false);
        // The adapter is attached while the list is still empty; loadData fills it later.
        home_rv_list.setAdapter(new HomeAdapter(getActivity(), homeDataList));
        view.findViewById(R.id.home_ll_search).setOnClickListener(this);
        view.findViewById(R.id.home_tv_select).setOnClickListener(this);
        view.findViewById(R.id.home_tv_spike).setOnClickListener(this);
        view.findViewById(R.id.home_tv_jifen).setOnClickListener(this);
        view.findViewById(R.id.home_tv_live).setOnClickListener(this);
        // The first load runs with pageNumber still 1, so its answer replaces the empty list.
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_ll_search:   //搜索
                startActivity(new Intent(getActivity(), HomeSearchActivity.class));
                break;
            case R.id.home_tv_select:   //优选商城
                startActivity(new Intent(getActivity(), GoodSelectActivity.class));
                break;
            case R.id.home_tv_spike:    //秒杀
                startActivity(new Intent(getActivity(), SpikeActivity.class));
                break;
            case R.id.home_tv_jifen:    //积分商城
                startActivity(new Intent(getActivity(), JifenShopActivity.class));
                break;
            case R.id.home_tv_live:     //直播
                startActivity(new Intent(getActivity(), LiveBroadcastActivity.class));
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Reset before loading, so the response clears the old rows and endLoading stops the
        // refresh indicator.
        pageNumber = 1;
        loadData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The next page: with pages 1 and 2 shown, this asks for currentPage 3. A failed request
        // leaves pageNumber at the new value.
        pageNumber++;
        loadData();
        // true tells the layout a load is under way, so it ignores further load-more drags until
        // endLoadingMore.
        return true;
    }

    /**
     * 首页商品: one page of ten; page 1 replaces the grid, later pages are appended.
     */
    private void loadData() {
        // Each call sends the current pageNumber and a page size of "10" as form parameters.
        OkHttpUtils.post().url(Conf.SelHomeGoods_do).addParams("currentPage", String.valueOf(pageNumber)).addParams("pageSize", "10")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                CommonUtil.showToast(getActivity(), R.string.load_data_fail);
                // The indicator is stopped on failure too, so the layout can take another gesture.
                endLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                // Stopped before parsing, so the indicator ends even if the body cannot be turned
                // into a HomeBean.
                endLoading();
                homeBean = CommonUtil.gson.fromJson(response, HomeBean.class);
                // A resultCode of "0" means success; any other code shows the server's msg as a
                // toast.
                if (homeBean.getResultCode().equals("0")) {
                    // Only page 1 clears the list, so a refresh replaces the grid and later pages
                    // append to it. If each page brings ten rows, pages 1 and 2 leave twenty.
                    if (pageNumber == 1) {
                        homeDataList.clear();
                    }
                    homeDataList.addAll(homeBean.getData().getList());
                    // The adapter reads homeDataList directly, so notifying it is all the grid
                    // needs.
                    home_rv_list.getAdapter().notifyDataSetChanged();
                } else {
                    CommonUtil.showToast(getActivity(), homeBean.getMsg());
                }
            }
        });
    }

    private void endLoading() {
        // Page 1 comes from a refresh or the first load, and later pages come from load-more. The
        // matching indicator is stopped.
        if (pageNumber == 1) {
            mRefreshLayout.endRefreshing();
        } else {
            mRefreshLayout.endLoadingMore();
        }
    }
}
