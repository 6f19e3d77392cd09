/*
 * Starts ActivityShouYe under Robolectric and polls the main looper until the splash either starts
 * another screen or shows a dialog, then records the screen it reached. For that screen it prints
 * the text of every visible TextView and renders the view tree to a PNG under target/screens.
 * Native graphics mode makes the drawing produce real pixels. Nothing is asserted.
 */
package com.evravex.wl.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Starts the program under Robolectric, its host: the splash, its version check, then home or the update dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(ActivityShouYe.class).setup().get();
        show("splash", splash.getWindow().getDecorView(), null);
        Intent next = null;
        Dialog dialog = null;
        // Polls for up to 300 rounds of 50 ms; a dialog wins over a started screen when both
        // appear in the same round.
        for (int i = 0; i < 300 && next == null && dialog == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(splash).getNextStartedActivity();
            dialog = ShadowDialog.getLatestDialog();
        }
        if (dialog != null) {
            show("update", splash.getWindow().getDecorView(), dialog.getWindow().getDecorView());
        } else if (next != null) {
            Activity home = Robolectric.buildActivity(ActivityHome.class, next).setup().get();
            show("home", home.getWindow().getDecorView(), null);
        } else {
            System.out.println("the splash did not move on");
        }
    }

    private static void show(String name, View root, View over) throws Exception {
        System.out.println("== " + name);
        print(root);
        if (over != null) print(over);
        // createBitmap rejects a zero width or height, so a view that was never laid out still
        // gets a 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (over != null) {
            // Centres the dialog's view over the screen before drawing it on the same canvas.
            canvas.translate((root.getWidth() - over.getWidth()) / 2f, (root.getHeight() - over.getHeight()) / 2f);
            over.draw(canvas);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // An invisible view is skipped together with all its children; the rest is printed depth
        // first in child order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
