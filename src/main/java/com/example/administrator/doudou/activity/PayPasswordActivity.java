/*
 * Lets the user set a payment password by typing it twice. The complete button checks both fields
 * and, only when both are filled and equal, posts the password with the stored user id to the
 * server. Setup runs in a fixed chain, onCreate to initView to initEvent, so listeners are
 * attached only after every view has been found. A reply with result code "0" shows the server
 * message and closes the screen. Any other code shows the message and keeps the screen open for
 * another try.
 */
package com.example.administrator.doudou.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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

public class PayPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView common_tv_title;
    private ImageView common_iv_back;
    private EditText paypas_et_pwd;
    private EditText paypas_et_pwdagain;
    private Button paypas_btn_complete;
    //设置支付密码
    /*
    * 输入两次支付密码-完成
    * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pay_password);
        initView();
    }

    private void initView() {
        common_tv_title = (TextView) findViewById(R.id.common_tv_title);
        common_iv_back = (ImageView) findViewById(R.id.common_iv_back);
        paypas_et_pwd = (EditText) findViewById(R.id.paypas_et_pwd);
        paypas_et_pwdagain = (EditText) findViewById(R.id.paypas_et_pwdagain);
        paypas_btn_complete = (Button) findViewById(R.id.paypas_btn_complete);
        // initEvent is called only after all lookups because it sets text and listeners on these
        // views.
        initEvent();
    }

    private void initEvent() {
        common_tv_title.setText("支付密码");
        common_iv_back.setOnClickListener(this);
        paypas_btn_complete.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.paypas_btn_complete://完成
                loadCompleteData();
                break;
            case R.id.common_iv_back://返回
                finish();
                break;
        }
    }
    /*设置密码
    * userId//用户id
    * payPassword//支付密码
    * */
    private void loadCompleteData() {
        // Checks run in order and stop at the first failure, so one toast shows: empty first
        // field, then empty second field, then mismatch. For example, "1234" and "1243" pass both
        // empty checks, fail the equality check and send no request.
        if (TextUtils.isEmpty(paypas_et_pwd.getText().toString())){
            CommonUtil.showToast(this,"请输入支付密码");
        }else if (TextUtils.isEmpty(paypas_et_pwdagain.getText().toString())){
            CommonUtil.showToast(this,"请再次输入支付密码");
        }else if (!paypas_et_pwd.getText().toString().equals(paypas_et_pwdagain.getText().toString())){
            CommonUtil.showToast(this,"两次输入密码不一致");
        }else {
            try {
                // The userId comes from ShareData. Only the first field's text is sent, since by
                // now both fields hold the same text.
                OkHttpUtils.post().url(Conf.VerifyPaymentPassword_id).addParams("userId", ShareData.getShareStringData("userId"))
                        .addParams("payPassword", paypas_et_pwd.getText().toString()).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network or HTTP failure shows a generic load-failure toast and leaves
                        // the typed text in place.
                        CommonUtil.showToast(PayPasswordActivity.this, R.string.load_data_fail);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        CommonBean commonBean = CommonUtil.gson.fromJson(response, CommonBean.class);
                        // Only the exact string "0" counts as success, and only then does the
                        // screen close.
                        if (commonBean.getResultCode().equals("0")) {
                            CommonUtil.showToast(PayPasswordActivity.this,commonBean.getMsg());
                            finish();
                        } else {
                            CommonUtil.showToast(PayPasswordActivity.this,commonBean.getMsg());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
