/*
 * Drives the forgotten-password screen against the test server: a code is requested for a
 * registered phone, a wrong code is refused while the screen stays open, and the server's own code
 * is then accepted, which closes the screen and makes the old password fail at login.
 */
package com.example.administrator.doudou.activity;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ForgetPwdActivityTest extends ShopTest {

    @Test
    public void rightCodeResetsThePassword() throws IOException {
        newUser("13900000002", "old002");
        ForgetPwdActivity activity = Robolectric.setupActivity(ForgetPwdActivity.class);
        type(activity, R.id.forpwd_et_phone, "13900000002");
        click(activity, R.id.forpwd_tv_code);
        waitForToast("验证码已发送");
        // Adding a digit makes the entered code differ from the one the server issued for that
        // phone, so the refusal path runs before the success path.
        type(activity, R.id.forpwd_et_code, server.smsCode("13900000002") + "9");
        click(activity, R.id.forpwd_btn_sure);
        waitForToast("验证码错误");
        assertFalse(activity.isFinishing());

        type(activity, R.id.forpwd_et_code, server.smsCode("13900000002"));
        click(activity, R.id.forpwd_btn_sure);
        waitForToast("验证成功，新密码已通过短信发送");
        assertTrue(activity.isFinishing());
        assertTrue(post("Login_id", "userName", "13900000002", "password", "old002").contains("用户名或密码错误"));
    }
}
