/*
 * Robolectric tests for the profile screen, driven against the shared backend from the base class.
 * `open` builds the activity and waits until the country code is filled in, which is taken as the
 * sign that the member's profile has loaded. The `click` helpers clear the last toast, press a
 * view and then wait for one expected toast, so each server round trip ends on its own reply.
 * Assertions check the screen, the `members` row fetched through `member()`, and the signed-in
 * user kept by `UserLocalStore`. `withOtp` must run before the screen opens, because it sets the
 * preference that turns on mobile verification.
 */
package com.di.battlemaniaV5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.ui.activities.MainActivity;
import com.di.battlemaniaV5.ui.activities.MyProfileActivity;
import com.di.battlemaniaV5.utils.UserLocalStore;
import com.google.firebase.auth.PhoneAuthProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

/** The profile with its photo, the mobile number's verification, the password change. */
public class ProfileTest extends BackendTestBase {

    /**
     * Building the activity starts the profile load in the background, so the fields are not
     * filled when `setup()` returns. The country code text stays empty until the load finishes,
     * which makes a non-empty value the signal to continue.
     */
    private static MyProfileActivity open() {
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        idleMainUntil(() -> profile.countryCodeText.getText().length() > 0);
        return profile;
    }

    private static void click(MyProfileActivity profile, int id, String toast) {
        click(profile.findViewById(id), toast);
    }

    /**
     * The toast is reset before the click so that an older toast with the same text cannot end the
     * wait early. `idleMainUntil` then keeps running the main looper until the expected message is
     * the latest toast. If some other message arrives instead, the wait does not end on it.
     */
    private static void click(android.view.View view, String toast) {
        ShadowToast.reset();
        view.performClick();
        idleMainUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A new store is built from the application context on each call. This reads whatever the
     * screen last saved, not a copy captured earlier in the test.
     */
    private static UserLocalStore store() {
        return new UserLocalStore(RuntimeEnvironment.getApplication());
    }

    private JSONObject member() {
        return backend.find("members", "member_id", "1");
    }

    /**
     * Puts `otp` = `yes` into the `SMINFO` preferences. With this set, the profile screen shows a
     * Verify button and blocks saving a changed mobile number until it has been verified.
     */
    private static void withOtp() {
        RuntimeEnvironment.getApplication().getSharedPreferences("SMINFO", 0).edit().putString("otp", "yes").apply();
    }

    @Test
    public void profileIsShownEditedAndSaved() throws Exception {
        signIn("player1");
        MyProfileActivity profile = open();
        assertEquals("Asha", profile.firstNameInput.getText().toString());
        assertEquals("player1@example.com", profile.emailInput.getText().toString());
        assertEquals("9876543210", profile.mobileInput.getText().toString());
        assertEquals("01-01-2000", profile.dobInput.getText().toString());
        assertTrue(profile.femaleRadio.isChecked());
        assertEquals("+91", profile.countryCodeText.getText().toString());

        // Row 1 of the country dialog is asserted as the United States entry before it is pressed,
        // so the later `+1` check proves that picking a row sets the code.
        profile.countryCodeText.performClick();
        LinearLayout rows = ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemll);
        assertEquals("United States (+1)", ((android.widget.TextView) rows.getChildAt(1)).getText().toString());
        rows.getChildAt(1).performClick();
        profile.dobInput.performClick();
        ((DatePicker) profile.dobDialog.findViewById(R.id.datepicker)).updateDate(1995, 4, 6);
        profile.dobDialog.findViewById(R.id.dob_set).performClick();
        profile.firstNameInput.setText("Asha B");
        // Switching from female to male should change the stored gender to `0`, as checked below.
        profile.maleRadio.setChecked(true);
        click(profile, R.id.profilesave, "Profile updated successfully");

        assertEquals("Asha B", member().getString("first_name"));
        assertEquals("06-05-1995", member().getString("dob"));
        assertEquals("0", member().getString("gender"));
        assertEquals("+1", member().getString("country_code"));
        // Saving also updates the local signed-in user. Reopening the screen proves the new name
        // comes back from the server and is not just left in the old view.
        assertEquals("Asha B", store().getLoggedInUser().getFirstName());
        assertEquals("Asha B", open().firstNameInput.getText().toString());
    }

