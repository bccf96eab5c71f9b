/*
 * Tests the search screen reached from the home search bar. A name is typed and submitted through
 * the keyboard's search action, and the results fill a list whose rows start the goods details. An
 * empty name, a name with no match and a failing server each leave a message or the empty view
 * instead of a list.
 */
package com.example.administrator.doudou.activity;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.example.administrator.doudou.MainActivity;
import com.example.administrator.doudou.R;
import com.example.administrator.doudou.ShopTest;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeSearchActivityTest extends ShopTest {

    private HomeSearchActivity open() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        click(home, R.id.home_ll_search);
        return next(home, HomeSearchActivity.class);
    }

    /**
     * Sending IME_ACTION_SEARCH to the field stands in for pressing the keyboard's search key,
     * which is what starts the search.
     */
    private static void search(HomeSearchActivity activity, String name) {
        type(activity, R.id.homser_et_search, name);
        ((EditText) activity.findViewById(R.id.homser_et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void matchingGoodsOpenTheirDetails() {
        HomeSearchActivity activity = open();
        search(activity, "一段");
        waitForCount(activity, R.id.search_rv_list, 5);
        assertEquals("奶粉一段好物5", text(item(activity, R.id.search_rv_list, 1), R.id.item_home_tv_title));
        item(activity, R.id.search_rv_list, 1).performClick();
        // Row 1 is goods 5, matching the title checked above.
        assertEquals("5", shadowOf(activity).getNextStartedActivity().getStringExtra("goodId"));

        JsonElement goods = server.data().remove("goods"); // the server fails the next search
        try {
            search(activity, "一段");
            waitFor(visible(activity, R.id.search_tv_nolist));
        } finally {
            server.data().add("goods", goods);
        }
        // After the failure the screen shows the network-error toast and the empty view, and it
        // hides the list.
        assertEquals("加载数据失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.search_rv_list).getVisibility());
    }

    @Test
    public void emptyNameAndNoMatch() {
        HomeSearchActivity activity = open();
        // An empty name is refused without a request, so its toast is read at once. A name with no
        // match goes to the server and ends in the empty view.
        search(activity, "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        search(activity, "没有这种商品");
        final View nolist = activity.findViewById(R.id.search_tv_nolist);
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return nolist.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, activity.findViewById(R.id.search_rv_list).getVisibility());
    }
}
