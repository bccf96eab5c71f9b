/*
 * Walks the category browser opened from the home screen. First-level categories load alongside an
 * unfiltered goods list. Choosing a first-level entry reveals its second-level list, and choosing
 * a second-level entry narrows the goods. A pull to refresh brings back the full list; filtering
 * again and tapping a goods row then starts the details screen with that row's id.
 */
package com.example.administrator.doudou.activity;

import android.content.Intent;

import com.example.administrator.doudou.MainActivity;
import com.example.administrator.doudou.R;
import com.example.administrator.doudou.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodSelectActivityTest extends ShopTest {

    @Test
    public void browseByCategory() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        click(home, R.id.home_tv_select);
        GoodSelectActivity activity = next(home, GoodSelectActivity.class);
        // Both counts come from the test server's data: two top-level categories and ten goods
        // rows before any filter is applied.
        waitForCount(activity, R.id.goosel_rv_first, 2);
        waitForCount(activity, R.id.goosel_rv_list, 10);

        assertEquals("玩具", text(item(activity, R.id.goosel_rv_first, 1), R.id.item_gooselfir_name));
        item(activity, R.id.goosel_rv_first, 0).performClick();
        waitForCount(activity, R.id.goosel_rv_second, 2);
        assertTrue(activity.findViewById(R.id.goosel_rv_second).isShown());
        assertEquals("二段", text(item(activity, R.id.goosel_rv_second, 1), R.id.item_gooselsec_name));
        item(activity, R.id.goosel_rv_second, 1).performClick();
        waitForCount(activity, R.id.goosel_rv_list, 5);
        assertEquals("二段   奶粉二段好物6", text(item(activity, R.id.goosel_rv_list, 1), R.id.item_goosel_tv_title));

        // A pull to refresh drops the filter.
        drag(activity.findViewById(R.id.goosec_bga_refresh), 50, 450);
        waitForCount(activity, R.id.goosel_rv_list, 10);
        // The second-level list is tapped again without reselecting a first-level entry, so the
        // test relies on that list keeping its entries through the refresh.
        item(activity, R.id.goosel_rv_second, 1).performClick();
        waitForCount(activity, R.id.goosel_rv_list, 5);

        item(activity, R.id.goosel_rv_list, 1).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The extra matches the number that ends the title of row 1 checked above, so the filtered
        // list's second row is goods 6.
        assertEquals("6", details.getStringExtra("goodId"));
    }
}