    @Test
    public void pickedPhotoIsUploadedWithTheProfile() throws Exception {
        signIn("player1");
        MyProfileActivity profile = open();
        profile.profileImage.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button of the prompt starts the permission request. The looper is idled so
        // that the request is actually issued before it is inspected.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(profile).getLastRequestedPermission().requestedPermissions[0]);
        // A device refuses an undeclared permission without asking.
        assertTrue(Arrays.asList(profile.getPackageManager().getPackageInfo(profile.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions).contains(Manifest.permission.READ_MEDIA_IMAGES));
        // Robolectric does not answer permission requests by itself. The grant is delivered by
        // calling the activity's callback directly, and that callback is what launches the picker.
        profile.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{PackageManager.PERMISSION_GRANTED});

        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.parse("content://media/photo/1");
        // The content resolver is given a real PNG from the app's resources for the picked URI.
        // This way the screen reads and holds actual image bytes, which are later compared with
        // what the server stored.
        shadowOf(profile.getContentResolver()).registerInputStream(photo,
                new ByteArrayInputStream(Files.readAllBytes(Paths.get("src/main/res/drawable/battlemanialogo.png"))));
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertTrue(profile.profileImageBytes.length > 0);

        click(profile, R.id.profilesave, "Profile updated successfully");
        // The backend keeps the uploaded image as a file URI. Reading that file and comparing it
        // byte for byte with `profileImageBytes` shows the photo went up unchanged with the save.
        byte[] stored = Files.readAllBytes(Paths.get(Uri.parse(member().getString("profile_image")).getPath()));
        assertArrayEquals(profile.profileImageBytes, stored);
        assertEquals("reloadprofile", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void saveChecksKeepTheirMessages() throws Exception {
        // A member stored with id 21 and user name `demouser` is refused locally with a toast,
        // before any request is made. That is why no wait follows the click.
        store().storeUserData(new CurrentUser("21", "demouser", "demo", "", "", "token-demo", "", ""));
        MyProfileActivity demo = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        demo.findViewById(R.id.profilesave).performClick();
        assertEquals("You can't update demo profile", ShadowToast.getTextOfLatestToast());

        signIn("player1");
        MyProfileActivity profile = open();
        profile.userNameInput.setText("player 1");
        profile.findViewById(R.id.profilesave).performClick();
        // Validation errors are set on the fields themselves and are checked one at a time. Each
        // input is corrected before the next save, so only one error is reported per click.
        assertEquals("No space allowed", profile.userNameInput.getError().toString());
        profile.userNameInput.setText("player2");
        profile.mobileInput.setText("12345");
        profile.findViewById(R.id.profilesave).performClick();
        assertEquals("Wrong mobile number", profile.mobileInput.getError().toString());
        profile.mobileInput.setText("9876543210");
        // `player2` belongs to another member, so the server rejects the change and the stored
        // user name stays `player1`.
        click(profile, R.id.profilesave, "User name already exists");
        assertEquals("player1", member().getString("user_name"));

        // With verification on, typing a number different from the verified one is enough to block
        // the save locally.
        withOtp();
        profile.userNameInput.setText("player1");
        profile.mobileInput.setText("9111111111");
        profile.findViewById(R.id.profilesave).performClick();
        assertEquals("Please verify mobile number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newMobileIsSavedOnlyAfterTheRightCode() throws Exception {
        withOtp();
        signIn("player1");
        MyProfileActivity profile = open();
        // The current number counts as already verified, so the button starts disabled. Editing
        // the number turns it back into an active Verify button.
        assertEquals("Verified", profile.verifyButton.getText().toString());
        assertFalse(profile.verifyButton.isEnabled());
        profile.mobileInput.setText("9123456789");
        assertEquals("Verify", profile.verifyButton.getText().toString());

        click(profile, R.id.profileverify, "OTP sent successfully");
        assertTrue(profile.otpDialog.isShowing());
        // This always types a wrong code. If the last code sent is `000000` it types `111111`;
        // otherwise it types `000000`. The stored number must stay the old one after the
        // rejection.
        profile.otpEdit.setText(PhoneAuthProvider.lastCodeSent().equals("000000") ? "111111" : "000000");
        idleMainUntil(() -> "Wrong OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", profile.otpEdit.getText().toString());
        assertEquals("9876543210", member().getString("mobile_no"));

        // Advancing the main looper's clock by 61 seconds runs out the resend countdown, and
        // `resendView` then reads Resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("Resend", profile.resendView.getText().toString());
        click(profile.resendView, "OTP sent successfully");
        // The toast is cleared so that the verification toast is waited for, rather than the
        // resend toast that was just shown.
        ShadowToast.reset();
        profile.otpEdit.setText(PhoneAuthProvider.lastCodeSent());
        idleMainUntil(() -> "Mobile number successfully verified".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Verified", profile.verifyButton.getText().toString());
        // A correct code saves the new number at once, both on the server and in the local user,
        // even before the profile itself is saved.
        assertEquals("9123456789", member().getString("mobile_no"));
        assertEquals("9123456789", store().getLoggedInUser().getPhone());
        click(profile, R.id.profilesave, "Profile updated successfully");
    }

    @Test
    public void numberOfAnotherMemberIsRefused() throws Exception {
        withOtp();
        signIn("player1");
        MyProfileActivity profile = open();
        profile.mobileInput.setText("9876500000");
        // The last sent code is captured so the test can prove that no new code was sent when the
        // number already belongs to another member.
        String before = PhoneAuthProvider.lastCodeSent();
        click(profile, R.id.profileverify, "Mobile number already registered");
        assertEquals(before, PhoneAuthProvider.lastCodeSent());
        assertFalse(profile.otpDialog.isShowing());
        assertEquals("9876543210", member().getString("mobile_no"));
    }

    @Test
    public void passwordChangeChecksThenOnlyTheNewPasswordSignsIn() throws Exception {
        signIn("player1");
        MyProfileActivity profile = open();
        // The four checks run in a fixed order: old password, new password, retype, then match.
        // Each click shows only the first failure, so the fields are filled one by one.
        profile.findViewById(R.id.resetpassword).performClick();
        assertEquals("Enter password", profile.oldPasswordInput.getError().toString());
        profile.oldPasswordInput.setText("wrong");
        profile.findViewById(R.id.resetpassword).performClick();
        assertEquals("Enter new password", profile.newPasswordInput.getError().toString());
        profile.newPasswordInput.setText("fresh1");
        profile.findViewById(R.id.resetpassword).performClick();
        assertEquals("Retype new password", profile.retypePasswordInput.getError().toString());
        profile.retypePasswordInput.setText("fresh2");
        profile.findViewById(R.id.resetpassword).performClick();
        assertEquals("Password not matched", profile.retypePasswordInput.getError().toString());
        profile.retypePasswordInput.setText("fresh1");
        click(profile, R.id.resetpassword, "Old password is wrong");
        // A wrong old password clears the new password field and leaves the stored password at
        // `secret1`.
        assertEquals("", profile.newPasswordInput.getText().toString());
        assertEquals("secret1", member().getString("password"));

        profile.oldPasswordInput.setText("secret1");
        profile.newPasswordInput.setText("fresh1");
        profile.retypePasswordInput.setText("fresh1");
        click(profile, R.id.resetpassword, "Password changed successfully");
        assertEquals("fresh1", store().getLoggedInUser().getPassword());

        // A fresh login screen shows that the server accepts only the changed password. The old
        // one gets the wrong-credentials toast and starts no activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.loginUser("player1", "secret1", "login");
        idleMainUntil(() -> "Wrong username or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted(main));
        main.loginUser("player1", "fresh1", "login");
        idleMainUntil(() -> "Login successfully".equals(ShadowToast.getTextOfLatestToast()));
    }
}
