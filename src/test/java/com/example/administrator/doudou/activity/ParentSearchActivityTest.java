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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ParentSearchActivityTest extends ShopTest {

    private void search(ParentSearchActivity activity, String name) {
        type(activity, R.id.parsea_et_search, name);
        ((EditText) activity.findViewById(R.id.parsea_et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchListsMatchesThatOpenTheirArticle() {
        final ParentSearchActivity activity = Robolectric.setupActivity(ParentSearchActivity.class);
        search(activity, "辅食");
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.parsea_rv_list);
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ParentDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("辅食过敏", intent.getStringExtra("title"));
        assertEquals(View.GONE, activity.findViewById(R.id.parsea_tv_nolist).getVisibility());
    }

    @Test
    public void emptyAndUnmatchedNames() {
        ParentSearchActivity activity = Robolectric.setupActivity(ParentSearchActivity.class);
        search(activity, "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        search(activity, "没有这篇");
        waitForToast("没有找到相关文章");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.parsea_tv_nolist).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.parsea_rv_list).getVisibility());
    }
}
