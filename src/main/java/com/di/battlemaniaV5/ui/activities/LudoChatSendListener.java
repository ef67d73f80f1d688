/*
 * Handles the chat screen's buttons: mode 0 goes back, and any other mode posts the typed text
 * under a new child of chatReference. It then asks the activity to notify notificationTarget when
 * the saved "switch" setting allows, and finally clears the input.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

public final class LudoChatSendListener implements View.OnClickListener {
    public final LudoChatActivity activity;
    public final byte mode;


    public LudoChatSendListener(LudoChatActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                activity.onBackPressed();
                break;
            }
            default: {
                final String message = activity.messageInput.getText().toString();



                // Only an exactly empty string is skipped, so a message of spaces is still sent.
                if (!TextUtils.equals(message, "")) {
                    // The generated key serves as both the ChatData id and the child name, so a
                    // message's stored id matches its path.
                    final String messageid = activity.chatReference.push().getKey();
                    com.di.battlemaniaV5.models.ChatData chatData = new com.di.battlemaniaV5.models.ChatData(messageid, message, activity.user.getMemberid());
                    activity.chatReference.child(messageid).setValue(chatData);

                    SharedPreferences sharedPreferencesnotification = activity.getApplicationContext().getSharedPreferences("Notification", Context.MODE_PRIVATE);
                    // With no saved setting the default "on" applies, so notifications go out
                    // until the switch is saved with some other value.
                    String switch_status = sharedPreferencesnotification.getString("switch", "on");
                    if(TextUtils.equals(switch_status,"on")) {
                        activity.fireabse_push_noti(activity.notificationTarget);
                    }
                    activity.messageInput.setText("");
                }
                break;
            }

        }
    }
}
