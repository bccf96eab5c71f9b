/*
 * Settings screen. initView looks up the title bar, four setting rows and the exit text, then
 * initEvent sets the title and registers this activity as the click listener for all six views.
 * onClick dispatches on the view id: each row opens its own screen (personal info, payment
 * password, Taobao link or addresses). Logout clears three saved user values through ShareData and
 * closes this screen, and back only closes it.
 */
package com.example.administrator.doudou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.utils.ShareData;

/**
 * 描述：设置
 */
public class SetActivity extends AppCompatActivity implements View.OnClickListener{

    //标题栏控件 返回
    private TextView common_tv_title;
    private ImageView common_iv_back;

    //个人信息 支付密码 关联淘宝 我的地址 退出登录
    private LinearLayout set_ll_person, set_ll_password, set_ll_tao, set_ll_address;
    private TextView set_tv_exit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_set);
        initView();
    }

    //初始化控件
    private void initView() {
        common_iv_back = (ImageView) findViewById(R.id.common_iv_back);
        common_tv_title = (TextView) findViewById(R.id.common_tv_title);
        set_ll_person = (LinearLayout) findViewById(R.id.set_ll_person);
        set_ll_password = (LinearLayout) findViewById(R.id.set_ll_password);
        set_ll_tao = (LinearLayout) findViewById(R.id.set_ll_tao);
        set_ll_address = (LinearLayout) findViewById(R.id.set_ll_address);
        set_tv_exit = (TextView) findViewById(R.id.set_tv_exit);
        initEvent();
    }

    //初始化事件数据
    private void initEvent() {
        common_tv_title.setText("设置");
        common_iv_back.setOnClickListener(this);
        set_ll_person.setOnClickListener(this);
        set_ll_password.setOnClickListener(this);
        set_ll_tao.setOnClickListener(this);
        set_ll_address.setOnClickListener(this);
        set_tv_exit.setOnClickListener(this);
    }

    /**
     * One handler serves all six views; a view id not matched by a case does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            //个人信息
            case R.id.set_ll_person:
                Intent person = new Intent(this, PersonActivity.class);
                startActivity(person);
                break;
                //支付密码
            case R.id.set_ll_password:
                Intent password = new Intent(this, PayPasswordActivity.class);
                startActivity(password);
                break;
                //关联淘宝
            case R.id.set_ll_tao:
                Intent tao = new Intent(this, TaoBaoActivity.class);
                startActivity(tao);
                break;
                //我的地址
            case R.id.set_ll_address:
                Intent address = new Intent(this, MyAdressActivity.class);
                startActivity(address);
                break;
                //退出登录
            case R.id.set_tv_exit:
                // Logout writes empty strings to these keys rather than removing them.
                // TaoBaoActivity later reads the same "userId" key when it submits.
                ShareData.setShareStringData("userId", "");
                ShareData.setShareStringData("userHeadURl", "");
                ShareData.setShareStringData("userNickName", "");
                // Only this activity is finished; the screens below it in the back stack stay
                // open.
                finish();
                break;

            case R.id.common_iv_back:
                finish();
                break;
        }
    }
}
