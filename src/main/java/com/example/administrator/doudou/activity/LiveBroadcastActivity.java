/*
 * Shows a live stream by asking Conf.GetLiveUrl_id for its address and loading that address into a
 * Tencent (com.tencent.smtt) WebView. The reply is parsed into the shared `commonBean`, and
 * onResponse signals the outcome to `handler` with one of two message codes. handleMessage then
 * reads `commonBean.getMsg()` either as the page URL to load or as the title of a dialog that
 * closes the screen.
 */
package com.example.administrator.doudou.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.bean.CommonBean;
import com.example.administrator.doudou.utils.CommonUtil;
import com.example.administrator.doudou.utils.Conf;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/*
 *直播功能
 */
public class LiveBroadcastActivity extends AppCompatActivity {

    private TextView common_tv_title;
    private ImageView common_iv_back;
    private WebView live_wv_video;
    /**
     * Written by onResponse before the message is sent and read by handleMessage afterwards, so
     * the handler sees the reply that triggered it.
     */
    private CommonBean commonBean;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_live);
        initView();
    }
    private void initView(){
        common_tv_title = (TextView) findViewById(R.id.common_tv_title);
        common_iv_back = (ImageView) findViewById(R.id.common_iv_back);
        live_wv_video = (WebView) findViewById(R.id.live_wv_video);

        initEvent();
    }
    private void initEvent(){

        common_tv_title.setText("直播");
        common_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        /*
        * 播放视频
        * */
        WebSettings settings = live_wv_video.getSettings();
        settings.setJavaScriptEnabled(true);// 支持js
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);// 将图片调整到适合WebView的大小
        settings.setSupportZoom(true);// 支持缩放
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Built-in zoom stays enabled, so hiding the on-screen buttons leaves pinch as the only
        // way to zoom.
        settings.setDisplayZoomControls(false);// 隐藏webview缩放按钮
        // This later call overrides the SINGLE_COLUMN setting made above, so NARROW_COLUMNS is
        // what takes effect.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 排版适应屏幕
        loadLiveData();
    }

    @Override
    protected void onDestroy() {
        // The stream stops with the screen.
        live_wv_video.destroy();
        super.onDestroy();
    }

    /*
    * 获取直播信息
    * */
    private void loadLiveData(){
        // An exception thrown while building or queueing the request is only printed, and no toast
        // appears in that case.
        try {
            OkHttpUtils.get().url(Conf.GetLiveUrl_id).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    // On a network error the failure is logged and shown, and the WebView stays
                    // blank.
                    System.out.println("直播----------返给的数据为-------------onError----");
                    CommonUtil.showToast(LiveBroadcastActivity.this, R.string.load_data_fail);
                }

                @Override
                public void onResponse(String s, int i) {
                    System.out.println("直播----------返给的数据为-----------------" +s);
                    commonBean = CommonUtil.gson.fromJson(s, CommonBean.class);
                    // The result code arrives as a string, and only "0" counts as success.
                    if(commonBean.getResultCode().equals("0")){
                        handler.sendEmptyMessage(291);
                    } else {
                        handler.sendEmptyMessage(292);
                    }
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Created as a field while the activity is constructed, so it is bound to the main thread's
     * looper and handleMessage runs there, where the WebView and dialogs may be touched.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==291){

                // On success `msg` holds the stream address rather than a message.
                live_wv_video.loadUrl(commonBean.getMsg());
            }
            // The server message becomes the dialog title, and confirming the dialog closes the
            // activity. A screen already closing shows no dialog.
            if(msg.what==292 && !isFinishing()){
                new AlertDialog.Builder(LiveBroadcastActivity.this).setTitle(commonBean.getMsg()).setPositiveButton("确定",  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                }).create().show();
            }
        }
    };
}
