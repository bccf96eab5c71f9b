/*
 * Registers a new account from a referral code, phone number, password typed twice and SMS code,
 * and runs a resend timer on the code button. A successful code request posts 292 to the handler,
 * which disables the button and starts countDown. Each countDown thread sleeps a second and lowers
 * the shared time field. It then posts 294 to show the seconds left and schedule the next tick, or
 * 293 at zero to enable the button again. Registration checks the fields locally and sends its
 * request only when all of them pass.
 */
package com.example.administrator.doudou.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.bean.CommonBean;
import com.example.administrator.doudou.bean.RegisterBean;
import com.example.administrator.doudou.utils.CommonUtil;
import com.example.administrator.doudou.utils.Conf;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 注册
 */
public class RegisterActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView common_iv_back;
    private TextView common_tv_title;
    private EditText register_et_recommend;
    private EditText register_et_phone;
    private EditText register_et_password;
    private EditText register_et_againpwd;
    private EditText register_et_code;
    private TextView register_tv_code;
    private Button register_btn_register;
    /**
     * Seconds left on the code button. It is set to 60 when a countdown starts and again when one
     * reaches zero. Worker threads lower it and the handler reads it for the label.
     */
    private int time = 60;

    /**
     * Bound to the thread that built the activity. Every change to the code button happens here,
     * because the countdown threads only post codes.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A second SMS success while the button is already counting down starts no second
            // countdown.
            if (msg.what == 292 && register_tv_code.isEnabled()) {
                // A disabled button takes no taps, so no further code can be requested until 293
                // enables it again. The label keeps its old text until the first tick, a second
                // later.
                register_tv_code.setEnabled(false);
                time = 60;
                countDown();
            }
            // At zero the button gets its enabled look back with a resend label. No countDown call
            // follows, so the chain stops.
            if (msg.what == 293) {
                register_tv_code.setText("重新获取");
                register_tv_code.setBackgroundResource(R.mipmap.get_code);
                register_tv_code.setEnabled(true);
            }
            // A closed screen lets the countdown end at its next tick.
            if (msg.what == 294 && !isFinishing()) {
                // The first tick after 292 lowers 60 to 59 and shows "59s", and the 59th shows
                // "1s". The 60th reaches 0 and posts 293, about a minute after the code was sent.
                register_tv_code.setText(time + "s");
                register_tv_code.setEnabled(false);
                register_tv_code.setBackgroundResource(R.drawable.bg_gray_full);
                countDown();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register);
        initView();
    }

    private void initView() {
        common_iv_back = (ImageView) findViewById(R.id.common_iv_back);
        common_tv_title = (TextView) findViewById(R.id.common_tv_title);
        register_et_recommend = (EditText) findViewById(R.id.register_et_recommend);
        register_et_phone = (EditText) findViewById(R.id.register_et_phone);
        register_et_password = (EditText) findViewById(R.id.register_et_password);
        register_et_againpwd = (EditText) findViewById(R.id.register_et_againpwd);
        register_et_code = (EditText) findViewById(R.id.register_et_code);
        register_tv_code = (TextView) findViewById(R.id.register_tv_code);
        register_btn_register = (Button) findViewById(R.id.register_btn_register);
        initEvent();
    }

    private void initEvent() {
        common_tv_title.setText("注册");
        common_iv_back.setOnClickListener(this);
        register_tv_code.setOnClickListener(this);
        register_btn_register.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_tv_code:
                loadGetCode();   //获取验证码的操作
                break;
            case R.id.register_btn_register:
                loadRegisterData();     //注册的接口操作
                break;
            case R.id.common_iv_back:
                this.finish();
                break;

        }
    }

    /**
     * 注册
     */
    private void loadRegisterData() {
        // Checks run in a fixed order and only the first failing one is shown. The phone must pass
        // CommonUtil.isMobileNO, the two passwords must match exactly, and the other fields need
        // only be non-empty.
        if (TextUtils.isEmpty(register_et_recommend.getText().toString())) {
            CommonUtil.showToast(this, "请输入推荐码");
        } else if (!CommonUtil.isMobileNO(register_et_phone.getText().toString())) {
            CommonUtil.showToast(this, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(register_et_password.getText().toString())) {
            CommonUtil.showToast(this, "请输入密码");
        } else if (TextUtils.isEmpty(register_et_againpwd.getText().toString())) {
            CommonUtil.showToast(this, "请再次输入密码");
        } else if (!register_et_password.getText().toString().equals(register_et_againpwd.getText().toString())) {
            CommonUtil.showToast(this, "两次输入密码不一致");
        } else if (TextUtils.isEmpty(register_et_code.getText().toString())) {
            CommonUtil.showToast(this, "请输入验证码");
        } else {
            System.out.println("name-------" + register_et_phone.getText().toString());
            System.out.println("referralCode-------" + register_et_recommend.getText().toString());
            System.out.println("smsCode-------" + register_et_code.getText().toString());
            try {
                // The phone number is sent as the account name.
                OkHttpUtils.post()
                        .url(Conf.Add_id)
                        .addParams("name", register_et_phone.getText().toString())
                        .addParams("password", register_et_password.getText().toString())
                        .addParams("referralCode", register_et_recommend.getText().toString())
                        .addParams("smsCode", register_et_code.getText().toString())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                CommonUtil.showToast(RegisterActivity.this, "走了注册的失败方法");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                System.out.println("注册返给的数据为-------" + response.toString());
                                RegisterBean registerBean = CommonUtil.gson.fromJson(response, RegisterBean.class);
                                // Code "0" counts as success and closes the screen; any other code
                                // only shows the server's message.
                                if (registerBean.getCode().equals("0")) {
                                    CommonUtil.showToast(RegisterActivity.this, registerBean.getMsg());
                                    finish();
                                } else {
                                    CommonUtil.showToast(RegisterActivity.this, registerBean.getMsg());
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //获取验证码
    private void loadGetCode() {
        // The phone format is checked before any request, so a bad number sends nothing.
        if (!CommonUtil.isMobileNO(register_et_phone.getText().toString())) {
            CommonUtil.showToast(this, "请输入正确的手机号");
        } else {
            try {
                OkHttpUtils.post()
                        .url(Conf.SendSms_id)
                        .addParams("phone", register_et_phone.getText().toString())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                CommonUtil.showToast(RegisterActivity.this, R.string.load_data_fail);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                CommonBean commonBean = CommonUtil.gson.fromJson(response, CommonBean.class);
                                // Only resultCode "0" starts the countdown; the server's message
                                // is shown either way.
                                if (commonBean.getResultCode().equals("0")) {
                                    CommonUtil.showToast(RegisterActivity.this, commonBean.getMsg());
                                    handler.sendEmptyMessage(292);
                                } else {
                                    CommonUtil.showToast(RegisterActivity.this, commonBean.getMsg());
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 60秒倒计时
     */
    private void countDown() {
        // Each call starts one thread for one tick. The handler starts the next tick on 294, so
        // the ticks of a chain never overlap.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // An interrupted sleep is logged and the tick still proceeds at once.
                time = time - 1;
                if (time == 0) {
                    handler.sendEmptyMessage(293);
                    // Resetting here leaves time at 60 for the next countdown.
                    time = 60;
                } else {
                    handler.sendEmptyMessage(294);
                }
            }
        }).start();
    }
}
