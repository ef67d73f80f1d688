/*
 * Success listener for all_game: puts the array on PlayFragment and redraws the section list.
 */
package com.di.battlemaniaV5.ui.fragments;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** The game list of the Play page (all_game). */
public class PlayResponseListener implements Response.Listener<JSONObject> {
    public final PlayFragment fragment;

    public PlayResponseListener(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The dialog is dismissed before parsing, so a response without "all_game" still closes
        // it.
        fragment.loadingDialog.dismiss();
        try {
            // games has to be set before refreshList, which filters this array.
            fragment.games = response.getJSONArray("all_game");
            fragment.refreshList();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
