/*
 * Links a Taobao account for a new user: an empty name is refused with a toast, and a filled one
 * closes the screen and is saved in the user's tbId field on the server.
 */
package com.example.administrator.doudou.activity;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TaoBaoActivityTest extends ShopTest {

    @Test
    public void linkATaobaoAccount() throws IOException {
        String userId = newUser("13900000006", "pw");
        TaoBaoActivity activity = Robolectric.setupActivity(TaoBaoActivity.class);
        click(activity, R.id.tao_tv_commit);
        assertEquals("淘宝账户不能为空!", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.tao_et_name, "taobao_006");
        click(activity, R.id.tao_tv_commit);
        waitForToast("修改成功");
        assertTrue(activity.isFinishing());
        assertEquals("taobao_006", server.user(userId).get("tbId").getAsString());
    }
}
