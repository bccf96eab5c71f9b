/*
 * Logs a user in; onClick routes taps by view id to close, forgot-password, register or login.
 * loadLogin checks that both fields are non-empty and posts them as userName and password to
 * Conf.Login_id. On resultCode "0" it saves the returned user id in ShareData under "userId", the
 * key MemberCenterActivity sends with its profile request, and then closes the screen.
 */
package com.example.administrator.doudou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.bean.LoginBean;
import com.example.administrator.doudou.utils.CommonUtil;
import com.example.administrator.doudou.utils.Conf;
import com.example.administrator.doudou.utils.ShareData;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/*
*登录页
 */

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView login_iv_close;        //关闭登录
    private EditText login_et_name;          //登录用户名
    private EditText login_et_pwd;           //登录密码
    private TextView login_tv_forget;        //找回密码
    private LinearLayout login_ll_register;  //前往注册
    private Button login_btn_login;          //确认登录
    /**
     * Holds the latest parsed login reply and is read only inside onResponse.
     */
    private LoginBean loginBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
    }

    private void initView() {
        login_iv_close = (ImageView) findViewById(R.id.login_iv_close);
        login_et_name = (EditText) findViewById(R.id.login_et_name);
        login_et_pwd = (EditText) findViewById(R.id.login_et_pwd);
        login_tv_forget = (TextView) findViewById(R.id.login_tv_forget);
        login_ll_register = (LinearLayout) findViewById(R.id.login_ll_register);
        login_btn_login = (Button) findViewById(R.id.login_btn_login);
        initEvent();
    }

    private void initEvent() {
        login_iv_close.setOnClickListener(this);
        login_tv_forget.setOnClickListener(this);
        login_ll_register.setOnClickListener(this);
        login_btn_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_iv_close:   //关闭登录
                finish();
                break;
            case R.id.login_tv_forget:  //忘记密码
                Intent forget = new Intent(this, ForgetPwdActivity.class);
                startActivity(forget);
                break;
            case R.id.login_ll_register://前往注册
                Intent register = new Intent(this, RegisterActivity.class);
                startActivity(register);
                break;
            case R.id.login_btn_login: //确认登录
                loadLogin();
                break;
        }
    }

    /*
    * 登录
    * */
    private void loadLogin() {
        // Only emptiness is checked, and any non-empty name is sent as is. The name check runs
        // first, so with both fields empty only the phone-number toast shows.
        if (TextUtils.isEmpty(login_et_name.getText().toString())) {
            CommonUtil.showToast(this, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(login_et_pwd.getText().toString())) {
            CommonUtil.showToast(this, "请输入密码");
        } else {
            try {
                // Both values go as form parameters of a POST, and the password is sent as typed.
                OkHttpUtils.post().url(Conf.Login_id)
                        .addParams("userName", login_et_name.getText().toString())
                        .addParams("password", login_et_pwd.getText().toString())
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network failure shows a generic toast and leaves the screen open with
                        // its input kept.
                        CommonUtil.showToast(LoginActivity.this, R.string.load_data_fail);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        System.out.println("登录返给的数据为- - - - - --- -" + s);
                        // The whole reply is parsed into LoginBean, and resultCode is compared as
                        // a string.
                        loginBean = CommonUtil.gson.fromJson(s, LoginBean.class);

                        if (loginBean.getResultCode().equals("0")) {
                            ShareData.setShareStringData("userId", loginBean.getData().getUserId());///将登录返给的数据木有都去出来
                            CommonUtil.showToast(LoginActivity.this, loginBean.getMsg());
                            // Closing returns to the previous screen without passing a result; the
                            // login stays behind only in ShareData.
                            finish();
                        } else {
                            // On failure the server's `msg` is shown, and both fields keep their
                            // contents for another try.
                            CommonUtil.showToast(LoginActivity.this, loginBean.getMsg());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
