/*
 * Base for the app tests, run under Robolectric. A fresh Backend is started before every test.
 * Picasso's content provider is registered so image loading can initialise. It supplies a polling
 * wait, a sign-in that writes a seed member into local storage, and a reader for launched intents.
 */
package com.di.battlemaniaV5;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.UserLocalStore;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Starts the backend replacement (fresh state per test) and offers the waits and sign-in the app tests share. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Runs the main looper (and its clock) until the condition holds. */
    public static void idleMainUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time: 10 s of real waiting, however far the looper clock
        // moves.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("condition not met within 10 s");
            try {
                // Sleeping gives worker threads time to answer HTTP calls; idleFor then advances
                // the paused main looper by 10 ms so posted and delayed callbacks run.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling until the deadline.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Stores the seed member as signed in, as a successful sign-in does. */
    protected CurrentUser signIn(String userName) throws Exception {
        JSONObject m = backend.find("members", "user_name", userName);
        // Fields are passed in CurrentUser's constructor order; a missing column throws
        // JSONException.
        CurrentUser user = new CurrentUser(m.getString("member_id"), userName, m.getString("password"), m.getString("email_id"),
                m.getString("mobile_no"), m.getString("api_token"), m.getString("first_name"), m.getString("last_name"));
        new UserLocalStore(RuntimeEnvironment.getApplication()).storeUserData(user);
        return user;
    }

    /** The activity the given one started last, or null. */
    protected static Intent nextStarted(Activity activity) {
        // Takes the intent off Robolectric's queue, so each call returns the following launch.
        return shadowOf(activity).getNextStartedActivity();
    }
}
