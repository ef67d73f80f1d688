/*
 * Each test clicks through real activities under Robolectric and then checks three things: the
 * latest toast, the activity started next, and the records in the shared backend, which some tests
 * also change partway through. Work behind each click finishes asynchronously, so the helpers wait
 * for a toast text, or for a dialog holding a given view, before going on. Phone codes come from
 * PhoneAuthProvider.lastCodeSent, and wrong derives a code that cannot match it. The signed-in
 * user is read back through UserLocalStore.
 */
package com.di.battlemaniaV5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.di.battlemaniaV5.ui.activities.AppUpdateActivity;
import com.di.battlemaniaV5.ui.activities.CreateNewAccount;
import com.di.battlemaniaV5.ui.activities.FirstActivity;
import com.di.battlemaniaV5.ui.activities.FpOtpVerificationActivity;
import com.di.battlemaniaV5.ui.activities.HomeActivity;
import com.di.battlemaniaV5.ui.activities.MainActivity;
import com.di.battlemaniaV5.ui.activities.OtpVerifyActivity;
import com.di.battlemaniaV5.utils.UserLocalStore;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.PhoneAuthProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Locale;

/** Google sign-in with the mobile step, registration, forgot password, app update. */
public class AccountsTest extends BackendTestBase {

    /**
     * Only the latest toast counts, so a test waits for each expected text before the next step
     * can show another.
     */
    private static void waitToast(String text) {
        idleMainUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Adds one and wraps at a million, keeping six digits: 123456 gives 123457 and 999999 gives
     * 000000, so the result never equals a six-digit code.
     */
    private static String wrong(String code) {
        return String.format(Locale.ROOT, "%06d", (Integer.parseInt(code) + 1) % 1000000);
    }

    /**
     * Requires the wanted view as well as a showing dialog, since the latest dialog can still be
     * an earlier one, such as the mobile-number dialog before the code dialog opens.
     */
    private static Dialog waitDialog(int viewId) {
        idleMainUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Signs in with Google as the given address, returning the sign-in screen. */
    private static MainActivity googleSignIn(String email) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.googlesignin).performClick();
        // The request is taken from the for-result list so that receiveResult can answer that
        // exact intent.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // Takes the sign-in intent off the started queue, so a later nextStarted sees only what
        // follows the result.
        nextStarted(main);
        // The result carries a success status and an account for the given address.
        Intent result = new Intent().putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
                .putExtra("googleSignInAccount", GoogleSignInAccount.fromAccount(new Account(email, "com.google")));
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
        return main;
    }

    /**
     * Types the number into the mobile dialog and asks for a code; the code dialog opens
     * afterwards.
     */
    private static void enterMobile(String mobile) {
        Dialog dialog = waitDialog(R.id.mobileno);
        ((EditText) dialog.findViewById(R.id.mobileno)).setText(mobile);
        dialog.findViewById(R.id.sendotp).performClick();
    }

