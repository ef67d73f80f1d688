/*
 * Adapts Volley's response callback to the fragment's dispatcher.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.Response;
import com.di.battlemaniaV5.ui.fragments.FragmentSelectedTournamentJoinedeMember;

import org.json.JSONObject;

/** The joined members' answer of TournamentMemberRequest, handed to CallbackDispatcher type 6. */
public class JsonResponseListener implements Response.Listener<JSONObject> {
    public final FragmentSelectedTournamentJoinedeMember fragment;

    public JsonResponseListener(FragmentSelectedTournamentJoinedeMember fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A new dispatcher is made for each response and holds only the fragment, so no state
        // carries between responses.
        new CallbackDispatcher((byte) 6, fragment).onResponse(response);
    }
}
