/*
 * Tests the member centre, recharge, favourites and settings screens against the test server. The
 * member centre reads the current user's points to show a level and lists the levels. Recharge
 * takes either a listed option or a typed amount and records a charge through a payment popup; a
 * "2" then appears under shared key "1", while the charge stays unpaid and the balance unchanged.
 * Favourites lists what the user collected and adds a row to the cart. Settings rows start their
 * screens, and exit clears the stored user.
 */
package com.example.administrator.doudou.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.ShopTest;
import com.example.administrator.doudou.utils.ShareData;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MemberAndRechargeTest extends ShopTest {

    @Test
    public void memberCentreShowsMyLevelAndTheLevels() throws IOException {
        Robolectric.setupActivity(MemberCenterActivity.class); // no user logged in
        waitForToast("用户不存在");
        String userId = newUser("13100000001", "pw");
        // The new user's 1200 points are what make the header show the silver level. The level
        // list has three entries, and its third is gold.
        server.user(userId).addProperty("points", "1200");
        final MemberCenterActivity activity = Robolectric.setupActivity(MemberCenterActivity.class);
        waitForCount(activity, R.id.memcen_rv_list, 3);
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return "VIP等级:白银会员".equals(((TextView) activity.findViewById(R.id.memcen_tv_grade)).getText().toString());
            }
        });
        assertEquals("黄金会员", text(item(activity, R.id.memcen_rv_list, 2), R.id.item_memcen_tv_grade));
        click(activity, R.id.mencen_btn_charge);
        next(activity, RechargeActivity.class);
    }

    @Test
    public void rechargeByOptionAndByAmountStaysUnpaid() throws IOException {
        String userId = newUser("13100000002", "pw");
        RechargeActivity activity = Robolectric.setupActivity(RechargeActivity.class);
        // Confirming with neither an option nor an amount is refused without a request, so the
        // toast is read directly.
        click(activity, R.id.recharge_tv_sure);
        assertEquals("请输入充值金额或选择充值选项", ShadowToast.getTextOfLatestToast());
        final ListView options = (ListView) activity.findViewById(R.id.recharge_lv_list);
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return options.getAdapter() != null && options.getAdapter().getCount() == 3;
            }
        });
        assertEquals("充500元送20元", text(row(options, 1), R.id.item_recharge_tv_text));

        // Option 1 is the 500 option, so the charge row checked below carries money 500. The ali
        // choice then ends with payment not completed.
        options.performItemClick(row(options, 1), 1, 1);
        click(activity, R.id.recharge_tv_sure);
        popup().findViewById(R.id.popcharge_ll_ali).performClick();
        popup().findViewById(R.id.popcharge_tv_sure).performClick();
        waitForToast("支付未完成");
        assertEquals("2", ShareData.getShareStringData("1"));
        assertEquals(1, count("charges", "money", "500"));

        // Clearing key "1" first makes sure that the "2" awaited below comes from this second
        // attempt.
        ShareData.setShareStringData("1", "");
        type(activity, R.id.recharge_et_money, "88");
        click(activity, R.id.recharge_tv_sure);
        View pay = popup();
        pay.findViewById(R.id.popcharge_ll_wechat).performClick();
        pay.findViewById(R.id.popcharge_tv_sure).performClick();
        // No toast is awaited on the wechat path, so the test waits for the shared value to be
        // written again.
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return "2".equals(ShareData.getShareStringData("1"));
            }
        });
        // Two charges exist for this user, both with status 1, and the balance is still 0.00, so
        // recording a charge does not credit the account.
        assertEquals(2, count("charges", "userId", userId));
        for (JsonElement charge : server.data().getAsJsonArray("charges")) {
            if (charge.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                assertEquals("1", charge.getAsJsonObject().get("status").getAsString());
            }
        }
        assertEquals("0.00", server.user(userId).get("accountBalance").getAsString());

        type(activity, R.id.recharge_et_money, "50");
        click(activity, R.id.recharge_tv_sure);
        popup().findViewById(R.id.popcharge_iv_close).performClick();
        click(activity, R.id.recharge_iv_delete);
        // The refusal comes even though an option was chosen earlier in this test.
        click(activity, R.id.recharge_tv_sure); // the amount typed before is gone with the text
        assertEquals("请输入充值金额或选择充值选项", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesListAndAddToCart() throws IOException {
        String userId = newUser("13100000003", "pw");
        FavoritesActivity empty = Robolectric.setupActivity(FavoritesActivity.class);
        // A new user has no favourites, so the empty view appears.
        waitFor(visible(empty, R.id.favo_tv_nolist));

        // The favourites are added straight through the server, and a fresh screen is then opened
        // to list them.
        post("Addfavorite_id", "goodsId", "7", "userId", userId);
        post("Addfavorite_id", "goodsId", "8", "userId", userId);
        FavoritesActivity activity = Robolectric.setupActivity(FavoritesActivity.class);
        waitForCount(activity, R.id.favo_rv_list, 2);
        assertEquals("户外   玩具户外好物8", text(item(activity, R.id.favo_rv_list, 1), R.id.item_favorites_tv_title));
        // Row 1 is goods 8. The loop checks that every cart row of this user is goods 8, and count
        // checks that there is exactly one such row.
        item(activity, R.id.favo_rv_list, 1).findViewById(R.id.item_favorites_btn_buy).performClick();
        waitForToast("加入购物车成功");
        for (JsonElement cart : server.data().getAsJsonArray("carts")) {
            if (cart.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                assertEquals("8", cart.getAsJsonObject().get("goodsId").getAsString());
            }
        }
        assertEquals(1, count("carts", "user_id", userId));
    }

    @Test
    public void settingsRowsOpenTheirScreens() throws IOException {
        newUser("13100000004", "pw");
        SetActivity set = Robolectric.setupActivity(SetActivity.class);
        // rows and screens run in step. getNextStartedActivity removes the intent it returns, so
        // each check sees only the screen its own click started.
        int[] rows = {R.id.set_ll_person, R.id.set_ll_password, R.id.set_ll_tao, R.id.set_ll_address};
        Class<?>[] screens = {PersonActivity.class, PayPasswordActivity.class, TaoBaoActivity.class, MyAdressActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(set, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        }
        click(set, R.id.set_tv_exit);
        assertEquals("", ShareData.getShareStringData("userId"));
    }
}
