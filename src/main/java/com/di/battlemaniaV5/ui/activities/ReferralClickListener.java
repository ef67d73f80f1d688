/*
 * Serves the refer-and-earn buttons, with the action chosen by a byte. Action 0 copies the user's
 * username to the clipboard under the promo_code label and toasts a confirmation. Every other
 * action builds share text and opens a send chooser titled with the share_using string. That text
 * is the activity's share description, followed by ApiHelper.appendResourceString with the
 * referral_code resource and " : ", then the username.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.di.battlemaniaV5.R;

public final class ReferralClickListener implements View.OnClickListener
{
    /**
     * Only 0 is checked, so any other value, not just one, triggers sharing.
     */
    public final byte action;
    public final ReferandEarnActivity activity;

    public ReferralClickListener(final ReferandEarnActivity activity, final byte action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        final ClipboardManager clipboardManager;
        final ClipData caption;

        switch(action)
        {
            case 0:
                // Get application context.
                final Context applicationContext = activity.getApplicationContext();
                // The clipboard service is taken from the application context, which the later
                // toast also uses.
                clipboardManager = (ClipboardManager) applicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Find caption.
                String caption1 = activity.resources.getString(R.string.promo_code);
                String text = activity.user.getUsername();
                // The ClipData label is the promo_code string and the copied text is the username.
                caption = ClipData.newPlainText(caption1, text);
                // Copy text.
                clipboardManager.setPrimaryClip(caption);
                // Get confirmation message for user.
                caption1 = activity.resources.getString(R.string.promo_code_copied_successfully);
                // The same variables are reused to hold the confirmation text for the toast.
                text = caption1;
                // Show text.
                Toast.makeText(applicationContext, text, Toast.LENGTH_SHORT).show();
                return;
            // The default branch has no return but is the last case, so the method ends after it.
            default:
                // Create intent.
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                final StringBuilder promo = new StringBuilder();
                promo.append(activity.shareDescription);
                ApiHelper.appendResourceString(activity.resources, R.string.referral_code, promo, " : ");
                promo.append(activity.user.getUsername());
                intent.putExtra(Intent.EXTRA_TEXT, promo.toString());
                // Start activity.
                activity.startActivity(Intent.createChooser(intent, activity
                        .resources.getString(R.string.share_using)));
        }
    }
}
