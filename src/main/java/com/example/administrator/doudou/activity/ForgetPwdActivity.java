/*
 * Lets a user who forgot their password request an SMS code for a phone number, then submit that
 * phone and code to the server for checking. onCreate inflates the layout. initView binds the
 * views and then calls initEvent, which wires the back arrow, the "get code" text and the confirm
 * button to the single onClick dispatcher. Both requests post form parameters through OkHttpUtils,
 * parse the reply into a CommonBean with the shared Gson instance and toast the server's message.
 * Only a successful check closes the screen.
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ForgetPwdActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView common_tv_title;
    private ImageView common_iv_back;
    private EditText forpwd_et_phone;
    private EditText forpwd_et_code;
    private TextView forpwd_tv_code;
    private Button forpwd_btn_sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forget_pwd);
        initView();
    }

    private void initView() {
        common_tv_title = (TextView) findViewById(R.id.common_tv_title);
        common_iv_back = (ImageView) findViewById(R.id.common_iv_back);

        forpwd_et_phone = (EditText) findViewById(R.id.forpwd_et_phone);
        forpwd_et_code = (EditText) findViewById(R.id.forpwd_et_code);
        forpwd_tv_code = (TextView) findViewById(R.id.forpwd_tv_code);
        forpwd_btn_sure = (Button) findViewById(R.id.forpwd_btn_sure);
        // initEvent must run after every findViewById above, because it calls methods on these
        // fields and would throw a NullPointerException on any field still unset.
        initEvent();
    }

    private void initEvent() {
        common_tv_title.setText("忘记密码");
        common_iv_back.setOnClickListener(this);

        forpwd_tv_code.setOnClickListener(this);
        forpwd_btn_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // These three ids are the only views given this listener in initEvent; any other id falls
        // through the switch and does nothing.
        switch (v.getId()) {
            case R.id.forpwd_tv_code:
                loadGetCodeData();
                break;
            case R.id.forpwd_btn_sure:
                loadData();
                break;
            case R.id.common_iv_back:
                finish();
                break;
        }
    }

    private void loadGetCodeData() {
        // Rejects the request locally, before any network call, when the phone text fails
        // CommonUtil.isMobileNO, so no code is requested for a malformed number.
        if (!CommonUtil.isMobileNO(forpwd_et_phone.getText().toString())) {
            CommonUtil.showToast(ForgetPwdActivity.this, "请输入正确的手机号");
        } else {
            try {
                // The request is enqueued and this call returns at once. Network failures reach
                // onError, while this catch only sees exceptions thrown while building or starting
                // the request.
                OkHttpUtils
                        .post()
                        .url(Conf.SendSms_id)
                        .addParams("phone", forpwd_et_phone.getText().toString())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                CommonUtil.showToast(ForgetPwdActivity.this, R.string.load_data_fail);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                CommonBean commonBean = CommonUtil.gson.fromJson(response, CommonBean.class);
                                // A result code of "0" marks success, but the server's message is
                                // toasted for every result code, so the user sees its text either
                                // way.
                                if (commonBean.getResultCode().equals("0")) {
                                    CommonUtil.showToast(ForgetPwdActivity.this, commonBean.getMsg());
                                } else {
                                    CommonUtil.showToast(ForgetPwdActivity.this, commonBean.getMsg());
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadData() {
        // Checks run in order: phone format first, then a non-empty code. With both wrong, only
        // the phone toast appears and nothing is sent.
        if (!CommonUtil.isMobileNO(forpwd_et_phone.getText().toString())) {
            CommonUtil.showToast(ForgetPwdActivity.this, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(forpwd_et_code.getText().toString())){
            CommonUtil.showToast(ForgetPwdActivity.this, "请输入验证码");
        } else {
            try {
                OkHttpUtils
                        .post()
                        .url(Conf.Check_do)
                        .addParams("phone", forpwd_et_phone.getText().toString())
                        .addParams("code", forpwd_et_code.getText().toString())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                CommonUtil.showToast(ForgetPwdActivity.this, R.string.load_data_fail);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                CommonBean commonBean = CommonUtil.gson.fromJson(response, CommonBean.class);
                                // On "0" the screen finishes right after the toast. Any other code
                                // keeps the screen open, so the user can correct the code and
                                // press confirm again.
                                if (commonBean.getResultCode().equals("0")) {
                                    CommonUtil.showToast(ForgetPwdActivity.this, commonBean.getMsg());
                                    finish();
                                } else {
                                    CommonUtil.showToast(ForgetPwdActivity.this, commonBean.getMsg());
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
