/*
 * Handles a member row's button. It flips the button label, shows the progress dialog and sends an
 * authorized request to that member's friend URL. The answer goes to a FriendsResponseListener of
 * kind 0.
 */
package com.di.battlemaniaV5.ui.activities;

import android.view.View;
import android.widget.Button;

import com.di.battlemaniaV5.R;

/** A member row's friend action: the server toggles the friendship, so the label flips to the next action. */
public final class FriendsClickListener implements View.OnClickListener {
    public final FriendsActivity activity;
    public final Button action;
    public final String url;

    public FriendsClickListener(FriendsActivity activity, Button action, String url) {
        this.activity = activity;
        this.action = action;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        String add = activity.resources.getString(R.string.friend_add), remove = activity.resources.getString(R.string.friend_remove);
        activity.progressDialog.show();
        // contentEquals is used because getText returns a CharSequence. The label flips before the
        // server answers, and any label that is not exactly the add text becomes the add text.
        action.setText(add.contentEquals(action.getText()) ? remove : add);
        FriendsResponseListener listener = new FriendsResponseListener(activity, (byte) 0);
        // The URL is the same for adding and removing, so the button label is the only local
        // record of the expected state.
        activity.requestQueue.add(new UserAuthRequest(url, listener, listener, activity.userLocalStore));
    }
}
