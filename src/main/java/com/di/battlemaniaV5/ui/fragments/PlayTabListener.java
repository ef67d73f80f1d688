/*
 * Reacts to tab changes on the play screen by clearing the list, saving the chosen tab and
 * reloading the list; reselecting a tab only logs.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.material.tabs.TabLayout;

public final class PlayTabListener implements TabLayout.OnTabSelectedListener {
    public final SharedPreferences.Editor editor;
    public final PlayFragment fragment;

    public PlayTabListener(PlayFragment fragment , SharedPreferences.Editor editor)
    {
        this.editor = editor;
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        fragment.listLayout.removeAllViews();
        String position = String.valueOf(tab.getPosition());
        // The position is stored as a string, so selecting the third tab saves "2" under "TAB";
        // apply writes in the background.
        editor.putString("TAB" , position);
        editor.apply();
        // Any exception from the adapter is printed and swallowed so that refreshList still runs.
        try{
            fragment.listAdapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        fragment.refreshList();


    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        Log.d("tab contest re" , String.valueOf(tab.getPosition()));
    }
}
