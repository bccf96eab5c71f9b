package com.example.administrator.doudou;

import android.util.DisplayMetrics;

import com.example.administrator.doudou.utils.ShareData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

public class AppTest extends ShopTest {

    @Test
    public void appStartsWithItsStandIns() {
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        assertNotNull(App.mWxApi);
        DisplayMetrics metrics = App.getInstance().getResources().getDisplayMetrics();
        assertEquals(360f, metrics.widthPixels / metrics.density, 0.5f);
        assertEquals("", ShareData.getShareStringData("userId"));
    }
}
