package com.garmenex.project;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmenex.project.activity.MainActivity;
import com.garmenex.project.fragment.FirstPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): starts the shop server stand-in and the app from its launcher under Robolectric,
 * waits for the home tab's goods, prints the screen's texts and writes a picture of it to target/start.png.
 * Run alone with `mvn test -Dtest=StartApp`; the ordinary test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity main = ScreenTestSupport.launchMain();
        ScreenTestSupport.idleUntil(() -> {
            View home = main.getSupportFragmentManager().getFragments().get(0).getView();
            return main.getSupportFragmentManager().getFragments().get(0) instanceof FirstPageFragment
                    && home != null && ((TextView) home.findViewById(R.id.tv_now_shop_name)).length() > 0;
        });
        View decor = main.getWindow().getDecorView();
        printTexts(decor);
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("start.picture", "target/start.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
