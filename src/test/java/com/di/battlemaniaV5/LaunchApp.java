/*
 * Walks the app from the launcher as a user would, printing what each screen shows. For up to
 * three screens it waits for the current one to start another, prints its visible text tree, then
 * builds the next screen from the started intent. Nothing is asserted; the walk ends early when a
 * screen starts nothing.
 */
package com.di.battlemaniaV5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.di.battlemaniaV5.ui.activities.FirstActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * README's start command: starts the backend replacement, launches the launcher activity in
 * Robolectric and prints the texts each screen shows, following the screens it opens.
 */
public class LaunchApp extends BackendTestBase {

    @Test
    public void launch() {
        Activity screen = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Stops after three hops or once the previous screen started nothing.
        for (int hop = 0; screen != null && hop < 3; hop++) {
            Activity current = screen;
            // Up to 150 rounds, each sleeping 10 ms of real time so background replies can arrive
            // and then advancing the main looper by 20 ms, giving a screen about 1.5 s real and 3
            // s looper time.
            for (int i = 0; i < 150 && shadowOf(current).peekNextStartedActivity() == null; i++) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // An interrupt ends the walk quietly.
                    return;
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            System.out.println("== " + current.getClass().getSimpleName());
            print(current.getWindow().getDecorView());
            // getNextStartedActivity consumes the intent, and the next screen is built with it so
            // its extras reach that activity.
            Intent next = shadowOf(current).getNextStartedActivity();
            screen = next == null ? null
                    : Robolectric.buildActivity(classOf(next), next).setup().get();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Resolves the started component's class by name; a class that cannot be found
            // surfaces as IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view) {
        // A hidden or gone view ends the recursion for its whole subtree, so text inside invisible
        // containers is never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
