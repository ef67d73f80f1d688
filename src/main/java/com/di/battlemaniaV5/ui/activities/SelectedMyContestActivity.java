/*
 * Runs the screen for one of the member's Ludo challenges. load fetches challenge_detail/<id>, and
 * JSON_PARSE_DATA_AFTER_WEBCALL sets every view from the first returned object: details, room
 * code, room button, status, and which result actions show. Every request goes through send, which
 * shows the loading dialog and queues it; SelectedContestListener, with a byte for each request
 * and outcome, handles answers and errors. Results are reported from openResultDialog through
 * ContestResultClickListener with "won", "lost" or "error", and the update methods post to
 * challenge_result. The won and error success paths show an overlay and reload the challenge.
 */
package com.di.battlemaniaV5.ui.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.models.LudoLivematchData;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One of the member's Ludo challenges (extra "ludo_challenge_id"): the room code (the creator updates it, both
 * open the game app with it), the chat with the opponent, and the result: won (with a screenshot), lost, or a
 * problem with its reason.
 */
public class SelectedMyContestActivity extends AppCompatActivity {
    /** Request code of the screenshot picker. */
    public static int DEFAULT_CODE = 1;
    public View actionView;
    public View contentLayout;
    /**
     * Used as the won reason only when selectedReason is empty; nothing in this class sets it.
     */
    public String customReason = "";
    public View firstOverlayLayout;
    public LoadingDialog loadingDialog;
    public TextView roomActionButton;
    /**
     * An empty value means there is no room code yet; it decides whether the room code row shows,
     * what the room button says, and what roomAction does.
     */
    public String roomCode = "";
    public View roomCodeLayout;
    public TextView roomCodeView;
    public View secondOverlayLayout;
    public View secondaryActionView;
    public String selectedReason = "";
    public TextView statusView;
    public UserLocalStore userLocalStore;
    public Resources resources;
    public String challengeId;
    /**
     * Null until the first answer arrives; openResultDialog reads challenge.autoId, so the result
     * dialog must not open before then.
     */
    public LudoLivematchData challenge;
    /**
     * Package of the game app, taken from the challenge and used by roomAction to launch that app.
     */
    public String packageName;
    /**
     * Set only by a successful picker result. It stays set across result dialogs and is attached
     * to "won" when present.
     */
    public Uri screenshotUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_my_contest);
        // Strings come from the localized context's resources so they follow the stored app
        // language.
        resources = LocaleHelper.setLocale(this).getResources();
        loadingDialog = new LoadingDialog(this);
        userLocalStore = new UserLocalStore(getApplicationContext());
        challengeId = getIntent().getStringExtra("ludo_challenge_id");
        contentLayout = findViewById(R.id.contestcontent);
        firstOverlayLayout = findViewById(R.id.wonoverlay);
        secondOverlayLayout = findViewById(R.id.erroroverlay);
        statusView = findViewById(R.id.conteststatus);
        roomCodeLayout = findViewById(R.id.roomcodelayout);
        roomCodeView = findViewById(R.id.roomcodeview);
        roomActionButton = findViewById(R.id.roomaction);
        actionView = findViewById(R.id.contestresult);
        secondaryActionView = findViewById(R.id.contestchat);
        // The byte selects each view's action in SelectedMyContestClickListener; kinds 4 and 5 are
        // used later for the room code submit and the screenshot picker.
        roomCodeView.setOnClickListener(new SelectedMyContestClickListener(this, (byte) 0));
        roomActionButton.setOnClickListener(new SelectedMyContestClickListener(this, (byte) 1));
        actionView.setOnClickListener(new SelectedMyContestClickListener(this, (byte) 2));
        secondaryActionView.setOnClickListener(new SelectedMyContestClickListener(this, (byte) 3));
        load();
    }

    /**
     * Runs at start and again after each successful won or error report; success uses listener
     * kind 0 and failure uses kind 1.
     */
    public void load() {
        send(new ChallengeDetailRequest(this, getString(R.string.api) + "challenge_detail/" + challengeId,
                new SelectedContestListener(this, (byte) 0), new SelectedContestListener(this, (byte) 1)));
    }

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray challenges) {
        try {
            // Only the first object is used. An empty array or a missing key ends the method here
            // and leaves the views untouched.
            challenge = LudoLivematchData.from(challenges.getJSONObject(0));
            packageName = challenges.getJSONObject(0).getString("package_name");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The member is the creator when the ids match as strings; challenge.memberId must not be
        // null.
        boolean creator = challenge.memberId.equals(userLocalStore.getLoggedInUser().getMemberid());
        // Until acceptStatus is "1", the opponent slot in the details shows the waiting text.
        boolean accepted = "1".equals(challenge.acceptStatus);
        ((TextView) findViewById(R.id.contestdetails)).setText(resources.getString(R.string.ludo_contest_details, challenge.autoId,
                challenge.ludoKingUsername, accepted ? challenge.acceptedLudoKingUsername : resources.getString(R.string.ludo_waiting),
                challenge.coin, challenge.winningPrice));
        roomCode = challenge.roomCode;
        roomCodeLayout.setVisibility(roomCode.isEmpty() ? View.GONE : View.VISIBLE);
        // With a room code the button offers to open the app; without one, the creator is asked to
        // update the code and the opponent sees the waiting text.
        roomActionButton.setText(resources.getString(!roomCode.isEmpty() ? R.string.ludo_go_on_app
                : creator ? R.string.ludo_update_room_code : R.string.ludo_waiting_room_code));
        // The creator can always press the button, while the opponent can press it only once a
        // code exists.
        roomActionButton.setEnabled(creator || !roomCode.isEmpty());
        String[] states = resources.getStringArray(R.array.ludo_states);
        // Status "2" shows states[0]; "3" shows states[1] to the winner and states[2] to the other
        // player; "4" shows states[3]. Any other status shows result-submitted once accepted, or
        // waiting before that.
        switch (challenge.challengeStatus) {
            case "2":
                statusView.setText(states[0]);
                break;
            case "3":
                statusView.setText(challenge.winnerId.equals(userLocalStore.getLoggedInUser().getMemberid()) ? states[1] : states[2]);
                break;
            case "4":
                statusView.setText(states[3]);
                break;
            default:
                statusView.setText(resources.getString(accepted ? R.string.ludo_result_submitted : R.string.ludo_waiting));
        }
        // Actions show only while the challenge is accepted and its status is "1". Each side
        // checks its own field: the creator checks addedResult and the opponent checks
        // acceptedResult. For example, an accepted, status "1" challenge whose creator has an
        // empty addedResult shows the result and chat views to the creator and hides the status
        // line.
        boolean open = accepted && "1".equals(challenge.challengeStatus);
        boolean canReport = open && (creator ? challenge.addedResult : challenge.acceptedResult).isEmpty();
        // Outside the open state the room button is hidden, even though its text and enabled state
        // were set above.
        roomActionButton.setVisibility(open ? View.VISIBLE : View.GONE);
        actionView.setVisibility(canReport ? View.VISIBLE : View.GONE);
        secondaryActionView.setVisibility(canReport ? View.VISIBLE : View.GONE);
        statusView.setVisibility(canReport ? View.GONE : View.VISIBLE);
    }

    /** Opens the game app once there is a room code; before that the creator enters it. */
    public void roomAction() {
        if (!roomCode.isEmpty()) {
            // Returns null when no launchable activity of that package can be found, which covers
            // a game that is not installed.
            Intent launch = getPackageManager().getLaunchIntentForPackage(packageName);
            if (launch == null) {
                Toast.makeText(this, resources.getString(R.string.ludo_app_not_installed), Toast.LENGTH_SHORT).show();
            } else {
                startActivity(launch);
            }
            return;
        }
        // Reuses the two-field input dialog with the second field hidden, so only the room code is
        // entered.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.ludo_input_dialog);
        ((TextView) dialog.findViewById(R.id.inputtitle)).setText(resources.getString(R.string.ludo_room_code));
        EditText code = dialog.findViewById(R.id.input1);
        dialog.findViewById(R.id.input2).setVisibility(View.GONE);
        // Kind 4 is given the dialog and the field so that the submit can read the code and close
        // the dialog.
        dialog.findViewById(R.id.inputsubmit).setOnClickListener(new SelectedMyContestClickListener(this, dialog, code, (byte) 4));
        dialog.show();
    }

    public void openSuccessRoomCodeUpdateDialog() {
        // Shows a message only and does not call load, so the room code on screen stays as it was
        // until the next load.
        Dialog dialog = messageDialog(resources.getString(R.string.ludo_room_code_updated));
        dialog.findViewById(R.id.ludomessageok).setOnClickListener(new DialogCloseClickListener(dialog, (byte) 4));
        dialog.show();
    }

    public void openResultDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.contest_result_dialog);
        // The reason is cleared each time the dialog opens, so an earlier choice does not carry
        // over.
        selectedReason = "";
        ((RadioGroup) dialog.findViewById(R.id.wonreasons)).setOnCheckedChangeListener(new SelectedMyContestCheckedChangeListener(this, null, (byte) 0));
        dialog.findViewById(R.id.selectscreenshot).setOnClickListener(new SelectedMyContestClickListener(this, (byte) 5));
        // Each button carries challengeId and challenge.autoId with its result string; the kinds
        // are 1 for won, 2 for lost and 0 for error.
        dialog.findViewById(R.id.resultwon).setOnClickListener(new ContestResultClickListener(this, dialog, challengeId, challenge.autoId, "won", (byte) 1));
        dialog.findViewById(R.id.resultlost).setOnClickListener(new ContestResultClickListener(this, dialog, challengeId, challenge.autoId, "lost", (byte) 2));
        dialog.findViewById(R.id.resulterror).setOnClickListener(new ContestResultClickListener(this, dialog, challengeId, challenge.autoId, "error", (byte) 0));
        dialog.show();
    }

    /** Picks the winning screenshot once the photos permission is granted, asking for it first. */
    public void pickScreenshot() {
        // From API 33 the photos permission is READ_MEDIA_IMAGES; below that,
        // WRITE_EXTERNAL_STORAGE is checked instead.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this).setMessage(resources.getString(R.string.ludo_permission)).setPositiveButton(resources.getString(R.string.ok),
                    new PermissionRequestClickListener(this, (byte) (Build.VERSION.SDK_INT >= 34 ? 0 : Build.VERSION.SDK_INT >= 33 ? 1 : 2))).show();
            return;
        }
        // The picker's answer comes back to onActivityResult under DEFAULT_CODE.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), DEFAULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick leaves any earlier screenshotUri in place.
        if (requestCode == DEFAULT_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            screenshotUri = data.getData();
            Toast.makeText(this, resources.getString(R.string.ludo_screenshot_selected), Toast.LENGTH_SHORT).show();
        }
    }

    public void openErrorDialog(String contestId, String autoId, String result) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.contest_error_dialog);
        // A one-element array gives the checked-change listener and the submit handler one shared
        // slot they can both change; a plain String passed to them could not be updated.
        String[] problem = {""};
        ((RadioGroup) dialog.findViewById(R.id.errorreasons)).setOnCheckedChangeListener(new SelectedMyContestCheckedChangeListener(this, problem, (byte) 1));
        // ClickHandler receives the other-reason field, the description field, the shared holder,
        // the dialog and the ids, so it can build the problem text at submit time.
        dialog.findViewById(R.id.errorsubmit).setOnClickListener(new ClickHandler(this, dialog.findViewById(R.id.errorother),
                dialog.findViewById(R.id.errordescription), problem, dialog, contestId, autoId, result));
        dialog.show();
    }

    /** Sends "won" with the reason and the screenshot, base64 in result_image. */
    public void updateWonResult(String contestId, String autoId, String result) throws IOException {
        // Starts from ludo_challenge_id and result; contestId and autoId are not put in the body.
        JSONObject body = body("result", result);
        try {
            // A reason picked in the dialog wins; otherwise customReason is sent.
            body.put("reason", selectedReason.isEmpty() ? customReason : selectedReason);
            if (screenshotUri != null) {
                ByteArrayOutputStream image = new ByteArrayOutputStream();
                // try-with-resources closes the stream. An IOException from opening or reading
                // propagates to the caller, and the request is then not sent.
                try (InputStream in = getContentResolver().openInputStream(screenshotUri)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream; the >
                    // 0 test also stops on a zero read.
                    for (int n; (n = in.read(buffer)) > 0; ) image.write(buffer, 0, n);
                }
                // NO_WRAP keeps the base64 text free of line breaks. The whole image sits in
                // memory, and its encoded form is about 4/3 of its size, so 3 MB becomes about 4
                // MB.
                body.put("result_image", Base64.encodeToString(image.toByteArray(), Base64.NO_WRAP));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success uses kind 3 and failure uses kind 2.
        send(new WonResultRequest(this, getString(R.string.api) + "challenge_result", body,
                new SelectedContestListener(this, (byte) 3), new SelectedContestListener(this, (byte) 2)));
    }

    public void updateLostResult(String contestId, String autoId, String result) {
        // No reason or image is sent, and success and failure both use kind 4, so the listener
        // treats the two outcomes alike.
        send(new LostResultRequest(this, getString(R.string.api) + "challenge_result", body("result", result),
                new SelectedContestListener(this, (byte) 4), new SelectedContestListener(this, (byte) 4)));
    }

    public void updateErrorResult(String contestId, String autoId, String result, String problem) throws IOException {
        JSONObject body = body("result", result);
        try {
            // The problem text built by the error dialog is sent as the reason.
            body.put("reason", problem);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success uses kind 7 and failure uses kind 6.
        send(new ErrorResultRequest(this, getString(R.string.api) + "challenge_result", body,
                new SelectedContestListener(this, (byte) 7), new SelectedContestListener(this, (byte) 6)));
    }

    public void openSuccessWonDialog() {
        // The won report uses the first overlay; the error report uses the second.
        openSuccessDialog(firstOverlayLayout, resources.getString(R.string.ludo_won_submitted));
    }

    public void openSuccessErrorDialog() {
        openSuccessDialog(secondOverlayLayout, resources.getString(R.string.ludo_error_submitted));
    }

    /** Shows the overlay over the reloaded challenge until the dialog's OK (ContestDialogDismissListener). */
    private void openSuccessDialog(View overlay, String message) {
        // The overlay replaces the content while load fetches the challenge again behind it.
        overlay.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        load();
        Dialog dialog = messageDialog(message);
        // Kind 0 of ContestDialogDismissListener handles OK on this dialog.
        dialog.findViewById(R.id.ludomessageok).setOnClickListener(new ContestDialogDismissListener(this, dialog, (byte) 0));
        dialog.show();
    }

    /**
     * The shared message layout holds the text and an OK button; each caller attaches its own OK
     * listener.
     */
    private Dialog messageDialog(String message) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.ludo_message_dialog);
        ((TextView) dialog.findViewById(R.id.ludomessage)).setText(message);
        return dialog;
    }

    /**
     * Every challenge request body carries ludo_challenge_id plus one field. A JSONException is
     * only printed, and the object is returned with whatever was already put.
     */
    public JSONObject body(String name, String value) {
        JSONObject body = new JSONObject();
        try {
            body.put("ludo_challenge_id", challengeId);
            body.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * A new RequestQueue is built on every call. Nothing here dismisses the loading dialog, so
     * each request's listeners must do it.
     */
    public void send(Request<?> request) {
        loadingDialog.show();
        Volley.newRequestQueue(getApplicationContext()).add(request);
    }
}
