/*
 * Runs the address screens against the ShopTest server. The first test adds an address step by
 * step through each validation, edits it, makes it the default and deletes it. The second covers a
 * stored address with no region, and a list reloaded while the server is held. Checks read the
 * server's addresses table directly through address, so they see what each screen sent rather than
 * what it displays.
 */
package com.example.administrator.doudou.activity;

import android.support.v7.widget.RecyclerView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.ShopTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ywp.addresspickerlib.AddressPickerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressActivityTest extends ShopTest {

    /**
     * Returns the first row of the server's addresses table with this user and recipient name, or
     * null when none matches.
     */
    private JsonObject address(String userId, String username) {
        for (JsonElement row : server.data().getAsJsonArray("addresses")) {
            JsonObject address = row.getAsJsonObject();
            if (address.get("userId").getAsString().equals(userId) && address.get("username").getAsString().equals(username)) {
                return address;
            }
        }
        return null;
    }

    @Test
    public void addEditMakeDefaultAndDelete() throws IOException {
        // buyer already stores one default address, so the list starts with one item.
        String userId = buyer("13400000001");
        SetActivity set = Robolectric.setupActivity(SetActivity.class);
        click(set, R.id.set_ll_address);
        MyAdressActivity list = next(set, MyAdressActivity.class);
        waitForCount(list, R.id.myadr_rv_list, 1);

        click(list, R.id.myadr_tv_add);
        AddAdressActivity add = next(list, AddAdressActivity.class);
        // Saving with empty fields stops at the first missing one, in the order name, region,
        // details, each with its own toast. The asserts below follow that order.
        click(add, R.id.common_tv_save);
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.address_et_name, "新收件人");
        type(add, R.id.address_et_phone, "13400000002");
        click(add, R.id.common_tv_save);
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        click(add, R.id.address_ll_region);
        AddressPickerView picker = (AddressPickerView) add.findViewById(R.id.address_apv_apvAddress);
        // The picker's last child is its confirm button, which fills in the region text checked
        // next.
        picker.getChildAt(picker.getChildCount() - 1).performClick(); // 确定
        assertEquals("北京市 北京市 朝阳区", text(add.getWindow().getDecorView(), R.id.address_tv_region));
        click(add, R.id.common_tv_save);
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        type(add, R.id.address_et_details, "三里屯1号");
        click(add, R.id.common_tv_save);
        waitForToast("保存成功");
        assertTrue(add.isFinishing());
        // The server stores region and details joined by "+", and the new address is not the
        // default.
        assertEquals("北京市 北京市 朝阳区+三里屯1号", address(userId, "新收件人").get("useradd").getAsString());
        assertEquals("0", address(userId, "新收件人").get("id_default_add").getAsString());

        list = Robolectric.buildActivity(MyAdressActivity.class).setup().get();
        waitForCount(list, R.id.myadr_rv_list, 2);
        // Position 1 holds the new address, as its grey default icon below confirms.
        item(list, R.id.myadr_rv_list, 1).findViewById(R.id.item_myadd_iv_edit).performClick();
        EditAddressActivity edit = next(list, EditAddressActivity.class);
        assertEquals(R.mipmap.morenaddress_hui, imageRes(edit, R.id.ediadd_iv_default));
        type(edit, R.id.ediadd_et_name, "改后收件人");
        click(edit, R.id.common_tv_save);
        waitForToast("保存成功");
        // Editing only the name leaves the address non-default.
        assertEquals("0", address(userId, "改后收件人").get("id_default_add").getAsString());

        list = Robolectric.buildActivity(MyAdressActivity.class).setup().get();
        waitForCount(list, R.id.myadr_rv_list, 2);
        item(list, R.id.myadr_rv_list, 1).findViewById(R.id.item_myadd_iv_edit).performClick();
        edit = next(list, EditAddressActivity.class);
        // Tapping the icon turns it red. Saving then makes this address the default and clears the
        // flag on the buyer's first address, as the two asserts below check.
        click(edit, R.id.ediadd_iv_default);
        assertEquals(R.mipmap.morenaddress_red, imageRes(edit, R.id.ediadd_iv_default));
        click(edit, R.id.common_tv_save);
        waitForToast("保存成功");
        assertEquals("1", address(userId, "改后收件人").get("id_default_add").getAsString());
        assertEquals("0", address(userId, "收件人13400000001").get("id_default_add").getAsString());

        final String id = address(userId, "改后收件人").get("id").getAsString();
        click(edit, R.id.ediadd_tv_delete);
        // Deletion completes on the server only after a request, so the test waits until no row
        // has the id instead of checking at once.
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return count("addresses", "id", id) == 0;
            }
        });
    }

    @Test
    public void addressWithoutARegionAndAPendingReload() throws IOException {
        String userId = buyer("13400000003");
        // Changing the row in the server's data makes the next fetch return useradd without the
        // "+" separator.
        address(userId, "收件人13400000003").addProperty("useradd", "建国路3号"); // stored with no region
        ActivityController<MyAdressActivity> controller = Robolectric.buildActivity(MyAdressActivity.class).setup();
        MyAdressActivity list = controller.get();
        waitForCount(list, R.id.myadr_rv_list, 1);
        item(list, R.id.myadr_rv_list, 0).findViewById(R.id.item_myadd_iv_edit).performClick();
        EditAddressActivity edit = next(list, EditAddressActivity.class);
        // With no region part, the edit screen leaves the region empty and shows the whole text as
        // details.
        assertEquals("", text(edit.getWindow().getDecorView(), R.id.ediadd_tv_region));
        assertEquals("建国路3号", text(edit.getWindow().getDecorView(), R.id.ediadd_et_details));

        synchronized (server) { // the server answers no one meanwhile
            // The reload that resume starts cannot complete while the lock is held.
            controller.pause().resume();
            shadowOf(list.getMainLooper()).idleFor(Duration.ofMillis(100)); // the next frames
            // While the reply is still pending, the list must show no rows.
            assertEquals(0, ((RecyclerView) list.findViewById(R.id.myadr_rv_list)).getChildCount());
        }
        // Once the lock is released, the reply arrives and the single address comes back.
        waitForCount(list, R.id.myadr_rv_list, 1);
    }
}
