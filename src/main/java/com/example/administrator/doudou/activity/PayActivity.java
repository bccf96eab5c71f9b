/*
 * Asks for the payment password and sends it, with the stored user id, to the server for checking.
 * The screen closes when the server answers with resultCode 0. The work is split across the
 * BaseActivity hooks: bindLayout gives the layout, doBusiness stores the context in the activity
 * field, and initView wires the back and confirm buttons. The confirm handler reads the activity
 * field, which only doBusiness sets.
 */
package com.example.administrator.doudou.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.base.BaseActivity;
import com.example.administrator.doudou.utils.Conf;
import com.example.administrator.doudou.utils.HttpUtil;
import com.example.administrator.doudou.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity {
    private String TITLE = "支付密码";
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.id_edit_pwd)
    EditText id_edit_pwd;
    @BindView(R.id.id_button_sure)
    Button id_button_sure;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        // Returns no view, so bindLayout's layout id is the only view this screen supplies.
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_pay;
    }

    @Override
    public void initView(View view) {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setText(TITLE);
        id_button_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayMap<String, Object> dataMap = new ArrayMap<>();
                // The user id is read through SPUtils, with an empty default when none is stored,
                // and is sent with the typed password as "payNum".
                dataMap.put("userId", SPUtils.get(activity, "userId", ""));
                dataMap.put("payNum", id_edit_pwd.getText().toString());
                HttpUtil.getJsonDataFromNet(activity, Conf.VerifyPaymentPassword_id, dataMap, new HttpUtil.GetCallBack() {
                    @Override
                    public void getResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A resultCode of 0 finishes the screen, and the server's "msg" is
                            // shown as a toast in every case. A missing or badly typed field
                            // throws JSONException, which shows the load-failed text instead.
                            if (jsonObject.getInt("resultCode") == 0) {
                                finish();
                            }
                            toastShort(activity, jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            toastShort(activity, getString(R.string.load_data_fail));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // The only assignment of activity. The click handlers use it for SPUtils, HttpUtil and the
        // toasts.
        activity = (Activity) mContext;

    }
}
