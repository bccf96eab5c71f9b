/*
 * Flash-sale list with pull-to-refresh and load-more, built on BaseActivity's hooks. doBusiness
 * keeps the context as activity and requests the first page. getSpike sends currentPage and a page
 * size of 20 to Conf.SpikeGoodsAll_do through HttpUtil. When resultCode is 0, the response's data
 * is parsed into SpikeDataModel and its list appended to dataList, which is cleared first for page
 * 1. The adapter is then created on first success or notified after that. Refresh resets page to
 * 1, load-more raises it, and a refused page lowers it again. getData, from CallBackData, maps a
 * clicked position into dataList to open goods details.
 */
package com.example.administrator.doudou.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.example.administrator.doudou.R;
import com.example.administrator.doudou.adapter.SpikeRecycleAdapter;
import com.example.administrator.doudou.base.BaseActivity;
import com.example.administrator.doudou.interfaces.CallBackData;
import com.example.administrator.doudou.model.SpikeDataItemModel;
import com.example.administrator.doudou.model.SpikeDataModel;
import com.example.administrator.doudou.utils.Conf;
import com.example.administrator.doudou.utils.GsonUtil;
import com.example.administrator.doudou.utils.HttpUtil;
import com.example.administrator.doudou.views.LinerDividerItemDecoration;
import com.example.administrator.doudou.views.LoadDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//秒杀页面
public class SpikeActivity extends BaseActivity implements CallBackData {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.id_recycle_view)
    RecyclerView id_recycle_view;
    @BindView(R.id.id_refresh_layout)
    EasyRefreshLayout id_refresh_layout;
    private Activity activity;
    //标题
    private String TITLE = "秒杀";
    /**
     * Page to request next, counted from 1.
     */
    private int page = 1;
    private SpikeRecycleAdapter spikeRecycleAdapter;
    private SpikeDataModel spikeDataModel;
    /**
     * This one list instance is given to the adapter once and is then cleared and appended in
     * place, so notifyDataSetChanged is enough to show new items.
     */
    private List<SpikeDataItemModel> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initParms(Bundle parms) {
        setState(false);
        setScreenRoate(false);
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_spike;
    }

    @Override
    public void initView(View view) {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText(TITLE);
        //下拉刷新 上拉加载更多
        id_refresh_layout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                //加载更多 下一页
                page++;
                // A refused reply takes the page back, so the next load-more asks for it again.
                getSpike(page);
            }

            @Override
            public void onRefreshing() {
                //刷新 第一页
                page = 1;
                // Asking for page 1 makes the response handler clear dataList before adding, so a
                // refresh replaces the list rather than extending it.
                getSpike(page);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // getSpike hands activity to LoadDialog, HttpUtil and the adapter, so it is set before the
        // first request.
        activity = (Activity) mContext;
        getSpike(page);
    }

    private void getSpike(final int currentPage) {
        ArrayMap<String, Object> dataMap = new ArrayMap<>();
        dataMap.put("currentPage", currentPage);
        // currentPage is sent as an int, while the page size is sent as the string "20".
        dataMap.put("pageSize", "20");
        // The blocking dialog appears only while no adapter exists, that is, until the first
        // successful load. Later refreshes and load-mores rely on the refresh layout's own
        // indicators.
        if (spikeRecycleAdapter == null) {
            LoadDialog.show(activity);
        }
        HttpUtil.getJsonDataFromNet(activity, Conf.SpikeGoodsAll_do, dataMap, new HttpUtil.GetCallBack() {
            @Override
            public void getResponse(String response) {
                // Both completion calls run on every response, so whichever gesture started the
                // request stops its indicator.
                id_refresh_layout.loadMoreComplete();
                id_refresh_layout.refreshComplete();
                LoadDialog.dismiss(activity);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing or non-numeric resultCode throws JSONException, which is caught
                    // below and leaves dataList and page unchanged.
                    int resultCode = jsonObject.getInt("resultCode");
                    if (resultCode == 0) {
                        spikeDataModel = GsonUtil.getGson().fromJson(jsonObject.getString("data"),
                                SpikeDataModel.class);
                        //如果是第一页的数据就清空之前获取的数据 (the page this request asked for,
                        // not the field, which a later load-more may have raised)
                        if (currentPage == 1) {
                            dataList.clear();
                        }
                        // Example: page 1 adds 20 items and a load-more for page 2 adds 20 more,
                        // for 40 in total. A later refresh clears them and holds page 1's 20
                        // again.
                        dataList.addAll(spikeDataModel.getList());
                        if (spikeRecycleAdapter == null) {
                            spikeRecycleAdapter = new SpikeRecycleAdapter(dataList, activity);
                            //添加分割线
                            id_recycle_view.addItemDecoration(new LinerDividerItemDecoration(activity,
                                    1, 15,
                                    getResources().getColor(R.color.color_f3f4f5)));
                            //垂直列表展示
                            id_recycle_view.setLayoutManager(new LinearLayoutManager(activity));
                            id_recycle_view.setAdapter(spikeRecycleAdapter);
                        } else {
                            spikeRecycleAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A non-zero code shows the server's msg text as a toast.
                        toastShort(activity, jsonObject.getString("msg"));
                        // The currentPage > 1 guard keeps a refused refresh from taking page below
                        // 1. Example: a refused page 3 sets page back to 2.
                        if (currentPage > 1) {
                            page--;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void getData(String position) {
        //携带商品的id信息跳转到商品详情页面获取商品的详细信息
        Bundle bundle = new Bundle();
        // position is the clicked item's position as a decimal string and must be a valid index
        // into dataList.
        bundle.putString("goodId", dataList.get(Integer.parseInt(position)).getId());
        startActivity(GoodsDetailsActivity.class, bundle);
    }

}
