/*
 * Shows a payment confirmation with an amount line and three ways out: back closes this screen,
 * home opens the main screen, and the order link opens the order list with two fixed extras. The
 * amount text is read from shared storage under the key "temporaryOrderid" and prefixed with the
 * yen sign.
 */
package com.example.administrator.doudou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.doudou.MainActivity;
import com.example.administrator.doudou.R;
import com.example.administrator.doudou.utils.ShareData;

public class PaySuccessActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView pyasuc_iv_back;
    private TextView pyasuc_tv_money;
    private TextView pyasuc_tv_home;
    private TextView pyasuc_tv_order;
    //支付成功
    /*
    * 显示支付金额，回到首页，查看订单
    * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pay_success);
        initView();
    }

    private void initView() {
        pyasuc_iv_back = (ImageView) findViewById(R.id.pyasuc_iv_back);
        pyasuc_tv_money = (TextView) findViewById(R.id.pyasuc_tv_money);
        pyasuc_tv_home = (TextView) findViewById(R.id.pyasuc_tv_home);
        pyasuc_tv_order = (TextView) findViewById(R.id.pyasuc_tv_order);
        initEvent();

    }

    private void initEvent() {
        pyasuc_iv_back.setOnClickListener(this);
        pyasuc_tv_home.setOnClickListener(this);
        pyasuc_tv_order.setOnClickListener(this);
        // The value is read once during setup, so a later change to that stored key does not
        // refresh this text.
        pyasuc_tv_money.setText("¥"+ShareData.getShareStringData("temporaryOrderid"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pyasuc_iv_back://返回
                finish();
                break;
            case R.id.pyasuc_tv_home://回到首页
                // Home starts MainActivity without finishing this screen, so this screen stays on
                // the back stack.
                Intent intent = new Intent(this,MainActivity.class);
                startActivity(intent);
                break;
            case R.id.pyasuc_tv_order://查看订单
                Intent order = new Intent(this,MyorderActivity.class);
                // Both extras are passed as strings, "0" and "8", not as ints, so the receiver
                // must read them with string getters.
                order.putExtra("orderState","0");
                order.putExtra("useState","8");
                startActivity(order);
                break;
        }
    }
}
