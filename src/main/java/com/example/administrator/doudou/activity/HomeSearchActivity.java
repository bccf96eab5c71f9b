/*
 * Searches goods by name and shows the results in a two-column grid. Pressing the keyboard's
 * search action clears the previous results and calls loadData, which posts the typed text for
 * page 1 with 10 items. A "0" reply goes to setData, which appends the results and binds a new
 * adapter over the shared list. A request error or any other code hides the grid and shows the
 * empty label. The delete icon only empties the text field.
 */
package com.example.administrator.doudou.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.adapter.HomeSearchAdapter;
import com.example.administrator.doudou.bean.HomeSearchBean;
import com.example.administrator.doudou.utils.CommonUtil;
import com.example.administrator.doudou.utils.Conf;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 搜索
 */

public class HomeSearchActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView common_iv_back;
    private TextView common_tv_title;
    private EditText  homser_et_search;
    private ImageView home_iv_delete;
    private RecyclerView search_rv_list;
    private TextView search_tv_nolist;

    private HomeSearchBean homeSearchBean;
    /**
     * Created in initView before the search listener is attached. The listener clears it and
     * setData appends to it, so it holds only the latest search.
     */
    private List<HomeSearchBean.HomeSearchDataList> homeSearchDataList;
    private HomeSearchAdapter homeSearchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home_search);

        initView();
    }

    private void initView() {

        homeSearchDataList=new ArrayList<>();

        common_tv_title= (TextView) findViewById(R.id.common_tv_title);
        common_iv_back= (ImageView) findViewById(R.id.common_iv_back);
        homser_et_search= (EditText) findViewById(R.id.homser_et_search);
        home_iv_delete= (ImageView) findViewById(R.id.home_iv_delete);
        search_rv_list= (RecyclerView) findViewById(R.id.search_rv_list);
        // Two columns, so results fill the grid in rows of two.
        search_rv_list.setLayoutManager(new GridLayoutManager(this,2));
        search_rv_list.setHasFixedSize(true);
        search_rv_list.setNestedScrollingEnabled(false);
        search_tv_nolist= (TextView) findViewById(R.id.search_tv_nolist);

        initEvent();
    }

    private void initEvent() {
        common_tv_title.setText("搜索");
        common_iv_back.setOnClickListener(this);
        home_iv_delete.setOnClickListener(this);

        /**
         * 软键盘搜索键监听
         * 参数一：TextView   当前正在编辑的TextView
         * 参数二：Int        用户执行的操作标识符
         * 参数三：KeyEvent   按键对象
         *
         * 返回值：boolean  如果为true，说明以上方法用来相应用户的行为；如果返回false表示不会处理该事件
         */
        homser_et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; every other action returns false so the
                // editor's default handling goes on.
                if (actionId==EditorInfo.IME_ACTION_SEARCH){//搜索键值

                    // setData appends to this list, so clearing it here is what keeps one search's
                    // results from piling onto the previous ones; the grid is told at once.
                    if (homeSearchDataList!=null){
                        homeSearchDataList.clear();
                        if (homeSearchAdapter!=null){
                            homeSearchAdapter.notifyDataSetChanged();
                        }
                    }

                    // loadData checks for empty text itself. The list is still cleared and the
                    // keyboard hidden even when no request is sent.
                    loadData();
                    CommonUtil.hideKeyboard(homser_et_search);//隐藏软键盘

                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_iv_delete:
                // Empties the field only; the grid keeps showing the last results until the next
                // search.
                homser_et_search.setText("");
                break;
            case R.id.common_iv_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    private void loadData() {
        // Blank input shows a toast and sends no request, so the grid and empty label keep
        // whatever state they had.
        if (TextUtils.isEmpty(homser_et_search.getText().toString())){
            CommonUtil.showToast(this,"请输入搜索内容");
        }else {
            try {
                // Only the first page of up to 10 matches is asked for; no further pages are
                // requested.
                OkHttpUtils.post().url(Conf.SelMh_id)
                        .addParams("name", homser_et_search.getText().toString())
                        .addParams("currentPage", "1")
                        .addParams("pageSize", "10")
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CommonUtil.showToast(HomeSearchActivity.this, R.string.load_data_fail);
                        search_rv_list.setVisibility(View.GONE);
                        search_tv_nolist.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("返给的数据为- - - -- - - - -- " + response.toString());
                        homeSearchBean = CommonUtil.gson.fromJson(response, HomeSearchBean.class);
                        if (homeSearchBean.getResultCode().equals("0")){
                            setData();
                        }else {
                            search_rv_list.setVisibility(View.GONE);
                            search_tv_nolist.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    //设置数据
    private void setData() {
        search_rv_list.setVisibility(View.VISIBLE);
        search_tv_nolist.setVisibility(View.GONE);

        // Appends to the list that the search listener cleared, then binds a new adapter over that
        // same list.
        homeSearchDataList.addAll(homeSearchBean.getData().getList());
        homeSearchAdapter=new HomeSearchAdapter(this,homeSearchDataList);
        search_rv_list.setAdapter(homeSearchAdapter);
    }

}
