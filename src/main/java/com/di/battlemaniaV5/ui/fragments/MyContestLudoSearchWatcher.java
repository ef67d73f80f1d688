/*
 * TextWatcher that refilters MyContestLudoFragment's challenge list on every edit of its search
 * field. It rebuilds the shown list from scratch out of the fragment's liveChallengeArray. Each
 * JSON entry becomes a LudoLivematchData, and the entry is kept when its auto_id matches the typed
 * text without regard to case. It swaps in a new LudoMychallengelistAdapter, and it shows the
 * empty view when nothing matches. It also records the typed text in the fragment's searchText,
 * which the poll task compares against the saved search.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.di.battlemaniaV5.models.LudoLivematchData;
import com.di.battlemaniaV5.ui.adapters.LudoMychallengelistAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public final class MyContestLudoSearchWatcher implements TextWatcher {

    public final MyContestLudoFragment fragment;

    public MyContestLudoSearchWatcher(MyContestLudoFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The list is cleared and the views removed first, so the results reflect only the current
        // text and never build up across keystrokes.
        fragment.challengeList.clear();
        fragment.recyclerView.removeAllViews();
        // Storing the text here keeps the poll task from rewriting the field while it already
        // matches the saved search.
        fragment.searchText = fragment.searchEditText.getText().toString();
        // The recycler is made visible up front. The check at the end hides it again if no row
        // matches.
        if (fragment.emptyView.getVisibility() == View.VISIBLE) {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.VISIBLE);
        }
        try {
            if (fragment.liveChallengeArray.length() > 0) {
                for (int i = 0; i < fragment.liveChallengeArray.length(); i++) {
                    // The try sits inside the loop, so an entry missing any of the keys is skipped
                    // and the remaining entries are still filtered.
                    try {
                        JSONObject object = fragment.liveChallengeArray.getJSONObject(i);
                        // getString throws JSONException for an absent key, so every one of these
                        // 26 keys must be present for the row to be shown.
                        LudoLivematchData model = new LudoLivematchData(
                                object.getString("ludo_challenge_id"),
                                object.getString("auto_id"), object.getString("member_id"),
                                object.getString("accepted_member_id"), object.getString("ludo_king_username"),
                                object.getString("accepted_ludo_king_username"), object.getString("coin"),
                                object.getString("winning_price"), object.getString("room_code"),
                                object.getString("accept_status"), object.getString("challenge_status"),
                                object.getString("canceled_by"), object.getString("winner_id"),
                                object.getString("date_created"), object.getString("first_name"),
                                object.getString("last_name"), object.getString("profile_image"),
                                object.getString("accepted_member_name"),
                                object.getString("accepted_profile_image"), object.getString("added_result"),
                                object.getString("accepted_result"), object.getString("player_id"),
                                object.getString("accepted_player_id"), object.getString("with_password"),
                                object.getString("challenge_password"), object.getString("notification_status"));
                        // When the text contains the fixed asterisk marker, every row is kept
                        // without checking auto_id.
                        if (fragment.searchEditText.getText().toString().contains("***********")) {
                            fragment.challengeList.add(model);
                            fragment.ludoAdapter = new LudoMychallengelistAdapter(fragment.getContext(), fragment.challengeList, fragment.getActivity());
                            fragment.ludoAdapter.notifyDataSetChanged();
                            fragment.recyclerView.setAdapter(fragment.ludoAdapter);
                        } else if (model.getAutoId().toUpperCase().startsWith(fragment.searchEditText.getText().toString().toUpperCase()) || model.getAutoId().toUpperCase().contains(fragment.searchEditText.getText().toString().toUpperCase())) {
                            fragment.challengeList.add(model);
                            // A new adapter is created and attached for each match. The adapter
                            // left in place after the loop holds the complete filtered list.
                            fragment.ludoAdapter = new LudoMychallengelistAdapter(fragment.getContext(), fragment.challengeList, fragment.getActivity());
                            fragment.ludoAdapter.notifyDataSetChanged();
                            fragment.recyclerView.setAdapter(fragment.ludoAdapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The empty view reappears only after every row has been checked and none matched.
            if (fragment.challengeList.isEmpty()) {
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

}
