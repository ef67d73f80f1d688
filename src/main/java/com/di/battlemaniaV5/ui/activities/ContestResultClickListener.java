/*
 * Handles the buttons of the result dialogs in SelectedMyContestActivity, choosing the action from
 * the mode fixed at construction. Every path dismisses the dialog before acting, and the contest
 * id, code and result code are forwarded unchanged to the activity method for that mode.
 */
package com.di.battlemaniaV5.ui.activities;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

/**
 * ContestResultClickListener - Multi-purpose click listener for SelectedMyContestActivity.
 * Mode 0: open error dialog, Mode 1: submit won result once a reason is selected,
 * otherwise: submit lost result.
 */
public final class ContestResultClickListener implements View.OnClickListener {
	public final byte mode;
	public final SelectedMyContestActivity activity;
	public final Dialog dialog;
	public final String contestId;
	public final String contestCode;
	public final String resultCode;

	public ContestResultClickListener(SelectedMyContestActivity activity, Dialog dialog,
	                           String contestId, String contestCode, String resultCode,
	                           byte mode) {
		this.mode = mode;
		this.activity = activity;
		this.dialog = dialog;
		this.contestId = contestId;
		this.contestCode = contestCode;
		this.resultCode = resultCode;
	}

	@Override
	public void onClick(View v) {
		switch (mode) {
		case 0:
			dialog.dismiss();
			activity.openErrorDialog(contestId, contestCode, resultCode);
			return;
		case 1:
			// Submission is blocked only when both selectedReason and customReason equal the empty
			// string; setting either one lets it proceed, and a null value does not match the
			// empty string, so it does not block.
			if (TextUtils.equals(activity.selectedReason, "") && TextUtils.equals(activity.customReason, "")) {
				Toast.makeText(activity, "Please select reason", Toast.LENGTH_SHORT).show();
				return;
			}
			// The dialog closes before the network call, so an IOException thrown by
			// updateWonResult is only printed and the dialog stays closed.
			dialog.dismiss();
			try {
				activity.updateWonResult(contestId, contestCode, resultCode);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return;
		default:
			dialog.dismiss();
			activity.updateLostResult(contestId, contestCode, resultCode);
			return;
		}
	}
}
