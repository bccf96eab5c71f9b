/*
 * Shows the points-shop goods as a two-column grid, loaded 20 items per page from
 * Conf.IntegralGoodsAll_id. doBusiness stores the Activity and sends the first request. initView
 * wires pull-to-refresh to reset `page` to 1 and load-more to advance it, and both go through
 * getJiFen. Each reply is parsed into JiFenGoodsModel and either replaces (page 1) or extends the
 * shared `dataList`, which the adapter holds by reference, so after the first load a
 * notifyDataSetChanged is enough. getData opens JiFenGoodsDetailsActivity with the id of the item
 * at the given position.
 */
package com.example.administrator.doudou.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.example.administrator.doudou.R;
import com.example.administrator.doudou.adapter.JiFenRecycleAdapter;
import com.example.administrator.doudou.base.BaseActivity;
import com.example.administrator.doudou.interfaces.CallBackData;
import com.example.administrator.doudou.model.JiFenGoodsDataListModel;
import com.example.administrator.doudou.model.JiFenGoodsModel;
import com.example.administrator.doudou.utils.Conf;
import com.example.administrator.doudou.utils.GsonUtil;
import com.example.administrator.doudou.utils.HttpUtil;
import com.example.administrator.doudou.views.GridDividerItemDecoration;
import com.example.administrator.doudou.views.LoadDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分商城
 */
public class JifenShopActivity extends BaseActivity implements CallBackData {


    private String TITLE="积分商城";
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.id_img_right)
    ImageView id_img_right;
    @BindView(R.id.id_refresh_layout)
    EasyRefreshLayout id_refresh_layout;
    @BindView(R.id.id_recycle_view)
    RecyclerView id_recycle_view;
    private Activity activity;
    /**
     * Page last requested, starting at 1. It is changed before the request is sent, and getJiFen
     * rolls it back when a later page fails.
     */
    private int page = 1;

    private JiFenGoodsModel jiFenGoodsModel;
    /**
     * The one list the adapter is built with. It is only cleared and appended to, never replaced,
     * so the adapter keeps seeing the current items.
     */
    private List<JiFenGoodsDataListModel> dataList = new ArrayList<>();
    private JiFenRecycleAdapter jiFenRecycleAdapter;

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
        return R.layout.activity_jifen_shop;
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

        id_img_right.setVisibility(View.GONE);
        id_refresh_layout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                page++;
                getJiFen();
            }

            @Override
            public void onRefreshing() {
                // Refresh starts again at page 1, but the old items stay on screen until the reply
                // arrives and clears them.
                page = 1;
                getJiFen();
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // Must be set before getJiFen, which passes `activity` to LoadDialog and HttpUtil.
        activity = (Activity) mContext;
        getJiFen();
    }

    private void getJiFen() {
        ArrayMap dataMap = new ArrayMap();
        dataMap.put("currentPage", "" + page);
        dataMap.put("pageSize", "20");

        // The blocking dialog appears only while no adapter exists, that is, until a first load
        // succeeds; a failed first load leaves it null, so the next try shows the dialog again.
        if (jiFenRecycleAdapter == null) {
            LoadDialog.show(activity);
        }
        HttpUtil.getJsonDataFromNet(activity, Conf.IntegralGoodsAll_id, dataMap, new HttpUtil.GetCallBack() {
            @Override
            public void getResponse(String s) {
                // Both spinners are stopped on every reply, whichever gesture started the request.
                id_refresh_layout.loadMoreComplete();
                id_refresh_layout.refreshComplete();
                LoadDialog.dismiss(activity);
                System.out.println("积分返给数据为- - - - - - -" + s);

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int resultCode = jsonObject.getInt("resultCode");
                    if (resultCode == 0) {
                        jiFenGoodsModel = GsonUtil.getGson().fromJson(s,
                                JiFenGoodsModel.class);
                        // Example: a refresh sets page 1, so the list is emptied and refilled with
                        // up to 20 items; the next load-more asks for page 2 and appends its items
                        // after them.
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(jiFenGoodsModel.getData().getList());

                        if (jiFenRecycleAdapter == null) {
                            // Decoration and layout manager are set only here, once; adding the
                            // decoration on every load would stack another divider each time.
                            id_recycle_view.addItemDecoration(new GridDividerItemDecoration(15, getResources().getColor(R.color.color_f3f4f5)));
                            id_recycle_view.setLayoutManager(new GridLayoutManager(activity, 2));
                            jiFenRecycleAdapter = new JiFenRecycleAdapter(dataList, activity);
                            id_recycle_view.setAdapter(jiFenRecycleAdapter);
                        } else {
                            jiFenRecycleAdapter.notifyDataSetChanged();
                        }

                    } else {
                        toastShort(activity, jsonObject.getString("msg"));
                        // A refused load-more takes its page back, so the next one asks again.
                        if (page > 1) {
                            page--;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparsable reply rolls back a load-more page the same way a refused one
                    // does.
                    if (page > 1) {
                        page--;
                    }
                }
            }
        });
    }

    @Override
    public void getData(String position) {
        Bundle bundle = new Bundle();
        // `position` is the clicked position as a decimal string, used as an index into `dataList`.
        bundle.putString("goodId",dataList.get(Integer.parseInt(position)).getId());
        startActivity(JiFenGoodsDetailsActivity.class, bundle);
    }
}
