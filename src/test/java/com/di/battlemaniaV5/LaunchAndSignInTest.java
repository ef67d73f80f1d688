/*
 * Drives the entry path of the app: the launch gate, the first-run language picker, the intro
 * pager and the sign-in form, each checked through the intent it starts next. Routing depends on
 * state the tests set up beforehand: the language shared preference, a signed-in user from signIn,
 * or the member's blocked status on the backend. Screens that decide only after a server reply are
 * awaited with idleMainUntil before their started intent is read.
 */
package com.di.battlemaniaV5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.di.battlemaniaV5.ui.activities.CreateNewAccount;
import com.di.battlemaniaV5.ui.activities.FirstActivity;
import com.di.battlemaniaV5.ui.activities.HomeActivity;
import com.di.battlemaniaV5.ui.activities.IndroductionActivity;
import com.di.battlemaniaV5.ui.activities.MainActivity;
import com.di.battlemaniaV5.ui.activities.SelectedLanguageActivity;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The launch gate, the first-run language choice, the intro and sign-in. */
public class LaunchAndSignInTest extends BackendTestBase {

    /**
     * Class name of the next activity the screen started, or null when it started none, so a
     * refused action can be asserted as null.
     */
    private static String started(android.app.Activity activity) {
        Intent intent = nextStarted(activity);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void launchGateSendsEachKindOfVisitorToItsScreen() throws Exception {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // With nothing stored yet, the gate sends a first-time visitor to the language picker.
        assertEquals(SelectedLanguageActivity.class.getName(), started(first));

        // Marking the language as chosen in the language preferences skips the picker and lands on
        // sign-in.
        RuntimeEnvironment.getApplication().getSharedPreferences("language", 0).edit().putBoolean("chosen", true).apply();
        first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), started(first));

        signIn("player1");
        FirstActivity member = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // For a signed-in member the gate waits on a server check, so the test idles until the
        // activity finishes before reading where it went.
        idleMainUntil(member::isFinishing);
        assertEquals(HomeActivity.class.getName(), started(member));
    }

    @Test
    public void blockedMemberIsSignedOutAtLaunch() throws Exception {
        signIn("blocked");
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // A blocked account gets a toast, is sent to sign-in, and the local store is emptied, so
        // the stored username reads as empty.
        idleMainUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Your account is blocked by admin", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), started(first));
        assertTrue(new UserLocalStore(first).getLoggedInUser().getUsername().isEmpty());
    }

    @Test
    public void chosenLanguageIsKeptAndSentWithLaterRequests() {
        SelectedLanguageActivity activity = Robolectric.buildActivity(SelectedLanguageActivity.class).setup().get();
        RadioGroup group = activity.languageGroup;
        // The language options arrive asynchronously, so the group is read only once both buttons
        // exist.
        idleMainUntil(() -> group.getChildCount() == 2);
        assertEquals("English", ((RadioButton) group.getChildAt(0)).getText().toString());
        assertTrue(((RadioButton) group.getChildAt(0)).isChecked());
        // check expects a view id; selecting id 1 picks the option that is saved as hi.
        group.check(1);
        activity.findViewById(R.id.languagenext).performClick();
        assertEquals("hi", LocaleHelper.getPersist(activity));
        assertEquals(IndroductionActivity.class.getName(), started(activity));

        // Resetting lastLocale and opening the picker again proves that its own fetch sends the
        // saved hi locale.
        backend.lastLocale = null;
        Robolectric.buildActivity(SelectedLanguageActivity.class).setup();
        idleMainUntil(() -> backend.lastLocale != null);
        assertEquals("hi", backend.lastLocale);
    }

    @Test
    public void introPagesAndButtons() {
        IndroductionActivity intro = Robolectric.buildActivity(IndroductionActivity.class).setup().get();
        TextView dots = intro.findViewById(R.id.introdots);
        // One dot per intro page with the current one filled: the first of three pages fills the
        // first dot, and moving to index 2 fills the last.
        assertEquals("● ○ ○", dots.getText().toString());
        ((ViewPager) intro.findViewById(R.id.intropager)).setCurrentItem(2);
        // Idling lets any page-change work posted by the pager run before the dots are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("○ ○ ●", dots.getText().toString());
        intro.findViewById(R.id.introsignin).performClick();
        assertEquals(MainActivity.class.getName(), started(intro));
        intro.findViewById(R.id.introcreate).performClick();
        assertEquals(CreateNewAccount.class.getName(), started(intro));
    }

    @Test
    public void signInChecksFieldsThenTheServer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fields are validated before any request: an empty username fails first and only then the
        // password, each as an error on its own input.
        main.findViewById(R.id.login).performClick();
        assertEquals("Username required", main.usernameInput.getError().toString());
        main.usernameInput.setText("player1");
        main.findViewById(R.id.login).performClick();
        assertEquals("Password required", main.passwordInput.getError().toString());

        main.passwordInput.setText("wrong");
        main.findViewById(R.id.login).performClick();
        idleMainUntil(() -> "Wrong username or password".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password only toasts; no screen is started.
        assertEquals(null, started(main));

        main.passwordInput.setText("secret1");
        main.findViewById(R.id.login).performClick();
        idleMainUntil(() -> "Login successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(HomeActivity.class.getName(), started(main));
        // A successful sign-in stores member 1's id and the api_token the backend holds for that
        // member.
        assertEquals("1", new UserLocalStore(main).getLoggedInUser().getMemberid());
        assertEquals(backend.find("members", "member_id", "1").optString("api_token"),
                new UserLocalStore(main).getLoggedInUser().getToken());
    }

    @Test
    public void signInStoresTheMessagingTokenAsPlayerId() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.usernameInput.setText("player1");
        main.passwordInput.setText("secret1");
        main.findViewById(R.id.login).performClick();
        idleMainUntil(() -> "Login successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The Firebase Messaging token read here must equal the value kept under player_id in the
        // PLAYER_ID preferences.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(),
                main.getSharedPreferences("PLAYER_ID", 0).getString("player_id", null));
    }
}
