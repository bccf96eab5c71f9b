package com.example.administrator.doudou;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start, as the host would run the app: the server from stubs/, then App and MainActivity
 * under Robolectric with native graphics. Saves the screen to target/start.png and prints the
 * texts shown. Not part of the test suite: mvn -B test -Dtest=Start (see README).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends ShopTest {

    @Test
    public void start() throws IOException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        waitForCount(activity, R.id.home_rv_list, 10);
        final ImageView picture = (ImageView) item(activity, R.id.home_rv_list, 0).findViewById(R.id.item_home_iv_pic);
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return picture.getDrawable() != null;
            }
        });
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen saved to " + png.getAbsolutePath() + "; texts shown:");
        print(screen);
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
