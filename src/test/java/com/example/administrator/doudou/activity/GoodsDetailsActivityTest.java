/*
 * Exercises the goods-details screen and its points-goods variant against the test server, reading
 * the server's JSON data back to see what each tap changed. open waits until the name view has
 * text, so every test starts from a screen whose details reply has been handled. count looks up
 * one user's row for one goods in a server table. The tests cover the shown price, express and
 * tabs; collecting and un-collecting; adding to the cart; buying; and the service and home
 * buttons. Some of these refuse a guest.
 */
package com.example.administrator.doudou.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.doudou.MainActivity;
import com.example.administrator.doudou.R;
import com.example.administrator.doudou.ShopTest;
import com.example.administrator.doudou.utils.ShareData;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.m7.imkfsdk.chat.ChatActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailsActivityTest extends ShopTest {

    /**
     * The type parameter lets one helper open either screen class, because both use the same view
     * ids. The goodId extra is what the screen loads its goods from.
     */
    private static <T extends Activity> T open(Class<T> type, final String goodId) {
        final T activity = Robolectric.buildActivity(type, new Intent().putExtra("goodId", goodId)).setup().get();
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return !((TextView) activity.findViewById(R.id.goddet_tv_name)).getText().toString().isEmpty();
            }
        });
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Scans the table in order and returns at the first row whose key column equals userId and
     * whose goodsId matches. It returns that row's number field, or 1 when the row has none, and 0
     * when no row matches. The key is a parameter because favorites names the user column userId
     * while carts names it user_id. Only the first match is read, so a cart add that raised a
     * row's number from 1 to 2 shows as 2.
     */
    private int count(String table, String userId, String goodsId, String key) {
        for (JsonElement row : server.data().getAsJsonArray(table)) {
            JsonObject object = row.getAsJsonObject();
            if (object.get(key).getAsString().equals(userId) && object.get("goodsId").getAsString().equals(goodsId)) {
                return object.has("number") ? object.get("number").getAsInt() : 1;
            }
        }
        return 0;
    }

    @Test
    public void detailsShowPriceExpressBannerAndComments() {
        GoodsDetailsActivity activity = open(GoodsDetailsActivity.class, "1");
        assertEquals("¥53.50", text(activity, R.id.goddet_tv_price));
        assertEquals("快递:10元", text(activity, R.id.goddet_tv_express));
        assertEquals("月销:7", text(activity, R.id.goddet_tv_volume));
        assertEquals("购买此商品获得1积分", text(activity, R.id.goddet_tv_integral));
        // The banner's first child is taken as its image view, and a non-null drawable marks the
        // end of the picture download.
        final ImageView banner = (ImageView) ((Banner) activity.findViewById(R.id.goddet_banner_gallery)).getChildAt(0);
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return banner.getDrawable() != null;
            }
        });

        click(activity, R.id.goddet_ll_comment);
        waitForCount(activity, R.id.goddet_rv_commentlist, 2);
        assertEquals("宝宝很爱喝，好消化。", text(item(activity, R.id.goddet_rv_commentlist, 0), R.id.item_goodetcom_tv_content));
        // Switching back to the details tab hides the comment list again.
        click(activity, R.id.goddet_ll_details);
        assertEquals(View.GONE, activity.findViewById(R.id.goddet_rv_commentlist).getVisibility());

        // Goods 2 has no express fee and no comments, so it covers the free-shipping label and the
        // empty-comments view.
        final GoodsDetailsActivity free = open(GoodsDetailsActivity.class, "2");
        assertEquals("快递:免运费", text(free, R.id.goddet_tv_express));
        click(free, R.id.goddet_ll_comment);
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return free.findViewById(R.id.goddet_tv_nocomment).getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void collectNeedsAUserAndFollowsTheServer() throws IOException {
        // The two arrays run in step: pass 0 pairs the plain screen with goods 3, and pass 1 pairs
        // the points screen with goods 22. i also keeps each pass's phone number distinct.
        Class<?>[] screens = {GoodsDetailsActivity.class, JiFenGoodsDetailsActivity.class};
        String[] goods = {"3", "22"};
        for (int i = 0; i < screens.length; i++) {
            // An empty stored userId makes the screen act for a guest.
            ShareData.setShareStringData("userId", "");
            Activity guest = open((Class<? extends Activity>) screens[i], goods[i]);
            click(guest, R.id.goddet_ll_collection);
            waitForToast("请先登录");

            String userId = newUser("1370000000" + i, "pw");
            Activity activity = open((Class<? extends Activity>) screens[i], goods[i]);
            // Success on this screen, which was opened as a guest, shows that the user check
            // happens at tap time, after newUser has made a user current.
            click(guest, R.id.goddet_ll_collection); // the guest's refusal left its state as it was
            waitForToast("收藏成功");
            assertEquals(1, count("favorites", userId, goods[i], "userId"));
            click(activity, R.id.goddet_ll_collection);
            // This screen loaded before the goods were collected, so it still shows them as
            // uncollected. The already-collected toast therefore comes from the server's reply.
            waitForToast("已收藏");

            // A freshly opened screen loads the collected state, shown by the filled icon. One tap
            // then removes the favourite, and both the icon and the server row go back.
            activity = open((Class<? extends Activity>) screens[i], goods[i]);
            assertEquals(R.mipmap.mine_shoucang, imageRes(activity, R.id.goddet_iv_collection));
            click(activity, R.id.goddet_ll_collection);
            waitForToast("取消收藏成功");
            assertEquals(R.mipmap.shoucang, imageRes(activity, R.id.goddet_iv_collection));
            assertEquals(0, count("favorites", userId, goods[i], "userId"));
        }
    }

    @Test
    public void addToCartNeedsAUserAndRaisesTheNumber() throws IOException {
        Activity guest = open(GoodsDetailsActivity.class, "4");
        click(guest, R.id.goddet_ll_cart);
        // The guest is refused before any request, so the toast is read at once, and the login
        // screen is the next one started.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        next(guest, LoginActivity.class);

        String userId = newUser("13700000010", "pw");
        // Both screens add goods 4 for the same user. The second add raises the existing row's
        // number to 2 instead of failing, which is why the expected count is i + 1.
        Activity[] screens = {open(GoodsDetailsActivity.class, "4"), open(JiFenGoodsDetailsActivity.class, "4")};
        for (int i = 0; i < screens.length; i++) {
            click(screens[i], R.id.goddet_ll_cart);
            waitForToast("加入购物车成功");
            assertEquals(i + 1, count("carts", userId, "4", "user_id"));
        }
    }

    @Test
    public void buyNowOpensTheOrderScreen() throws IOException {
        newUser("13700000011", "pw");
        Activity goods = open(GoodsDetailsActivity.class, "5");
        click(goods, R.id.goddet_ll_buy);
        // The order screen receives the id under goodsId, not under the goodId key the details
        // screens read.
        assertEquals("5", next(goods, SureGoodOrderActivity.class).getIntent().getStringExtra("goodsId"));

        // A price of points plus zero money opens the points order screen. Goods 23, which also
        // costs money, opens the plain order screen instead.
        Activity pointsOnly = open(JiFenGoodsDetailsActivity.class, "21");
        assertEquals("200积分+¥0.00", text(pointsOnly, R.id.goddet_tv_price));
        click(pointsOnly, R.id.goddet_ll_buy);
        assertEquals("21", next(pointsOnly, JiFenSureGoodOrderActivity.class).getIntent().getStringExtra("goodsId"));

        Activity pointsAndMoney = open(JiFenGoodsDetailsActivity.class, "23");
        click(pointsAndMoney, R.id.goddet_ll_buy);
        next(pointsAndMoney, SureGoodOrderActivity.class);

        synchronized (server) { // the server answers no one meanwhile
            Activity loading = Robolectric.buildActivity(JiFenGoodsDetailsActivity.class, new Intent().putExtra("goodId", "21")).setup().get();
            // The details reply cannot be handled inside this block, so the tap meets a screen
            // with no price yet. Once the block ends the server is free to answer.
            click(loading, R.id.goddet_ll_buy); // before the price arrives nothing opens
            assertNull(shadowOf(loading).getNextStartedActivity());
        }
    }

    @Test
    public void customerServiceAndBackToHome() throws IOException {
        Robolectric.setupActivity(MainActivity.class);
        newUser("13700000012", "pw");
        Activity activity = open(GoodsDetailsActivity.class, "6");
        click(activity, R.id.goddet_ll_service);
        next(activity, ChatActivity.class);

        // The home button starts the home screen and finishes the details screen.
        click(activity, R.id.goddet_ll_home);
        next(activity, MainActivity.class);
        assertTrue(activity.isFinishing());
    }
}
