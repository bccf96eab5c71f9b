/*
 * Shows one forum post whose title and HTML body arrive in the "title" and "content" extras.
 * onCreate finds the views, then initEvent sets the title and back button, configures the WebView
 * and loads the body after it has passed through HtmlFormat.getNewContent.
 */
package com.example.administrator.doudou.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.utils.HtmlFormat;

/**
 * 功能描述：育儿论坛详情
 */

public class ParentDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView common_tv_title;
    private ImageView common_iv_back;
    private WebView pardet_wv_details;
    private String getIntentTitle;
    private String getIntentContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_parent_details);
        initView();
    }

    private void initView() {
        common_tv_title = (TextView) findViewById(R.id.common_tv_title);
        common_iv_back = (ImageView) findViewById(R.id.common_iv_back);
        pardet_wv_details = (WebView) findViewById(R.id.pardet_wv_details);
        initEvent();
    }

    private void initEvent() {
        getIntentTitle = getIntent().getStringExtra("title");
        getIntentContent = getIntent().getStringExtra("content");
        common_tv_title.setText(getIntentTitle);
        common_iv_back.setOnClickListener(this);
        // The settings are applied before the content is loaded, so the first render already uses
        // them.
        WebSettings webSettings = pardet_wv_details.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过javascript打开窗口
        webSettings.setDisplayZoomControls(false); //不显示缩放控件
        // This second layout call replaces the SINGLE_COLUMN value set a few lines above, because
        // the last call wins.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //让网页自适应屏幕宽度
        //设置字体的大小
        webSettings.setTextZoom(200);
        // The reworked HTML is loaded as an inline string of type text/html, not fetched from a
        // URL.
        pardet_wv_details.loadDataWithBaseURL("", HtmlFormat.getNewContent(getIntentContent), "text/html", "", "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
        }
    }

}
