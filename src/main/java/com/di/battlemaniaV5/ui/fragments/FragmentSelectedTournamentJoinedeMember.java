/*
 * Lists who joined the match named by the hosting activity's M_ID extra. onCreateView queues a
 * request for match_participate plus that id, with JsonResponseListener as the success listener.
 * JSON_PARSE_DATA_AFTER_WEBCALL then rebuilds memberList from the returned array, one TextView per
 * member. It uses the locale-adjusted resources for the team and position text.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.ui.activities.JsonResponseListener;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The members who joined the hosting activity's match (extra M_ID), one line per position. */
public class FragmentSelectedTournamentJoinedeMember extends Fragment {
    public Context context;
    public View emptyView;
    public LinearLayout memberList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selected_tournament_joined_member, container, false);
        context = getContext();
        emptyView = view.findViewById(R.id.nomemberjoined);
        memberList = view.findViewById(R.id.joinedmembers);
        Volley.newRequestQueue(context.getApplicationContext()).add(new TournamentMemberRequest(this,
                LocaleHelper.setLocale(context).getString(R.string.api) + "match_participate/" + getActivity().getIntent().getStringExtra("M_ID"),
                new JsonResponseListener(this), new VolleyCallbackHandler((byte) 10), new UserLocalStore(context)));
        return view;
    }

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray members) {
        Resources resources = LocaleHelper.setLocale(context).getResources();
        // Cleared first, so a repeated call replaces the rows rather than adding to them.
        memberList.removeAllViews();
        // An empty array leaves the list blank.
        for (int i = 0; i < members.length(); i++) {
            try {
                JSONObject member = members.getJSONObject(i);
                TextView row = new TextView(context);
                row.setPadding(0, 8, 0, 8);
                // For example, the first member with pubg_id A and user_name B gives "1. A (B) · "
                // followed by the team and position text. Numbers follow array indices, so a
                // skipped entry leaves a gap.
                row.setText((i + 1) + ". " + member.getString("pubg_id") + " (" + member.getString("user_name") + ") · "
                        + resources.getString(R.string.team_position, member.getString("team"), member.getString("position")));
                memberList.addView(row);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
