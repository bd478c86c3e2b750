/*
 * Launches the app from its manifest launch intent, builds whichever activity that names, and lets
 * one second of main-looper time pass. It then builds the activity the splash started, from that
 * intent, and prints every visible, non-empty text in its view tree, depth first in child order.
 */
package com.smartvet.happyrent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elteren.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test (surefire's default includes don't match its name): starts the app as Android would,
 * against the stub backend, and prints the screen showing after the splash.
 *   mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Calling get() here also brings TestBackend up before any activity is built.
        System.out.println("stub backend: " + TestBackend.get().baseUrl());
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // The class is loaded by name, and asSubclass throws ClassCastException if it is not an
        // Activity.
        Activity splash = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        // The splash must start its next activity within one second of looper time; otherwise next
        // is null and the next build throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // Runs work the shown screen posted while starting, so late-filled texts print too.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + shown.getClass().getName() + " ==");
        print(shown.getWindow().getDecorView());
    }

    private static void print(View v) {
        // isShown also checks every ancestor, so an invisible view returns early and none of its
        // children print.
        if (!v.isShown()) {
            return;
        }
        // Also covers TextView subclasses such as buttons and edit fields.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
