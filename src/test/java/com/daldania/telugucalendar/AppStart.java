/*
 * Resolves the app's launcher intent the way a launcher would and runs the main looper past the
 * splash delay. The screen the splash then starts is built and idled, its visible texts are
 * printed by walking the view tree, and the decor view is rendered to a PNG when native graphics
 * can draw here.
 */
package com.daldania.telugucalendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as its launcher would, under Robolectric: the manifest's MAIN/LAUNCHER activity,
 * then whatever it opens once the splash delay has passed. Prints that screen and its visible
 * texts, and writes a picture of it to target/screen.png. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity splash = Screens.open(launch);
        // Six seconds covers the splash delay, which LaunchTest pins at five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The intent the splash queued is built into a live activity with setup.
        Activity screen = Screens.open(shadowOf(splash).getNextStartedActivity());
        // Idling lets the new screen's posted work run before its texts are read.
        Screens.idle();
        System.out.println("Started " + splash.getClass().getSimpleName() + "; on screen now: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        try {
            // A zero width or height makes createBitmap throw IllegalArgumentException, which
            // lands in the RuntimeException catch below.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture of the screen: " + png.getAbsolutePath());
        } catch (RuntimeException | LinkageError e) {
            System.out.println("No picture: native graphics can't draw here (" + e + ")");
        }
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews are skipped so only readable labels are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