    @Test
    public void googleMemberWithoutMobileVerifiesOneByPhoneCode() throws Exception {
        MainActivity main = googleSignIn("gamer@example.com");
        enterMobile("9000000001");
        EditText otp = waitDialog(R.id.otpview).findViewById(R.id.otpview);
        // The code is read from the one last sent, so this wrong code is one off from it.
        otp.setText(wrong(PhoneAuthProvider.lastCodeSent()));
        waitToast("Wrong OTP");
        // A wrong code must open no screen.
        assertNull(nextStarted(main));

        otp.setText(PhoneAuthProvider.lastCodeSent());
        waitToast("Login successfully");
        assertEquals(HomeActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // The number is saved on the member found by email.
        JSONObject member = backend.find("members", "email_id", "gamer@example.com");
        assertEquals("9000000001", member.getString("mobile_no"));
        // The stored user name is expected to be the part of the address before the @, gamer.
        assertEquals("gamer", new UserLocalStore(main).getLoggedInUser().getUsername());
        assertEquals("9000000001", new UserLocalStore(main).getLoggedInUser().getPhone());
        assertEquals(member.getString("api_token"), new UserLocalStore(main).getLoggedInUser().getToken());
    }

    @Test
    public void googleSignInOfKnownMembersAndTakenMobiles() throws Exception {
        // A known member signs in without the mobile dialog and is stored as member 1.
        MainActivity main = googleSignIn("player1@example.com");
        waitToast("Login successfully");
        assertEquals(HomeActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals("1", new UserLocalStore(main).getLoggedInUser().getMemberid());

        googleSignIn("blocked@example.com");
        waitToast("Your account is blocked by admin");

        main = googleSignIn("other@example.com");
        // 9876500000 already belongs to another member, so the refusal comes even after the
        // correct code.
        enterMobile("9876500000");
        ((EditText) waitDialog(R.id.otpview).findViewById(R.id.otpview)).setText(PhoneAuthProvider.lastCodeSent());
        waitToast("Mobile number already registered");
        assertNull(nextStarted(main));
        // The refused number is not saved, and the member's mobile stays empty.
        assertEquals("", backend.find("members", "email_id", "other@example.com").getString("mobile_no"));
    }

    /**
     * Fills the eight fields in id order. The email is built from the user name and both password
     * fields match, so only the arguments decide whether the form is valid.
     */
    private static CreateNewAccount fillRegistration(String userName, String mobile, String promo) {
        CreateNewAccount account = Robolectric.buildActivity(CreateNewAccount.class).setup().get();
        int[] ids = {R.id.firstname, R.id.lastname, R.id.username, R.id.email, R.id.mobileno, R.id.password, R.id.cpassword, R.id.promocode};
        String[] values = {"Nia", "Sen", userName, userName + "@example.com", mobile, "pass123", "pass123", promo};
        for (int i = 0; i < ids.length; i++) ((EditText) account.findViewById(ids[i])).setText(values[i]);
        return account;
    }

    @Test
    public void newMemberRegistersWithPhoneCodeAndSignsInAfterwards() throws Exception {
        CreateNewAccount account = fillRegistration("nia", "9000000002", "player1");
        // Opens the country-code picker and picks its third row, which the test expects to show
        // +977 on the button.
        account.findViewById(R.id.countrycode).performClick();
        ((android.widget.LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemll)).getChildAt(2).performClick();
        assertEquals("+977", ((TextView) account.findViewById(R.id.countrycode)).getText().toString());
        account.findViewById(R.id.register).performClick();
        // The code screen starts only after asynchronous work, hence the wait.
        idleMainUntil(() -> shadowOf(account).peekNextStartedActivity() != null);
        Intent otpIntent = nextStarted(account);
        assertEquals("+977", otpIntent.getStringExtra("COUNTRY_CODE"));

        // The code screen is built from the intent the form started, so it gets that intent's
        // extras, COUNTRY_CODE among them.
        OtpVerifyActivity verify = Robolectric.buildActivity(OtpVerifyActivity.class, otpIntent).setup().get();
        // Kept to show that after a resend the first id and code no longer work.
        String firstId = verify.verificationId, firstCode = PhoneAuthProvider.lastCodeSent();
        verify.otpView.setText(wrong(firstCode));
        waitToast("Wrong OTP");
        // A wrong code clears the field for the next try.
        assertEquals("", verify.otpView.getText().toString());
        verify.resendText.performClick();
        // The resend has finished once the verification id changes.
        idleMainUntil(() -> !firstId.equals(verify.verificationId));
        // The first code is refused after the resend.
        verify.otpView.setText(firstCode);
        waitToast("Wrong OTP");
        verify.otpView.setText(PhoneAuthProvider.lastCodeSent());
        waitToast("Registration successfully");
        assertEquals(HomeActivity.class.getName(), nextStarted(verify).getComponent().getClassName());
        JSONObject member = backend.find("members", "user_name", "nia");
        // The promo code player1 becomes referral id 1, player1's member id.
        assertEquals("1", member.getString("referral_id"));
        assertEquals("+977", member.getString("country_code"));
        assertEquals(member.getString("member_id"), new UserLocalStore(verify).getLoggedInUser().getMemberid());

        // Clears the saved user so that the password sign-in below starts signed out.
        new UserLocalStore(verify).clearUserData();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.usernameInput.setText("nia");
        main.passwordInput.setText("pass123");
        main.findViewById(R.id.login).performClick();
        waitToast("Login successfully");
    }

    @Test
    public void numberVerifiedWithoutATypedCodeRegistersAtOnce() throws Exception {
        // An empty promo code is accepted.
        CreateNewAccount account = fillRegistration("ravi", "9000000004", "");
        account.findViewById(R.id.register).performClick();
        idleMainUntil(() -> shadowOf(account).peekNextStartedActivity() != null);
        // Firebase's instant verification: the code came in without the user typing it.
        account.verificationCallbacks.onVerificationCompleted(PhoneAuthProvider.getCredential(
                nextStarted(account).getStringExtra("API_OTP"), PhoneAuthProvider.lastCodeSent()));
        waitToast("Registration successfully");
        assertEquals(HomeActivity.class.getName(), nextStarted(account).getComponent().getClassName());
        JSONObject member = backend.find("members", "user_name", "ravi");
        // The password is stored as typed.
        assertEquals("pass123", member.getString("password"));
        assertEquals("ravi", new UserLocalStore(account).getLoggedInUser().getUsername());
        assertEquals("9000000004", new UserLocalStore(account).getLoggedInUser().getPhone());
        assertEquals(member.getString("api_token"), new UserLocalStore(account).getLoggedInUser().getToken());
    }

    @Test
    public void registrationRulesAndServerRefusals() throws Exception {
        // Each of these errors is read right after the click, so it is set on the calling thread
        // with no wait.
        CreateNewAccount account = fillRegistration("new one", "9000000003", "");
        account.findViewById(R.id.register).performClick();
        assertEquals("No space allowed", ((EditText) account.findViewById(R.id.username)).getError().toString());
        ((EditText) account.findViewById(R.id.username)).setText("newone");
        ((EditText) account.findViewById(R.id.cpassword)).setText("other");
        account.findViewById(R.id.register).performClick();
        assertEquals("Password not matched", ((EditText) account.findViewById(R.id.cpassword)).getError().toString());
        ((EditText) account.findViewById(R.id.lastname)).setText("");
        account.findViewById(R.id.register).performClick();
        // With the last name empty and the passwords still different, the error appears on
        // lastname.
        assertEquals("Required", ((EditText) account.findViewById(R.id.lastname)).getError().toString());

        // player2 already exists, so the form stops at the toast and opens no code screen.
        CreateNewAccount form = fillRegistration("player2", "9000000003", "");
        form.findViewById(R.id.register).performClick();
        waitToast("User name already exists");
        assertNull(nextStarted(form));
        // The number is taken between the check and the registration: the refusal closes the dialog.
        CreateNewAccount late = fillRegistration("kim", "9000000005", "");
        late.findViewById(R.id.register).performClick();
        idleMainUntil(() -> shadowOf(late).peekNextStartedActivity() != null);
        OtpVerifyActivity verify = Robolectric.buildActivity(OtpVerifyActivity.class, nextStarted(late)).setup().get();
        backend.find("members", "user_name", "player2").put("mobile_no", "9000000005");
        verify.otpView.setText(PhoneAuthProvider.lastCodeSent());
        waitToast("Mobile number already registered");
        assertFalse(verify.loadingDialog.isShowing());
        // The sign-in link on the form leads back to MainActivity.
        account.findViewById(R.id.signin).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(account).getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsReplacedThroughTheServersCode() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.forgotpassword).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.emailmobile);
        dialog.findViewById(R.id.sendotp).performClick();
        // An empty field is refused on the spot.
        assertEquals("Enter Email or Mobile No.", field.getError().toString());
        field.setText("nobody@example.com");
        dialog.findViewById(R.id.sendotp).performClick();
        waitToast("Email or mobile number not registered");

        // 9876543210 is expected to match member 1, whose id comes back as MID.
        main.findViewById(R.id.forgotpassword).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.emailmobile)).setText("9876543210");
        dialog.findViewById(R.id.sendotp).performClick();
        waitToast("OTP sent successfully");
        Intent intent = nextStarted(main);
        assertEquals("1", intent.getStringExtra("MID"));
        // The code stays on the server as reset_otp, and the screen gets no copy of it.
        assertNull(intent.getStringExtra("OTP"));

        FpOtpVerificationActivity fp = Robolectric.buildActivity(FpOtpVerificationActivity.class, intent).setup().get();
        JSONObject member = backend.find("members", "member_id", "1");
        // Kept to show that a resend replaces it.
        String first = member.getString("reset_otp");
        fp.resendText.performClick();
        // Waits for the new code and for the progress dialog to close, so the resend has finished
        // before typing.
        idleMainUntil(() -> !first.equals(member.optString("reset_otp")) && !fp.progressDialog.isShowing());
        // A full code opens the new-password dialog even when it is stale; the code is judged only
        // on save, which answers Wrong OTP.
        fp.otpView.setText(first);
        Dialog newPass = waitDialog(R.id.newpass);
        ((EditText) newPass.findViewById(R.id.newpass)).setText("fresh1");
        ((EditText) newPass.findViewById(R.id.retypenewpass)).setText("fresh1");
        newPass.findViewById(R.id.savenewpass).performClick();
        waitToast("Wrong OTP");
        // The field is cleared and the old password, secret1, is kept.
        assertEquals("", fp.otpView.getText().toString());
        assertEquals("secret1", member.getString("password"));
        fp.otpView.setText(member.getString("reset_otp"));
        newPass = waitDialog(R.id.newpass);
        ((EditText) newPass.findViewById(R.id.newpass)).setText("fresh1");
        ((EditText) newPass.findViewById(R.id.retypenewpass)).setText("fresh2");
        newPass.findViewById(R.id.savenewpass).performClick();
        // Mismatched entries are refused on the field at once, with no toast.
        assertEquals("Password not matched", ((EditText) newPass.findViewById(R.id.retypenewpass)).getError().toString());
        ((EditText) newPass.findViewById(R.id.retypenewpass)).setText("fresh1");
        newPass.findViewById(R.id.savenewpass).performClick();
        waitToast("Password changed successfully");
        assertEquals(MainActivity.class.getName(), nextStarted(fp).getComponent().getClassName());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.usernameInput.setText("player1");
        again.passwordInput.setText("fresh1");
        again.findViewById(R.id.login).performClick();
        waitToast("Login successfully");
    }

    @Test
    public void newerServerVersionOpensTheUpdateScreenWhichInstallsADownloadedApk() throws Exception {
        // The server now reports version 2.0 with an HTML description.
        backend.db.getJSONObject("app_version").put("version", "2.0").put("description", "<b>Version 2.0</b> is out");
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The sign-in path starts at once; the update screen follows the server's answer.
        idleMainUntil(() -> AppUpdateActivity.class.getName().equals(shadowOf(first).peekNextStartedActivity().getComponent().getClassName()));

        AppUpdateActivity update = Robolectric.buildActivity(AppUpdateActivity.class).setup().get();
        // The description is expected as plain text, with the b tags gone.
        idleMainUntil(() -> "Version 2.0 is out".equals(update.descriptionText.getText().toString()));
        update.findViewById(R.id.install).performClick();
        // Downloads holds no package yet.
        waitToast("App not found in Download");

        // Robolectric keeps Downloads outside its external storage root; on a phone it lies under it.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The expected file name carries the server's version, 2.0.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Tournament app-2.0.apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        update.findViewById(R.id.install).performClick();
        // The install screen is started from the application context, so the check looks there.
        idleMainUntil(() -> Intent.ACTION_VIEW.equals(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getAction()));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The view intent carries the package-archive MIME type and a non-null data URI.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertNotEquals(null, install.getData());
    }
}
