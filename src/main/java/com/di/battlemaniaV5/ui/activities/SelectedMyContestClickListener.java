/*
 * Handles every tap on the challenge screen. Each listener instance carries a kind byte fixed when
 * it is built, and onClick dispatches on it to a dialog, an activity method or a new screen. Only
 * kind 4 uses the dialog and input fields, so instances of the other kinds are built with the
 * two-argument constructor, which leaves those fields null.
 */
package com.di.battlemaniaV5.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.di.battlemaniaV5.R;

/**
 * The challenge screen's clicks: 0 shows the room code, 1 the room action, 2 the result dialog, 3 opens the chat
 * with the opponent, 4 sends the room code typed in the dialog (CallbackDispatcher kind 9), 5 picks the screenshot.
 */
public final class SelectedMyContestClickListener implements View.OnClickListener {
    public final SelectedMyContestActivity activity;
    public final Dialog dialog;
    public final EditText input;
    public final byte kind;

    /**
     * For kinds that need no dialog: dialog and input stay null, which kind 4 cannot handle.
     */
    public SelectedMyContestClickListener(SelectedMyContestActivity activity, byte kind) {
        this(activity, null, null, kind);
    }

    public SelectedMyContestClickListener(SelectedMyContestActivity activity, Dialog dialog, EditText input, byte kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.input = input;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                new AlertDialog.Builder(activity).setTitle(activity.resources.getString(R.string.ludo_room_code))
                        .setMessage(activity.roomCode).setPositiveButton(activity.resources.getString(R.string.ok), null).show();
                break;
            case 1:
                activity.roomAction();
                break;
            case 2:
                activity.openResultDialog();
                break;
            case 3:
                // The logged-in member is the creator when their id equals the challenge's
                // memberId, and the opponent is then the member who accepted; otherwise the
                // opponent is the creator. For example, with creator 7, member 7 gets
                // acceptedMemberId and member 12 gets 7.
                boolean creator = activity.challenge.memberId.equals(activity.userLocalStore.getLoggedInUser().getMemberid());
                activity.startActivity(new Intent(activity, LudoChatActivity.class).putExtra("ludo_challenge_id", activity.challengeId)
                        .putExtra("opponent_id", creator ? activity.challenge.acceptedMemberId : activity.challenge.memberId)
                        .putExtra("opponent_name", creator ? activity.challenge.acceptedLudoKingUsername : activity.challenge.ludoKingUsername));
                break;
            case 4:
                // The dialog is dismissed first, but its EditText reference is still held, so the
                // typed code can be read afterwards.
                dialog.dismiss();
                // The trimmed code goes into the body under room_code and also into
                // CallbackDispatcher kind 9, so both hold the same value. The text is read and
                // trimmed twice, in the same way each time.
                activity.send(new RoomCodeUpdateRequest(activity, activity.getString(R.string.api) + "update_room_code",
                        activity.body("room_code", input.getText().toString().trim()),
                        new com.cashfree.pg.image_caching.CallbackDispatcher(activity, input.getText().toString().trim(), (byte) 9),
                        new SelectedContestListener(activity, (byte) 8)));
                break;
            // Kind 5 and any other unlisted kind land here and open the screenshot picker.
            default:
                activity.pickScreenshot();
        }
    }
}
