/*
 * Tests the screens that create orders and take payment, from a single product, a points product
 * and the shopping cart. Each test makes a buyer, drives the order screen through its pay popup
 * and then its password popup, and checks both the UI and the orders and balance held in the
 * server data. The helpers are called in a fixed order: tap pay, then payWith, then password. The
 * tests rely on a new buyer starting at 500.00, which is the balance they find whenever nothing
 * has been paid.
 */
package com.example.administrator.doudou.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.doudou.MainActivity;
import com.example.administrator.doudou.R;
import com.example.administrator.doudou.ShopTest;
import com.example.administrator.doudou.utils.ShareData;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The three order screens: making orders and paying them by balance, Alipay and WeChat.
 */
public class OrderPaymentTest extends ShopTest {

    /**
     * Scans every order in the server data and keeps those whose user_id matches, in server order;
     * returns an empty list when the user has none.
     */
    private List<JsonObject> orders(String userId) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement order : server.data().getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                orders.add(order.getAsJsonObject());
            }
        }
        return orders;
    }

    /**
     * Read as a string so assertions compare the two-decimal text, such as "500.00", exactly as
     * the server stores it.
     */
    private String balance(String userId) {
        return server.user(userId).get("accountBalance").getAsString();
    }

    /** Picks the way to pay in the pay popup and confirms. */
    private static void payWith(int way) {
        // way is a view id inside the pay popup, for example R.id.popay_ll_account.
        View pay = popup();
        pay.findViewById(way).performClick();
        pay.findViewById(R.id.popay_tv_sure).performClick();
    }

    /** Types the payment password into its popup, once the popup is shown, and confirms. */
    private static void password(String password) {
        // Setting the text earlier would hit the pay popup or nothing, so this waits until the
        // password field exists; popup() is then looked up afresh each time.
        waitFor(popupWith(R.id.poppayment_et_pwd));
        ((EditText) popup().findViewById(R.id.poppayment_et_pwd)).setText(password);
        popup().findViewById(R.id.poppayment_tv_sure).performClick();
    }

    /**
     * setup() runs the lifecycle, and waiting for the address row means the screen has loaded the
     * buyer's address before the test touches it.
     */
    private static SureGoodOrderActivity openSureGood(String goodsId) {
        SureGoodOrderActivity activity = Robolectric.buildActivity(SureGoodOrderActivity.class,
                new Intent().putExtra("goodsId", goodsId)).setup().get();
        waitFor(visible(activity, R.id.sugord_ll_address));
        return activity;
    }

    /**
     * Covers the quantity floor, picking a second address through MyAdressActivity, a wrong
     * password that charges nothing, and a correct one that charges and marks the order paid.
     */
    @Test
    public void oneGoodsChangeNumberPickAddressAndPayByBalance() throws IOException {
        String userId = buyer("13500000001");
        // idDefaultAdd "0" adds a second address that is not the default, so picking it must hide
        // the default tag.
        post("AddAddress_do", "userId", userId, "userName", "第二收件人", "userPhone", "13500000009",
                "provinceAndCity", "浙江省 杭州市 西湖区", "userDetaile", "文三路2号", "idDefaultAdd", "0");
        SureGoodOrderActivity activity = openSureGood("1");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sugord_tv_default).getVisibility());
        waitForText(activity, R.id.sugord_tv_total, "¥ 63.50");
        // At quantity 1, reduce only shows the toast and leaves the total unchanged.
        click(activity, R.id.sugord_iv_reduce);
        assertEquals("数量最少为1", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.sugord_iv_add);
        // Going from 1 to 2 adds 53.50 (117.00 − 63.50), so 10.00 of the total does not grow with
        // quantity.
        assertEquals("¥ 117.00", ((TextView) activity.findViewById(R.id.sugord_tv_total)).getText().toString());

        click(activity, R.id.sugord_ll_address);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // startActivityForResult also queues the picker in the plain started list; draining it
        // here stops waitForNext from later finding the picker instead of PaySuccessActivity.
        shadowOf(activity).getNextStartedActivity();
        MyAdressActivity addresses = Robolectric.buildActivity(MyAdressActivity.class, pick).setup().get();
        // Two rows: the buyer's default address and the one posted above; index 1 is the posted
        // one.
        waitForCount(addresses, R.id.myadr_rv_list, 2);
        item(addresses, R.id.myadr_rv_list, 1).findViewById(R.id.item_myadd_ll_layout).performClick();
        // Hands the picker's result back to the order screen, the way the system would after the
        // picker finishes.
        shadowOf(activity).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("第二收件人", ((TextView) activity.findViewById(R.id.sugord_tv_name)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.sugord_tv_default).getVisibility());

        click(activity, R.id.sugord_tv_pay);
        payWith(R.id.popay_ll_account);
        password("000000");
        waitForToast("支付密码错误");
        // The wrong password leaves the balance untouched.
        assertEquals("500.00", balance(userId));

        click(activity, R.id.sugord_tv_pay);
        payWith(R.id.popay_ll_account);
        password("123456");
        PaySuccessActivity success = waitForNext(activity, PaySuccessActivity.class);
        assertEquals("¥117.00", ((TextView) success.findViewById(R.id.pyasuc_tv_money)).getText().toString());
        // 500.00 − 117.00 = 383.00.
        assertEquals("383.00", balance(userId));
        // Each tap on pay creates an order, so the wrong-password tap left one at index 0 and this
        // paid one is at index 1.
        JsonObject paid = orders(userId).get(1);
        assertEquals("2", paid.get("status").getAsString());
        assertEquals("第二收件人", paid.get("receiver").getAsString());
        assertEquals(2, paid.get("number").getAsInt());
    }

    /** Waits for the activity to start the screen, then starts it. */
    private static <T extends Activity> T waitForNext(final Activity activity, Class<T> type) {
        // Peeks rather than takes, so next() can still consume the started intent.
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        return next(activity, type);
    }

    /**
     * Alipay and WeChat both return without a payment, so each tap leaves an unpaid order and the
     * balance stays at 500.00.
     */
    @Test
    public void oneGoodsByAlipayAndWeChatStaysUnpaid() throws IOException {
        String userId = buyer("13500000002");
        SureGoodOrderActivity activity = openSureGood("2");
        click(activity, R.id.sugord_tv_pay);
        payWith(R.id.popay_ll_ali);
        waitForToast("支付未完成");
        // Clearing the shared entry means the wait below can only pass once the WeChat path writes
        // "1" into it again.
        ShareData.setShareStringData("1", "");
        click(activity, R.id.sugord_tv_pay);
        payWith(R.id.popay_ll_wechat);
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return "1".equals(ShareData.getShareStringData("1"));
            }
        });
        // One order per pay tap, and neither attempt moved status from "1" to "2".
        assertEquals(2, orders(userId).size());
        for (JsonObject order : orders(userId)) {
            assertEquals("1", order.get("status").getAsString());
        }
        assertEquals("500.00", balance(userId));
    }

    /**
     * The points screen's pay popup offers no choice of way, so the test confirms it directly; a
     * second payment with the users data gone must show the network-failure toast.
     */
    @Test
    public void pointsGoodsOrderPaidWithPointsAndPostage() throws IOException {
        String userId = buyer("13500000003");
        JiFenSureGoodOrderActivity activity = Robolectric.buildActivity(JiFenSureGoodOrderActivity.class,
                new Intent().putExtra("goodsId", "21")).setup().get();
        waitFor(visible(activity, R.id.sugord_ll_address));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sugord_tv_default).getVisibility());
        click(activity, R.id.sugord_tv_pay);
        popup().findViewById(R.id.popay_tv_sure).performClick();
        password("123456");
        waitForNext(activity, PaySuccessActivity.class);
        assertEquals("300", server.user(userId).get("points").getAsString());
        // 500.00 − 10.00: the cash part is taken from the balance while the points change
        // separately.
        assertEquals("490.00", balance(userId));
        assertEquals("2", orders(userId).get(0).get("status").getAsString());

        click(activity, R.id.sugord_tv_pay);
        popup().findViewById(R.id.popay_tv_sure).performClick();
        waitFor(popupWith(R.id.poppayment_et_pwd));
        JsonElement users = server.data().remove("users"); // the server fails the payment
        try {
            password("123456");
            // The finally block puts the users back even when this wait fails, so the server data
            // is whole for later tests.
            waitForToast("加载数据失败，请检查网络");
        } finally {
            server.data().add("users", users);
        }
    }

    /** Opens the cart with the goods, selects all and checks out. */
    private ShopSureGoodOrderActivity checkout(String userId) throws IOException {
        // Goods 1 × 1 and goods 2 × 2, which become two cart rows.
        post("AddShoppingCart_do", "goodsId", "1", "userId", userId, "num", "1");
        post("AddShoppingCart_do", "goodsId", "2", "userId", userId, "num", "2");
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.main_ll_shop);
        // The cart list fills asynchronously, so this waits for an adapter with both rows before
        // selecting all.
        waitFor(new Condition() {
            @Override
            public boolean met() {
                android.widget.ListView list = (android.widget.ListView) main.findViewById(R.id.shocar_lv_list);
                return list.getAdapter() != null && list.getAdapter().getCount() == 2;
            }
        });
        click(main, R.id.shocar_cb_choose);
        click(main, R.id.shocar_tv_settlement);
        ShopSureGoodOrderActivity activity = next(main, ShopSureGoodOrderActivity.class);
        waitForCount(activity, R.id.shosuregood_rv_list, 2);
        waitFor(visible(activity, R.id.shosuregood_ll_address));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shosuregood_tv_default).getVisibility());
        // The sum of both rows, postage included, for the two cart lines.
        assertEquals("¥177.50", ((TextView) activity.findViewById(R.id.shosuregood_tv_total)).getText().toString());
        click(activity, R.id.shosuregood_tv_pay);
        // Tapping pay creates the orders and opens the pay popup; the cart is emptied at this
        // point, before any payment.
        waitFor(popupWith(R.id.popay_ll_account));
        assertEquals(2, orders(userId).size());
        assertEquals(0, count("carts", "user_id", userId));
        // Returned with the pay popup still open, so callers go straight to payWith.
        return activity;
    }

    @Test
    public void cartCheckoutPaidByBalance() throws IOException {
        String userId = buyer("13500000004");
        ShopSureGoodOrderActivity activity = checkout(userId);
        payWith(R.id.popay_ll_account);
        password("123456");
        PaySuccessActivity success = waitForNext(activity, PaySuccessActivity.class);
        assertEquals("¥177.50", ((TextView) success.findViewById(R.id.pyasuc_tv_money)).getText().toString());
        // 500.00 − 177.50 = 322.50.
        assertEquals("322.50", balance(userId));
    }

    @Test
    public void cartCheckoutByAlipayAndWeChatStaysUnpaid() throws IOException, InterruptedException {
        final String userId = buyer("13500000005");
        ShopSureGoodOrderActivity activity = checkout(userId);
        payWith(R.id.popay_ll_ali);
        waitForToast("支付未完成");
        ShareData.setShareStringData("1", "");
        Thread.sleep(1100); // taps within a second are ignored
        click(activity, R.id.shosuregood_tv_pay);
        waitFor(popupWith(R.id.popay_ll_wechat));
        // The second tap creates a second pair of orders: 2 + 2 = 4.
        assertEquals(4, orders(userId).size());
        payWith(R.id.popay_ll_wechat);
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return "1".equals(ShareData.getShareStringData("1"));
            }
        });
        // All four orders stay unpaid.
        for (JsonObject order : orders(userId)) {
            assertEquals("1", order.get("status").getAsString());
        }
        assertEquals("500.00", balance(userId));
    }
}
