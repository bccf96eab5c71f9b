/*
 * Links a Taobao account to the signed-in user. The commit button runs loadData, which rejects
 * empty input with a toast. Otherwise it posts the entered name as tbId and the saved userId as id
 * to Conf.UpdateTbId_id. The reply is parsed into CommonBean and its msg is shown either way, but
 * the screen closes only when resultCode is "0". A failed request shows the load-failure toast and
 * keeps the screen open.
 */
package com.example.administrator.doudou.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.bean.CommonBean;
import com.example.administrator.doudou.utils.CommonUtil;
import com.example.administrator.doudou.utils.Conf;
import com.example.administrator.doudou.utils.ShareData;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 描述：淘宝关联界面
 */

public class TaoBaoActivity extends AppCompatActivity implements View.OnClickListener{

    //标题栏
    private TextView common_tv_title;
    private ImageView common_iv_back;

    //淘宝名称 提交
    private EditText tao_et_name;
    private TextView tao_tv_commit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tao_bao);
        initView();
    }

    //初始化控件
    private void initView() {
        common_iv_back = (ImageView) findViewById(R.id.common_iv_back);
        common_tv_title = (TextView) findViewById(R.id.common_tv_title);
        tao_et_name = (EditText) findViewById(R.id.tao_et_name);
        tao_tv_commit = (TextView) findViewById(R.id.tao_tv_commit);
        initEvent();
    }

    //初始化事件数据
    private void initEvent() {
        common_tv_title.setText("淘宝账号");
        common_iv_back.setOnClickListener(this);
        tao_tv_commit.setOnClickListener(this);
    }
    /**
     * Commit and back share this handler; any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tao_tv_commit:
                loadData();
                break;
            case R.id.common_iv_back:
                finish();
                break;
        }
    }

    //请求网络 提交账号
    private void loadData() {

        // TextUtils.isEmpty only checks for zero length, so a name made only of spaces passes and
        // is sent.
        if (TextUtils.isEmpty(tao_et_name.getText().toString())) {

            CommonUtil.showToast(this, "淘宝账户不能为空!");
        } else {
            try {
                // The id comes from the "userId" value in ShareData, which SetActivity's logout
                // sets to an empty string.
                OkHttpUtils.post().url(Conf.UpdateTbId_id)
                        .addParams("tbId", tao_et_name.getText().toString())
                        .addParams("id", ShareData.getShareStringData("userId"))
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CommonUtil.showToast(TaoBaoActivity.this, R.string.load_data_fail);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        CommonBean commonBean = CommonUtil.gson.fromJson(response, CommonBean.class);
                        // The result code is compared as the string "0", not as a number.
                        if (commonBean.getResultCode().equals("0")) {
                            CommonUtil.showToast(TaoBaoActivity.this, commonBean.getMsg());
                            // finish runs only on success, so after a refused submit the typed
                            // name stays in the field for another try.
                            finish();
                        } else {
                            CommonUtil.showToast(TaoBaoActivity.this, commonBean.getMsg());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
