/*
 * Tests the order list, order actions and order details against the test server's JSON data. order
 * places a real order through the server's AddOrder_do call and then edits that order's stored
 * status directly; status 3 also gets a shipping code, a carrier and a two-step trail. Tests open
 * the list with orderState and useState extras and wait for an expected row count. The labels and
 * assertions tie the statuses to meanings: 0 cancelled, 1 unpaid, 2 paid, 3 shipped, 4 received
 * and 5 reviewed. colour and green check that a photo handed to the comment screen shows up there
 * and in the goods' comment list.
 */
package com.example.administrator.doudou.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.ShopTest;
import com.example.administrator.doudou.utils.ShareData;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyorderActivityTest extends ShopTest {

    /** An order of the goods for the user, moved to the status; a shipped one gets a shipping code and trail. */
    private JsonObject order(String userId, String goodsId, String status) throws IOException {
        // With several addresses for the user, the last one found is used. With none, addressId
        // stays null and is passed to post as such.
        String addressId = null;
        for (JsonElement address : server.data().getAsJsonArray("addresses")) {
            if (address.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                addressId = address.getAsJsonObject().get("id").getAsString();
            }
        }
        String reply = post("AddOrder_do", "userAddressId", addressId, "goodsId", goodsId, "userId", userId, "num", "1");
        // The new order is taken as the last row of the orders table. The reply must contain that
        // row's order_id, which ties the row to this call.
        JsonObject order = server.data().getAsJsonArray("orders").get(server.data().getAsJsonArray("orders").size() - 1).getAsJsonObject();
        assertTrue(reply.contains(order.get("order_id").getAsString()));
        // The status is changed on the server's own object, so the returned JsonObject stays live:
        // later assertions read status changes the app makes through the server.
        order.addProperty("status", status);
        if (status.equals("3")) {
            // The shipping code is "YT" followed by the order id. The carrier name and trail are
            // what the logistics screen shows.
            order.addProperty("shippingCode", "YT" + order.get("order_id").getAsString());
            order.addProperty("shippingName", "圆通速递");
            JsonArray trail = new JsonArray();
            trail.add(object("2026-12-01 09:00:00", "已揽收"));
            trail.add(object("2026-12-02 18:00:00", "派送中"));
            order.add("trail", trail);
        }
        return order;
    }

    private static JsonObject object(String time, String status) {
        JsonObject step = new JsonObject();
        step.addProperty("time", time);
        step.addProperty("status", status);
        return step;
    }

    /** Opens the order list as the person tab's entries do. */
    private static MyorderActivity open(String state, String useState, int count) {
        // The two extras choose which orders the list shows. waitForCount returns only once the
        // list holds count rows, so callers receive a filled list.
        MyorderActivity activity = Robolectric.buildActivity(MyorderActivity.class,
                new Intent().putExtra("orderState", state).putExtra("useState", useState)).setup().get();
        waitForCount(activity, R.id.myorder_rv_list, count);
        return activity;
    }

    private static String status(Activity activity, int position) {
        return text(item(activity, R.id.myorder_rv_list, position), R.id.item_myord_tv_state);
    }

    @Test
    public void listByTabRefreshAndLoadMore() throws IOException {
        // Twelve orders are placed, goods 1 and 2 paid and the rest unpaid. The list first shows
        // 10 rows, so a page holds ten and a load-more must fetch the last two.
        String userId = buyer("13300000001");
        for (int i = 0; i < 12; i++) {
            order(userId, String.valueOf(i + 1), i < 2 ? "2" : "1");
        }
        MyorderActivity activity = open("0", "8", 10);
        View refresh = activity.findViewById(R.id.myord_bga_refresh);
        ((NestedScrollView) activity.findViewById(R.id.myorder_rv_list).getParent().getParent()).fullScroll(View.FOCUS_DOWN);
        drag(refresh, 400, 100);
        waitForCount(activity, R.id.myorder_rv_list, 12);

        // The tab shows only the two paid orders. A third paid order then appears after a downward
        // drag refreshes the list.
        click(activity, R.id.myord_rl_use);
        waitForCount(activity, R.id.myorder_rv_list, 2);
        assertEquals("待发货", status(activity, 0));
        order(userId, "13", "2");
        drag(refresh, 50, 450);
        waitForCount(activity, R.id.myorder_rv_list, 3);

        // No order has status 4 here, so the evaluate tab shows the empty view.
        click(activity, R.id.myord_rl_evaluate);
        waitFor(visible(activity, R.id.myorder_tv_nolist));
    }

    @Test
    public void cancelAnUnpaidOrder() throws IOException {
        String userId = buyer("13300000002");
        JsonObject order = order(userId, "7", "1");
        order(userId, "8", "2");
        // Rows come newest first, so row 0 is the paid goods 8 order and row 1 is the unpaid goods
        // 7 order with the cancel button.
        MyorderActivity activity = open("1", "8", 2);
        assertEquals("取消订单", text(item(activity, R.id.myorder_rv_list, 1), R.id.item_myord_tv_left));
        item(activity, R.id.myorder_rv_list, 1).findViewById(R.id.item_myord_tv_left).performClick();
        waitForToast("订单已取消");
        // The cancelled order stays in the list as row 1, now labelled cancelled, and its server
        // status becomes 0.
        waitFor(new Condition() {
            @Override
            public boolean met() {
                RecyclerView list = (RecyclerView) activity.findViewById(R.id.myorder_rv_list);
                return list.getAdapter().getItemCount() == 2 && "已取消".equals(status(activity, 1));
            }
        });
        assertEquals("0", order.get("status").getAsString());
    }

    @Test
    public void payAnUnpaidOrderByBalanceAlipayAndWeChat() throws IOException {
        String userId = buyer("13300000003");
        JsonObject order = order(userId, "9", "1");
        MyorderActivity activity = open("1", "1", 1);
        View row = item(activity, R.id.myorder_rv_list, 0);
        assertEquals("¥91.50", text(row, R.id.item_myord_tv_money));
        row.findViewById(R.id.item_myord_tv_right).performClick();
        ImageView weChat = (ImageView) popup().findViewById(R.id.popay_iv_wechat);
        // The wechat option is the one selected when the popup opens, shown by its choice icon.
        assertEquals(R.mipmap.choice, shadowOf(weChat.getDrawable()).getCreatedFromResId()); // the method paid by default
        popup().findViewById(R.id.popay_tv_sure).performClick();
        waitFor(new Condition() {
            @Override
            public boolean met() { // WeChat is handed the order
                // The value awaited under temporaryOrderid is the amount 91.50, not the order id.
                return "91.50".equals(ShareData.getShareStringData("temporaryOrderid"));
            }
        });
        order.addProperty("status", "0"); // cancelled meanwhile, elsewhere
        row.findViewById(R.id.item_myord_tv_right).performClick();
        popup().findViewById(R.id.popay_tv_sure).performClick();
        waitForToast("订单不存在或不是待付款");
        // Restoring status 1 lets the ali attempt reach the payment step. That attempt ends unpaid
        // and leaves the status at 1.
        order.addProperty("status", "1");
        row.findViewById(R.id.item_myord_tv_right).performClick();
        popup().findViewById(R.id.popay_ll_ali).performClick();
        popup().findViewById(R.id.popay_tv_sure).performClick();
        waitForToast("支付未完成");
        assertEquals("1", order.get("status").getAsString());

        // Paying from the balance asks for a pay password in a second popup. On success the
        // pay-success screen opens showing the amount, and the status becomes 2. The asserted
        // balance of 408.50 is 500.00 less the 91.50 paid.
        row.findViewById(R.id.item_myord_tv_right).performClick();
        popup().findViewById(R.id.popay_ll_account).performClick();
        popup().findViewById(R.id.popay_tv_sure).performClick();
        ((EditText) popup().findViewById(R.id.poppayment_et_pwd)).setText("123456");
        popup().findViewById(R.id.poppayment_tv_sure).performClick();
        // peekNextStartedActivity leaves the intent queued, so next can still read it after the
        // wait.
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        PaySuccessActivity success = next(activity, PaySuccessActivity.class);
        assertEquals("¥91.50", ((TextView) success.findViewById(R.id.pyasuc_tv_money)).getText().toString());
        assertEquals("2", order.get("status").getAsString());
        assertEquals("408.50", server.user(userId).get("accountBalance").getAsString());
    }

    @Test
    public void shippedOrderShowsLogisticsAndConfirmsReceipt() throws IOException {
        String userId = buyer("13300000004");
        JsonObject order = order(userId, "10", "3");
        MyorderActivity activity = open("3", "3", 1);
        View row = item(activity, R.id.myorder_rv_list, 0);
        assertEquals("已发货", status(activity, 0));

        // The right button on a shipped row opens the logistics screen. Its trail list has two
        // steps, and step 1 is the later one.
        row.findViewById(R.id.item_myord_tv_right).performClick();
        SeeLogisticsActivity logistics = next(activity, SeeLogisticsActivity.class);
        final ListView trail = (ListView) logistics.findViewById(R.id.seelog_lv_list);
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return trail.getAdapter() != null && trail.getAdapter().getCount() == 2;
            }
        });
        assertEquals("快递公司:圆通速递", ((TextView) logistics.findViewById(R.id.seelog_tv_name)).getText().toString());
        assertEquals("派送中", text(row(trail, 1), R.id.item_seelog_tv_status));

        assertEquals("确认收货", text(row, R.id.item_myord_tv_left));
        // Confirming receipt sets status 4, so the shipped tab then has no rows and shows the
        // empty view.
        row.findViewById(R.id.item_myord_tv_left).performClick();
        waitForToast("已确认收货");
        assertEquals("4", order.get("status").getAsString());
        waitFor(visible(activity, R.id.myorder_tv_nolist));
    }

    /** The colour at the middle of the picture the view shows, once it shows one. */
    private static int colour(final ImageView view) {
        // The picture may arrive after the view is laid out, so the helper waits until a drawable
        // is set.
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return view.getDrawable() != null;
            }
        });
        Drawable picture = view.getDrawable();
        // A TransitionDrawable fades between two layers. Layer 1 is the picture being shown, and
        // layer 0 is the one it replaces.
        if (picture instanceof TransitionDrawable) {
            picture = ((TransitionDrawable) picture).getDrawable(1);
        }
        // The picture is drawn into a 20 by 20 bitmap and sampled at its centre, 10 by 10, where a
        // solid-colour picture keeps its colour after scaling.
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        picture.setBounds(0, 0, 20, 20);
        picture.draw(new Canvas(bitmap));
        return bitmap.getPixel(10, 10);
    }

    private static boolean green(int colour) {
        // Color.GREEN gives red 0, green 255 and blue 0, which passes. A grey of 128 on every
        // channel fails on green.
        return Color.green(colour) > 200 && Color.red(colour) < 60 && Color.blue(colour) < 60;
    }

    @Test
    public void commentWithAndWithoutAPhoto() throws IOException {
        String userId = buyer("13300000005");
        JsonObject withPhoto = order(userId, "11", "4");
        MyorderActivity activity = open("4", "4", 1);
        item(activity, R.id.myorder_rv_list, 0).findViewById(R.id.item_myord_tv_right).performClick();
        CommentActivity comment = next(activity, CommentActivity.class);
        // An empty comment shows the counter at 0 out of 100, and submitting it is refused without
        // a request.
        assertEquals("0/100", ((TextView) comment.findViewById(R.id.comment_tv_size)).getText().toString());
        click(comment, R.id.comment_tv_complete);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        // Granting these permissions up front lets the camera choice go straight to starting the
        // camera for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(comment, R.id.comment_ll_pic);
        popup().findViewById(R.id.icon_btn_camera).performClick();
        Intent camera = shadowOf(comment).getNextStartedActivityForResult().intent;
        Bitmap photo = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        // The camera result is answered with a 30 by 30 solid green bitmap in the data extra.
        shadowOf(comment).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertTrue(green(colour((ImageView) comment.findViewById(R.id.comment_iv_pic))));
        type(comment, R.id.comment_et_content, "宝宝喜欢");
        click(comment, R.id.comment_tv_complete);
        waitForToast("评价成功");
        // After commenting, the screen closes and the status becomes 5. The order list then shows
        // the row as reviewed, with both action buttons hidden.
        assertTrue(comment.isFinishing());
        assertEquals("5", withPhoto.get("status").getAsString());
        View reviewed = item(open("0", "8", 1), R.id.myorder_rv_list, 0);
        assertEquals("已评价", text(reviewed, R.id.item_myord_tv_state));
        assertEquals(View.GONE, reviewed.findViewById(R.id.item_myord_tv_left).getVisibility());
        assertEquals(View.GONE, reviewed.findViewById(R.id.item_myord_tv_right).getVisibility());

        // A second order for the same goods is commented without a photo, by opening the comment
        // screen directly with goodsId and orderId extras.
        JsonObject withoutPhoto = order(userId, "11", "4");
        comment = Robolectric.buildActivity(CommentActivity.class, new Intent().putExtra("goodsId", "11")
                .putExtra("orderId", withoutPhoto.get("order_id").getAsString())).setup().get();
        type(comment, R.id.comment_et_content, "质量不错");
        click(comment, R.id.comment_tv_complete);
        waitForToast("评价成功");

        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class, new Intent().putExtra("goodId", "11")).setup().get();
        click(details, R.id.goddet_ll_comment);
        waitForCount(details, R.id.goddet_rv_commentlist, 2);
        View commented = item(details, R.id.goddet_rv_commentlist, 0);
        // Goods 11 now has two comments. Row 0 is the first one, which carries the green photo.
        assertEquals("宝宝喜欢", text(commented, R.id.item_goodetcom_tv_content));
        assertTrue(green(colour((ImageView) commented.findViewById(R.id.item_goodetcom_iv_pic))));
    }

    @Test
    public void orderDetailsShowGoodsAmountsAddressAndStatus() throws IOException {
        String userId = buyer("13300000006");
        // Goods 3 is ordered with status 2. The details screen shows it as paid, and the recipient
        // and address both carry this buyer's phone digits.
        order(userId, "3", "2");
        MyorderActivity activity = open("0", "8", 1);
        item(activity, R.id.myorder_rv_list, 0).findViewById(R.id.item_myord_ll_layout).performClick();
        final OrderDetailsActivity details = next(activity, OrderDetailsActivity.class);
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return "已付款".equals(((TextView) details.findViewById(R.id.orddet_tv_state)).getText().toString());
            }
        });
        assertEquals("收件人13300000006", ((TextView) details.findViewById(R.id.orddet_tv_name)).getText().toString());
        assertEquals("北京市 北京市 朝阳区建国路0006号", ((TextView) details.findViewById(R.id.orddet_tv_address)).getText().toString());
        assertEquals("玩具益智好物3", ((TextView) details.findViewById(R.id.orddet_tv_introduce)).getText().toString());
        assertEquals("70.50", ((TextView) details.findViewById(R.id.orddet_tv_total)).getText().toString());
    }
}
