/*
 * Drives the registration screen against the test server: a phone number, an SMS code request, the
 * other fields, then a wrong and a right code, and finally a login with the new account. The
 * second test checks that bad input is refused with a toast before any request goes out, and in
 * which order the checks run.
 */
package com.example.administrator.doudou.activity;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.ShopTest;
import com.example.administrator.doudou.utils.ShareData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RegisterActivityTest extends ShopTest {

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        type(activity, R.id.register_et_phone, "13900000001");
        click(activity, R.id.register_tv_code);
        // The server's code is read below, so the test waits for this toast before reading it.
        waitForToast("验证码已发送");
        type(activity, R.id.register_et_recommend, "DD0001");
        type(activity, R.id.register_et_password, "pw0001");
        type(activity, R.id.register_et_againpwd, "pw0001");
        // Appending a digit makes the code wrong, for example 123456 becomes 1234569, so the
        // screen must stay open.
        type(activity, R.id.register_et_code, server.smsCode("13900000001") + "9");
        click(activity, R.id.register_btn_register);
        waitForToast("验证码错误");
        assertFalse(activity.isFinishing());

        type(activity, R.id.register_et_code, server.smsCode("13900000001"));
        click(activity, R.id.register_btn_register);
        waitForToast("注册成功");
        assertTrue(activity.isFinishing());

        // A fresh login screen proves that the stored password works, and the login saves the user
        // id that the last assertion reads.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.login_et_name, "13900000001");
        type(login, R.id.login_et_pwd, "pw0001");
        click(login, R.id.login_btn_login);
        waitForToast("登录成功");
        assertFalse(ShareData.getShareStringData("userId").isEmpty());
    }

    @Test
    public void inputChecksRunBeforeAnyRequest() {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        type(activity, R.id.register_et_phone, "1390000");
        click(activity, R.id.register_tv_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // No code is recorded for the seven-digit number, so the phone check stopped the request.
        assertNull(server.smsCode("1390000"));

        // The phone is still the short one, yet the toast asks for the recommend code, so that
        // check runs before the phone check.
        click(activity, R.id.register_btn_register);
        assertEquals("请输入推荐码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.register_et_recommend, "DD0001");
        type(activity, R.id.register_et_phone, "13900000009");
        type(activity, R.id.register_et_password, "a");
        type(activity, R.id.register_et_againpwd, "b");
        // Mismatched passwords are reported before the empty SMS code is.
        click(activity, R.id.register_btn_register);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.register_et_againpwd, "a");
        click(activity, R.id.register_btn_register);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    }
}
