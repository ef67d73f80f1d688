/*
 * Records the reason the user picked in a radio group. onCheckedChanged reads the checked button's
 * label and, depending on kind, writes it into the activity's selectedReason field or into slot 0
 * of a one-element array shared with the dialog's owner.
 */
package com.di.battlemaniaV5.ui.activities;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/** Keeps the checked reason: kind 0 the won reason on the screen, kind 1 the problem of the error dialog. */
public final class SelectedMyContestCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final SelectedMyContestActivity activity;
    public final String[] problem;
    public final byte kind;

    public SelectedMyContestCheckedChangeListener(SelectedMyContestActivity activity, String[] problem, byte kind) {
        this.activity = activity;
        this.problem = problem;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The label text is stored, not the view id, so whoever reads the value gets the wording
        // shown on the button.
        String reason = ((RadioButton) group.findViewById(checkedId)).getText().toString();
        switch (kind) {
            case 0:
                activity.selectedReason = reason;
                break;
            // Every kind other than 0 lands here, so for those kinds problem must be non-null and
            // hold at least one slot.
            default:
                problem[0] = reason;
        }
    }
}
