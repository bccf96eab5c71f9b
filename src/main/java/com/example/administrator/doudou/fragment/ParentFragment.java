/*
 * Shows a parenting channel screen inside a pull-to-refresh layout: a horizontal row of
 * first-level classification tags, a second-level tag row that is hidden until filled, and a
 * two-column grid of paged items. Building the view starts both the grid request and the
 * first-level tag request. Tapping a first-level tag fetches its second-level tags. Tapping a
 * second-level tag resets paging and reloads the grid with that tag's two ids. The chosen ids,
 * pageNumber and parentDataList are shared state: loadData stores the ids, refresh and load-more
 * reuse them, and each successful page is appended to the list.
 */
package com.example.administrator.doudou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.activity.ParentSearchActivity;
import com.example.administrator.doudou.adapter.ParentAdapter;
import com.example.administrator.doudou.adapter.ParentFirstAdapter;
import com.example.administrator.doudou.adapter.ParentSecondAdapter;
import com.example.administrator.doudou.bean.ParentBean;
import com.example.administrator.doudou.bean.ParentFirstBean;
import com.example.administrator.doudou.bean.ParentSecondBean;
import com.example.administrator.doudou.refresh.BGANormalRefreshViewHolder;
import com.example.administrator.doudou.refresh.BGARefreshLayout;
import com.example.administrator.doudou.utils.BetterRecyclerView;
import com.example.administrator.doudou.utils.CommonUtil;
import com.example.administrator.doudou.utils.Conf;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import okhttp3.Call;

/**
 * Registered as the refresh layout's delegate, so pulling down and reaching the end both come back
 * here as loadData calls.
 */
