/*
 * Checks the app's start: the splash screen ActivityShouYe shows its version text and then, once
 * the main looper has run its delayed work, starts ActivityHome, which must itself set up without
 * failing.
 */
package com.evravex.wl.quiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.evravex.wll.mjzzbwl.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppStartTest extends Backend {

    @Test
    public void splashShowsVersionThenGoesHome() throws Exception {
        ActivityShouYe splash = Robolectric.buildActivity(ActivityShouYe.class).setup().get();
        assertEquals("语文掌中宝系列\n版本号：1.0", ((TextView) splash.findViewById(R.id.tv_versname)).getText().toString());
        Intent[] next = new Intent[1];
        // The next start comes later, so the looper is idled in 50 ms steps until an intent
        // appears; the one-element array lets the lambda hand that intent out.
        idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(ActivityHome.class.getName(), next[0].getComponent().getClassName());
        Robolectric.buildActivity(ActivityHome.class, next[0]).setup();
    }
}
