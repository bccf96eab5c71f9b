/*
 * Searches forum entries by the typed text and shows the hits in a two-column grid. The keyboard's
 * search action clears the old results and calls loadData. loadData refuses an empty box with a
 * toast and otherwise posts the text as "name". A "0" resultCode leads to setData, which appends
 * the hits and attaches a new adapter. Other codes hide the grid and show the empty-result text
 * with the server's message. The delete icon only empties the input box, and the grid keeps its
 * rows until the next search.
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
import com.example.administrator.doudou.adapter.ParentSearchAdapter;
import com.example.administrator.doudou.bean.ParentSearchBean;
import com.example.administrator.doudou.utils.CommonUtil;
import com.example.administrator.doudou.utils.Conf;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 功能描述：育儿论坛搜索
 */

public class ParentSearchActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView common_iv_back;
    private TextView common_tv_title;
    private EditText parsea_et_search;
    private ImageView parsea_iv_delete;
    private RecyclerView parsea_rv_list;
    private TextView parsea_tv_nolist;
    /**
     * Created once in initEvent and shared with each adapter that setData builds. It is cleared
     * before each search.
     */
    private List<ParentSearchBean.ParentSearchData> parentSearDataList;
    private ParentSearchAdapter parentSearchAdapter;
    private ParentSearchBean parentSearchBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_parent_search);
        initView();
    }

    private void initView() {
        common_tv_title = (TextView) findViewById(R.id.common_tv_title);
        common_iv_back = (ImageView) findViewById(R.id.common_iv_back);
        parsea_et_search = (EditText) findViewById(R.id.parsea_et_search);
        parsea_iv_delete = (ImageView) findViewById(R.id.parsea_iv_delete);
        parsea_rv_list = (RecyclerView) findViewById(R.id.parsea_rv_list);
        // Two items per grid row.
        parsea_rv_list.setLayoutManager(new GridLayoutManager(this, 2));
        parsea_rv_list.setHasFixedSize(true);
        parsea_rv_list.setNestedScrollingEnabled(false);
        parsea_tv_nolist = (TextView) findViewById(R.id.parsea_tv_nolist);
        initEvent();
    }

    private void initEvent() {
        common_tv_title.setText("搜索");
        common_iv_back.setOnClickListener(this);
        parsea_iv_delete.setOnClickListener(this);
        parentSearDataList = new ArrayList<>();
        parsea_et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search key is handled. Other editor actions return false so the system
                // handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Old results are cleared before each search so new results replace them
                    // instead of adding to them, and the grid is told at once.
                    if (parentSearDataList != null) {
                        parentSearDataList.clear();
                        if (parentSearchAdapter != null) {
                            parentSearchAdapter.notifyDataSetChanged();
                        }
                    }
                    loadData();
                    // The keyboard is hidden after the request has started, whether or not the
                    // query was empty.
                    CommonUtil.hideKeyboard(parsea_et_search);
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parsea_iv_delete:
                parsea_et_search.setText("");
                break;
            case R.id.common_iv_back:
                finish();
                break;
        }
    }

    private void loadData() {
        // An empty box, "", shows a toast and sends nothing. A query of only spaces is not empty
        // here and is sent.
        if (TextUtils.isEmpty(parsea_et_search.getText().toString())) {
            CommonUtil.showToast(this, "请输入搜索内容");
        } else {
            try {
                OkHttpUtils.post().url(Conf.SelMhParentingChannel_do)
                        .addParams("name", parsea_et_search.getText().toString())
                        .build()
                        .execute(new StringCallback() {
                            // A failed request shows no message and leaves the views' visibility as
                            // it is.
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                parentSearchBean = CommonUtil.gson.fromJson(response, ParentSearchBean.class);
                                if (parentSearchBean.getResultCode().equals("0")) {
                                    setData();
                                } else {
                                    // A non-"0" code hides the grid and shows the empty-result
                                    // text. The list was already cleared by the search handler.
                                    parsea_rv_list.setVisibility(View.GONE);
                                    parsea_tv_nolist.setVisibility(View.VISIBLE);
                                    CommonUtil.showToast(ParentSearchActivity.this, parentSearchBean.getMsg());
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void setData() {
        parsea_rv_list.setVisibility(View.VISIBLE);
        parsea_tv_nolist.setVisibility(View.GONE);
        // The results are appended to the cleared list, and a new adapter is set so the grid shows
        // them.
        parentSearDataList.addAll(parentSearchBean.getData());
        parentSearchAdapter = new ParentSearchAdapter(this, parentSearDataList);
        parsea_rv_list.setAdapter(parentSearchAdapter);
    }
}
