/*
 * Brings up LoginActivity under Robolectric with native graphics, checks that eight of its
 * controls are visible, and draws its window into a PNG.
 */
package com.espressif.esptouch.calculateapp;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.espressif.esptouch.calculateapp.Activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * Starts the app: the manifest's launcher activity, and writes a screenshot of its window to
 * target/login.png. Run alone with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs the work posted to the main thread so the layout is finished and the window has a
        // size before it is drawn.
        ShadowLooper.idleMainLooper();
        for (int id : new int[]{R.id.editText1, R.id.editText2, R.id.userbtn, R.id.button,
                R.id.login2, R.id.reg1, R.id.reg2, R.id.manager}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create it;
        // the quality value of 100 has no effect for PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream("target/login.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
