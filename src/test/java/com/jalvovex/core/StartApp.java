/*
 * Runs the app headless under Robolectric with native graphics at a fixed phone size. Its only
 * check is that a resumed activity is left after launch; everything else is output. The decor view
 * is measured and laid out by hand at the display size, so every view has bounds before print
 * walks the tree and before it is drawn into an ARGB bitmap.
 */
package com.jalvovex.core;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvovex.core.global.SharedPrefs;
import com.jalvovex.core.host.HostLoop;
import com.jalvovex.stubs.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the stand-in server on 127.0.0.1 (user pat@example.com, password secret1) and points the
 * app's host setting at it, starts the app the way the device does (through HostLoop), prints the
 * resumed activity with its view tree and saves a screenshot to target/screenshots/start.png.
 * Not a test: run it with {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start("pat@example.com", "secret1", "EMP-1");
        // Both host settings get the same URL, so whichever one the launch path reads points at
        // this server.
        SharedPrefs.setHostUri1(server.url(), RuntimeEnvironment.getApplication());
        SharedPrefs.setHostUri2(server.url(), RuntimeEnvironment.getApplication());
        // The assertion ends the run early when the launch leaves no activity in the resumed
        // state.
        Activity activity = HostLoop.start().getResumedActivity();
        assertNotNull("no activity is left on screen", activity);
        View decor = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // EXACTLY specs at the display size, then layout at 0,0, give every view final bounds.
        // With the qualifiers above, xxhdpi is 3 pixels per dp, so the screen is 1233x2673 pixels.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        System.out.println("Resumed activity: " + activity.getClass().getName());
        print(decor, "");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The screenshot.dir system property overrides the folder, and mkdirs creates it when
        // missing.
        File file = new File(System.getProperty("screenshot.dir", "target/screenshots"), "start.png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath() + " (" + width + "x" + height + ")");
    }

    /**
     * Prints one line per view: class name, resource name or hex id, then bounds as [left,top
     * widthxheight], "gone" or "invisible" when not visible, and for a TextView its text or else
     * its hint. Children follow, each indented by two more spaces.
     */
    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        // Left and top are relative to the parent view, not to the screen.
        line.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view.getVisibility() != View.VISIBLE) line.append(view.getVisibility() == View.GONE ? " gone" : " invisible");
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) line.append(" \"").append(text.getText()).append('"');
            else if (text.getHint() != null) line.append(" hint=\"").append(text.getHint()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
