/*
 * Sets a payment password through its form, then checks it with PayActivity. Toasts must appear in
 * the order the form validates: missing password, missing confirmation, mismatch, then success.
 * Only success saves the password on the server and finishes the screen. PayActivity must stay
 * open after a wrong password and finish after the right one.
 */
package com.example.administrator.doudou.activity;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PayPasswordActivityTest extends ShopTest {

    @Test
    public void setThePaymentPasswordThenPayActivityChecksIt() throws IOException {
        String userId = newUser("13900000005", "pw");
        PayPasswordActivity activity = Robolectric.setupActivity(PayPasswordActivity.class);
        click(activity, R.id.paypas_btn_complete);
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.paypas_et_pwd, "111111");
        click(activity, R.id.paypas_btn_complete);
        assertEquals("请再次输入支付密码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.paypas_et_pwdagain, "222222");
        click(activity, R.id.paypas_btn_complete);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.paypas_et_pwdagain, "111111");
        click(activity, R.id.paypas_btn_complete);
        waitForToast("支付密码设置成功");
        assertTrue(activity.isFinishing());
        // The server record holds the password exactly as typed.
        assertEquals("111111", server.user(userId).get("payPassword").getAsString());

        // Checks against the password saved just above, so this part needs the first part to
        // succeed first.
        PayActivity pay = Robolectric.setupActivity(PayActivity.class);
        type(pay, R.id.id_edit_pwd, "222222");
        click(pay, R.id.id_button_sure);
        waitForToast("支付密码错误");
        assertFalse(pay.isFinishing());
        type(pay, R.id.id_edit_pwd, "111111");
        click(pay, R.id.id_button_sure);
        waitForToast("支付密码正确");
        assertTrue(pay.isFinishing());
    }
}
