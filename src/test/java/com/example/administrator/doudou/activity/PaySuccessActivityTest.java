/*
 * Checks that the payment-success screen shows the amount it reads from shared data, and that its
 * three buttons lead home, to the orders list and back.
 */
package com.example.administrator.doudou.activity;

import android.content.Intent;
import android.widget.TextView;

import com.example.administrator.doudou.MainActivity;
import com.example.administrator.doudou.R;
import com.example.administrator.doudou.ShopTest;
import com.example.administrator.doudou.utils.ShareData;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PaySuccessActivityTest extends ShopTest {

    @Test
    public void showsTheAmountAndLeadsHomeOrToTheOrders() {
        // The screen reads the amount from this shared entry and shows it with a ¥ prefix.
        ShareData.setShareStringData("temporaryOrderid", "43.50");
        PaySuccessActivity activity = Robolectric.setupActivity(PaySuccessActivity.class);
        assertEquals("¥43.50", ((TextView) activity.findViewById(R.id.pyasuc_tv_money)).getText().toString());
        click(activity, R.id.pyasuc_tv_home);
        // Takes the started intent off the queue, so the next check finds the orders screen.
        next(activity, MainActivity.class);
        click(activity, R.id.pyasuc_tv_order);
        Intent orders = next(activity, MyorderActivity.class).getIntent();
        assertEquals("8", orders.getStringExtra("useState"));
        click(activity, R.id.pyasuc_iv_back);
        assertTrue(activity.isFinishing());
    }
}
