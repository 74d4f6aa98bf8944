/*
 * Renders the launcher screen off-device and writes it to target/start-screen.png. It then checks
 * that the two entries and three store buttons are on screen and that the ad frame is gone.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command: Robolectric, as Android would, creates the launcher screen; its window is
 * saved as a PNG and the file's path printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        View window = splash.getWindow().getDecorView();
        // Setup has already laid out the decor view, so its size gives the picture's size. Native
        // graphics mode makes draw produce real pixels.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // Resolved against the working directory the tests run in; parent folders are created if
        // missing.
        File png = new File("target/start-screen.png").getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Start screen saved: " + png);

        assertTrue(png.length() > 0);
        for (int id : new int[]{R.id.start, R.id.starttwo, R.id.button1, R.id.button2, R.id.button3}) {
            assertTrue(splash.findViewById(id).isShown());
        }
        assertEquals(View.GONE, splash.findViewById(R.id.myappadframe).getVisibility());
    }
}
