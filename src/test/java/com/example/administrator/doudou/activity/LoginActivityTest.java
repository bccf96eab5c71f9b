/*
 * Checks the login screen. The right phone and password store the server's user id in shared data
 * and close the screen. A wrong password shows the server's message, leaves the stored id empty
 * and keeps the screen open. Empty fields are refused on the screen itself.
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
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends ShopTest {

    @Test
    public void rightPasswordStoresUserIdAndCloses() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        type(activity, R.id.login_et_name, "13800000000");
        type(activity, R.id.login_et_pwd, "123456");
        click(activity, R.id.login_btn_login);
        waitForToast("登录成功");
        // The test server's account for this phone has id 1, so that is the value stored under
        // userId.
        assertEquals("1", ShareData.getShareStringData("userId"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        type(activity, R.id.login_et_name, "13800000000");
        type(activity, R.id.login_et_pwd, "wrong");
        click(activity, R.id.login_btn_login);
        waitForToast("用户名或密码错误");
        // An empty string under userId means no user is stored.
        assertEquals("", ShareData.getShareStringData("userId"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // The checks run before any request, so toasts are read at once without waiting. The phone
        // is checked first; once a phone is typed, the password is checked.
        click(activity, R.id.login_btn_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.login_et_name, "13800000000");
        click(activity, R.id.login_btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }
}
