/*
 * Tests the cart tab of MainActivity for a user whose cart is filled through the server. Choosing
 * rows and changing numbers updates the total, edit mode swaps settlement for delete, and checkout
 * passes the chosen goods as JSON. The last test holds the server's monitor so that the cart's
 * reload can't be answered. openCart switches to the tab and blocks until the list holds the given
 * number of rows.
 */
package com.example.administrator.doudou.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.doudou.MainActivity;
import com.example.administrator.doudou.R;
import com.example.administrator.doudou.ShopTest;
import com.example.administrator.doudou.activity.ShopSureGoodOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ShopCartFragmentTest extends ShopTest {

    private static MainActivity openCart(final MainActivity activity, int rows) {
        click(activity, R.id.main_ll_shop);
        final int count = rows;
        waitFor(new Condition() {
            @Override
            public boolean met() {
                ListView list = (ListView) activity.findViewById(R.id.shocar_lv_list);
                // The list or its adapter may not exist yet while the tab loads, so both are
                // checked before the count is read.
                return list != null && list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
        return activity;
    }

    private static String total(MainActivity activity) {
        // Joins the total text and the settlement text with one space, giving strings such as
        // 合计:53.5 结算(1).
        return ((TextView) activity.findViewById(R.id.shocar_tv_total)).getText() + " "
                + ((TextView) activity.findViewById(R.id.shocar_tv_settlement)).getText();
    }

    @Test
    public void selectChangeNumbersEditAndDelete() throws IOException {
        String userId = newUser("13600000001", "pw");
        post("AddShoppingCart_do", "goodsId", "1", "userId", userId, "num", "1");
        post("AddShoppingCart_do", "goodsId", "2", "userId", userId, "num", "2");
        MainActivity activity = openCart(Robolectric.setupActivity(MainActivity.class), 2);
        ListView list = (ListView) activity.findViewById(R.id.shocar_lv_list);
        assertEquals("奶粉二段好物2", text(row(list, 1), R.id.item_shopcar_tv_name));

        row(list, 0).findViewById(R.id.item_shopcar_ck_chose).performClick();
        // Only the first row, one of goods 1 at 53.5, is chosen, so the total is 53.5 and one item
        // is counted.
        assertEquals("合计:53.5 结算(1)", total(activity));
        row(list, 1).findViewById(R.id.item_shopcar_iv_add).performClick();
        // The add button raises goods 2 from 2 to 3.
        assertEquals("3", text(row(list, 1), R.id.item_shopcar_tv_num));
        click(activity, R.id.shocar_cb_choose);
        // Choose-all counts both rows, 53.5 + 3 × 57 = 224.5, so goods 2 costs 57 each.
        assertEquals("合计:224.5 结算(2)", total(activity));
        row(list, 0).findViewById(R.id.item_shopcar_iv_reduce).performClick();
        // Reducing a row that is already at one is refused with this toast.
        assertEquals("数量最少为1", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.shocar_tv_edit);
        assertEquals("完成", ((TextView) activity.findViewById(R.id.shocar_tv_edit)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.shocar_ll_total).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shocar_tv_setdelete).getVisibility());
        assertFalse(activity.findViewById(R.id.shocar_tv_settlement).isShown());
        // Choose-all had ticked both rows, so this tap leaves only the first row chosen, and the
        // delete removes one of the two.
        row(list, 1).findViewById(R.id.item_shopcar_ck_chose).performClick();
        click(activity, R.id.shocar_tv_setdelete);
        waitForToast("删除成功");
        // A fresh MainActivity reloads the cart from the server, and the database count confirms
        // that one row is left for the user.
        openCart(Robolectric.setupActivity(MainActivity.class), 1);
        assertEquals(1, count("carts", "user_id", userId));
    }

    @Test
    public void loggedOutCartShowsTheServerMessage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        click(activity, R.id.main_ll_shop);
        waitForToast("请先登录");
        // With no stored user the list stays hidden and the toast comes from the server reply.
        assertEquals(View.GONE, activity.findViewById(R.id.shocar_lv_list).getVisibility());
    }

    @Test
    public void checkoutNeedsASelection() throws IOException {
        String userId = newUser("13600000002", "pw");
        post("AddShoppingCart_do", "goodsId", "3", "userId", userId, "num", "1");
        MainActivity activity = openCart(Robolectric.setupActivity(MainActivity.class), 1);
        click(activity, R.id.shocar_tv_settlement);
        assertEquals("您还未选择任何商品", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.shocar_cb_choose);
        click(activity, R.id.shocar_tv_settlement);
        // The chosen goods reach the order screen as a JSON array of goods id and number.
        assertEquals("[{\"goodsId\":3,\"num\":1}]", next(activity, ShopSureGoodOrderActivity.class).getIntent().getStringExtra("jsonArrayList"));
    }

    @Test
    public void cartBackInViewWhileItsReloadIsPending() throws IOException {
        String userId = newUser("13600000003", "pw");
        post("AddShoppingCart_do", "goodsId", "1", "userId", userId, "num", "1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ListView list = (ListView) openCart(controller.get(), 1).findViewById(R.id.shocar_lv_list);
        // Holding this monitor keeps pending the reload that resume starts, for as long as the
        // block runs.
        synchronized (server) { // the server answers no one meanwhile
            controller.pause().resume();
            shadowOf(controller.get().getMainLooper()).idleFor(Duration.ofMillis(100)); // the next frames
            assertEquals(0, list.getChildCount()); // no row of the cleared list is left to tap
        }
        // Once the monitor is released, the reply arrives and the single row comes back.
        openCart(controller.get(), 1);
    }
}
