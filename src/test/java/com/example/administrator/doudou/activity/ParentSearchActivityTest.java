/*
 * Tests the parenting-article search. The search helper types a name and fires the keyboard's
 * search action on the box. One test follows a match into its article and checks that the list
 * empties while a repeated search is still waiting for the server. The other checks the messages
 * for an empty name and a name with no match.
 */
package com.example.administrator.doudou.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ParentSearchActivityTest extends ShopTest {

    /**
     * Fires IME_ACTION_SEARCH on the box itself, as the keyboard's search key would.
     */
    private void search(ParentSearchActivity activity, String name) {
        type(activity, R.id.parsea_et_search, name);
        ((EditText) activity.findViewById(R.id.parsea_et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchListsMatchesThatOpenTheirArticle() {
        ParentSearchActivity activity = Robolectric.setupActivity(ParentSearchActivity.class);
        search(activity, "辅食");
        waitForCount(activity, R.id.parsea_rv_list, 2);
        // Row 1 is the second match, whose title the started intent must carry.
        item(activity, R.id.parsea_rv_list, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ParentDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("辅食过敏", intent.getStringExtra("title"));
        assertEquals(View.GONE, activity.findViewById(R.id.parsea_tv_nolist).getVisibility());

        // While this block holds the server's lock, a repeat search has sent its request but
        // received no reply.
        synchronized (server) { // the server answers no one meanwhile
            ((EditText) activity.findViewById(R.id.parsea_et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the same search again
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100)); // the next frames
            // The old rows are cleared before the new results arrive.
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.parsea_rv_list)).getChildCount());
        }
        // Once the lock is released, the same two matches come back.
        waitForCount(activity, R.id.parsea_rv_list, 2);
    }

    @Test
    public void emptyAndUnmatchedNames() {
        ParentSearchActivity activity = Robolectric.setupActivity(ParentSearchActivity.class);
        // An empty name is rejected at once with a toast, without waiting for the server.
        search(activity, "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        search(activity, "没有这篇");
        waitForToast("没有找到相关文章");
        // With no match, the empty-state text replaces the list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.parsea_tv_nolist).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.parsea_rv_list).getVisibility());
    }
}