public class ParentFragment extends SupportFragment implements BGARefreshLayout.BGARefreshLayoutDelegate{
    private View view;
    private BGARefreshLayout mRefreshLayout;
    private LinearLayout parent_ll_search;
    private BetterRecyclerView parent_brv_first,parent_brv_second;
    private RelativeLayout parent_rl_second;
    private RecyclerView parent_rv_list;
    private ParentFirstBean parentFirstBean;
    private List<ParentFirstBean.ParentFirstData> parentFirstDataList;
    private ParentFirstAdapter parentFirstAdapter;
    private ParentSecondBean parentSecondBean;
    private List<ParentSecondBean.ParentSecondData> parentSecondDataList;
    private ParentSecondAdapter parentSecondAdapter;
    private ParentBean parentBean;
    private List<ParentBean.ParentData.ParentDataList> parentDataList;
    private ParentAdapter parentAdapter;
    /**
     * pageNumber is the page sent as currentPage and starts at 1. btnPosition holds the row index
     * read from the last tapped tag, in either tag row.
     */
    private int pageNumber = 1,btnPosition;
    /**
     * These are the classification ids of the grid request now in effect; every loadData call
     * overwrites both.
     */
    private String firstClassifyId = "", classifyNextId = "";
    private TextView item_parfir_name,item_parsec_name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_parent, container, false);
        initView();
        return view;
    }


    private void initView(){
        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.parent_bga_refresh);
        // Without this delegate the two refresh callbacks below would never be called.
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        parent_ll_search = (LinearLayout) view.findViewById(R.id.parent_ll_search);
        parent_brv_first = (BetterRecyclerView) view.findViewById(R.id.parent_brv_first);
        LinearLayoutManager firstLinearLayoutManager = new LinearLayoutManager(getActivity());
        firstLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        parent_brv_first.setLayoutManager(firstLinearLayoutManager);
        parent_brv_first.setHasFixedSize(true);
        // Nested scrolling is turned off on all three lists, so their scrolls are not passed up as
        // nested scroll events to the enclosing layouts.
        parent_brv_first.setNestedScrollingEnabled(false);
        parent_rl_second = (RelativeLayout) view.findViewById(R.id.parent_rl_second);
        parent_brv_second = (BetterRecyclerView) view.findViewById(R.id.parent_brv_second);
        LinearLayoutManager secondLinearLayoutManager = new LinearLayoutManager(getActivity());
        secondLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        parent_brv_second.setLayoutManager(secondLinearLayoutManager);
        parent_brv_second.setHasFixedSize(true);
        parent_brv_second.setNestedScrollingEnabled(false);
        parent_rv_list = (RecyclerView) view.findViewById(R.id.parent_rv_list);
        // Two columns, so a page of 10 items fills five rows.
        parent_rv_list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        parent_rv_list.setHasFixedSize(true);
        parent_rv_list.setNestedScrollingEnabled(false);
        parent_ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ParentSearchActivity.class);
                startActivity(intent);
            }
        });
        // The lists are made before any request starts, because the callbacks and listeners add to
        // and clear them, and the adapters are given these same list objects.
        parentFirstDataList = new ArrayList<>();
        parentSecondDataList = new ArrayList<>();
        parentDataList = new ArrayList<>();
        // The grid and the first-level tags load independently. The second-level row is fetched
        // only after a first-level tag is tapped.
        loadData("","");
        loadFirstData();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting to page 1 and clearing the list makes the next response replace the grid
        // instead of appending to it. Refresh and load-more keep the chosen classification ids.
        pageNumber = 1;
        parentDataList.clear();
        loadData(firstClassifyId, classifyNextId);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The increment comes before the request, so the next page is asked for. For example, with
        // pages 1 and 2 shown, this sends currentPage 3.
        pageNumber++;
        loadData(firstClassifyId, classifyNextId);
        return true;
    }


    /**
     * The ids are stored first so that refresh and load-more repeat the same query. Each call asks
     * for one page of 10, and the page number is taken from pageNumber.
     */
    private void loadData(String firstClassifyId, String classifyNextId){
        this.firstClassifyId = firstClassifyId;
        this.classifyNextId = classifyNextId;
        System.out.println("走了--------------loadData-----------方法");
        try {
            OkHttpUtils.post().url(Conf.SelParentingChannelById_do).addParams("firstClassifyId",firstClassifyId).addParams("classifyNextId",classifyNextId).addParams("currentPage",String.valueOf(pageNumber)).addParams("pageSize","10").build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    CommonUtil.showToast(getActivity(), R.string.load_data_fail);
                    // pageNumber 1 means the request came from a refresh, the first load or a
                    // second-level tap, so the refresh indicator is ended. Any higher page came
                    // from load-more.
                    if(pageNumber == 1) {
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                        pageNumber--; // the failed page is asked for again next time
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    System.out.println("走了--------------loadData-----------方法"+response.toString());
                    if(pageNumber == 1) {
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                    parentBean = CommonUtil.gson.fromJson(response, ParentBean.class);
                    // Only resultCode "0" adds data. Any other code shows the server's msg and
                    // leaves the list as it was.
                    if(parentBean.getResultCode().equals("0")) {
                        setData();
                    }else{
                        CommonUtil.showToast(getActivity(), parentBean.getMsg());
                    }
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Appends the page to parentDataList and sets a new adapter over the whole accumulated list.
     * An empty page leaves both the list and the adapter untouched.
     */
    private void setData(){
        if(parentBean.getData().getList().size() > 0) {
            parentDataList.addAll(parentBean.getData().getList());
            parentAdapter = new ParentAdapter(getActivity(), parentDataList);
            parent_rv_list.setAdapter(parentAdapter);
        }
    }


    /**
     * Fetched once, when the view is built. The adapter is handed firstClickListener, so taps on a
     * first-level tag come back to this fragment.
     */
    private void loadFirstData(){
        try {
            OkHttpUtils.get().url(Conf.SelChannelClassify_do).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                 System.out.println("一级分类标签为---------------"+response.toString());
                 parentFirstBean = CommonUtil.gson.fromJson(response, ParentFirstBean.class);
                 if(parentFirstBean.getResultCode().equals("0")){
                     parentFirstDataList.addAll(parentFirstBean.getData());
                     parentFirstAdapter = new ParentFirstAdapter(getActivity(), parentFirstDataList, firstClickListener);
                     parent_brv_first.setAdapter(parentFirstAdapter);
                 }
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * One listener is shared by every first-level tag item, and it receives the tapped item view.
     */
    private View.OnClickListener firstClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

        item_parfir_name = (TextView) view.findViewById(R.id.item_parfir_name);

            switch (view.getId()) {
                case R.id.item_parfir_name:
                    // The name view's tag is read as the row index into parentFirstDataList. For
                    // example, tag 2 loads the second-level tags of the third first-level entry.
                    btnPosition = (Integer) item_parfir_name.getTag();
                    if(parentSecondDataList != null) {
                        // Clearing before the request makes the addAll in setSecondData replace
                        // the row rather than extend it.
                        parentSecondDataList.clear();
                    }
                    loadSecondData(parentFirstDataList.get(btnPosition).getId());
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Any resultCode other than "0" hides the second-level row.
     */
    private void loadSecondData(String classifyId){
        try {
            OkHttpUtils.get().url(Conf.SelChannelClassifyNext_do).addParams("channel_classify_id",classifyId).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                System.out.println("er级-------------------分类标签为---------------"+response.toString());
                parentSecondBean = CommonUtil.gson.fromJson(response, ParentSecondBean.class);
                if(parentSecondBean.getResultCode().equals("0")){
                 setSecondData();
                }else{
                parent_rl_second.setVisibility(View.GONE);
                }
            }
        });
    }catch (Exception e){
        e.printStackTrace();
    }
}


    /**
     * The row is shown only when at least one tag came back; an empty result hides it.
     */
    private void setSecondData(){
        parentSecondDataList.addAll(parentSecondBean.getData());
        if (parentSecondDataList.size() > 0) {
            parent_rl_second.setVisibility(View.VISIBLE);
            parentSecondAdapter = new ParentSecondAdapter(getActivity(), parentSecondDataList, secondClickListener);
            parent_brv_second.setAdapter(parentSecondAdapter);
        } else {
            parent_rl_second.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by every second-level tag item. Unlike a first-level tap, a tap here reloads the
     * grid.
     */
    private View.OnClickListener secondClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            item_parsec_name = (TextView)view.findViewById(R.id.item_parsec_name);

            switch (view.getId()) {
                case R.id.item_parsec_name:
                    btnPosition = (Integer) item_parsec_name.getTag();
                    // Clearing the list and resetting to page 1 makes this tag's first page
                    // replace the grid. The entry's channel_classify_id and id then become
                    // firstClassifyId and classifyNextId for later refreshes and load-more.
                    parentDataList.clear();
                    pageNumber = 1;
                    loadData(parentSecondDataList.get(btnPosition).getChannel_classify_id(),parentSecondDataList.get(btnPosition).getId());
                    break;
                default:
                    break;
            }
        }
    };

}
