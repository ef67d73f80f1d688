/*
 * Click handler for a selected tournament's description screen. The action byte given at
 * construction decides what a click does, and every value it uses (room ID, password, package
 * name, resources) is read from the description fragment at click time.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.di.battlemaniaV5.R;

/**
 * Action 0 copies the room ID. Action 1 copies the room password. Any other value opens the app
 * named by packageName.
 */
public final class TournamentClickListener implements View.OnClickListener {
    public final byte action;
    public final FragmentSelectedTournamentDescription description;

    public TournamentClickListener(FragmentSelectedTournamentDescription description , byte action)
    {
        this.action = action;
        this.description = description;
    }

    @Override
    public final void onClick(View view) {
        switch(action)
        {
            case 0:
                // The clipboard is looked up through the fragment's context when the click
                // happens, so the fragment must still be attached.
                ClipboardManager clipboard = (ClipboardManager) description.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label comes from a string resource, while the copied text is the
                // current roomId value.
                ClipData clipData = ClipData.newPlainText(description.resources.getString(R.string.room_id), description.roomId);
                clipboard.setPrimaryClip(clipData);
                Toast.makeText(description.getActivity(),description.resources.getString(R.string.room_id_copied_successfully),Toast.LENGTH_SHORT).show();
                break;

            case 1:
                // Same steps as action 0, but with the password field and the password strings.
                ClipboardManager clipboard1 = (ClipboardManager) description.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData1 = ClipData.newPlainText(description.resources.getString(R.string.room_password), description.roomPassword);
                clipboard1.setPrimaryClip(clipData1);
                Toast.makeText(description.getActivity(),description.resources.getString(R.string.room_password_copied_successfully),Toast.LENGTH_SHORT).show();
                break;

            default:
                description.openApplication(description.getActivity(), description.packageName);
                break;
        }
    }


}
