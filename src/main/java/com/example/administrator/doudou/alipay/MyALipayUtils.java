package com.example.administrator.doudou.alipay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.example.administrator.doudou.activity.PaySuccessActivity;
import com.example.administrator.doudou.utils.CommonUtil;
import com.example.administrator.doudou.utils.ShareData;

import java.util.Map;

/**
 * 支付宝支付: hands the signed order string to the Alipay SDK on a worker thread, then on the main
 * thread handles the result by the flow stored under ShareData "1": an order payment ("1") opens
 * PaySuccessActivity, a top-up ("2") says it succeeded.
 */
public class MyALipayUtils {
    private static final String RESULT_SUCCESS = "9000";

    public static class ALiPayBuilder {
        public MyALipayUtils build() {
            return new MyALipayUtils();
        }
    }

    public void toALiPay(final Activity activity, final String orderInfo) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!RESULT_SUCCESS.equals(result.get("resultStatus"))) {
                            CommonUtil.showToast(activity, "支付未完成");
                        } else if ("2".equals(ShareData.getShareStringData("1"))) {
                            CommonUtil.showToast(activity, "充值成功");
                        } else {
                            activity.startActivity(new Intent(activity, PaySuccessActivity.class));
                        }
                    }
                });
            }
        }.start();
    }
}
