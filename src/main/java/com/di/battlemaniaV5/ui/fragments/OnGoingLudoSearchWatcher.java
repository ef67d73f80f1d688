/*
 * TextWatcher that refilters OnGoingLudoFragment's live matches on each edit. It clears the
 * current list, rebuilds a LudoLivematchData for every entry of liveChallengeArray, and keeps the
 * entries whose auto_id matches the typed text without regard to case. A new LudoLivematchAdapter
 * is attached for each match. The empty view replaces the list when no entry qualifies, and the
 * typed text is saved in the fragment's searchText for the poll task to compare.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.di.battlemaniaV5.models.LudoLivematchData;
import com.di.battlemaniaV5.ui.adapters.LudoLivematchAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public final class OnGoingLudoSearchWatcher implements TextWatcher {

    public final OnGoingLudoFragment fragment;

    public OnGoingLudoSearchWatcher(OnGoingLudoFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing first means each keystroke starts from an empty list, so stale rows and views
        // never survive into the new results.
        fragment.challengeList.clear();
        fragment.recyclerView.removeAllViews();
        // Later checks in this method read this stored copy rather than the field.
        fragment.searchText = fragment.searchEditText.getText().toString();
        // The recycler is shown before filtering. The empty check at the end may hide it again.
        if (fragment.emptyView.getVisibility() == View.VISIBLE) {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.VISIBLE);
        }
        try {
            if (fragment.liveChallengeArray.length() > 0) {
                for (int i = 0; i < fragment.liveChallengeArray.length(); i++) {
                    // Catching per entry means one malformed object, such as one missing a key,
                    // drops only that row.
                    try {
                        JSONObject object = fragment.liveChallengeArray.getJSONObject(i);
                        // All 26 keys are read with getString, which throws when one is missing,
                        // so partial entries never reach the list.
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
                        // Text containing the fixed asterisk marker keeps every row regardless of
                        // auto_id.
                        if (fragment.searchText.contains("***********")) {
                            fragment.challengeList.add(model);
                            fragment.ludoAdapter = new LudoLivematchAdapter(fragment.getContext(), fragment.challengeList, fragment.getActivity());
                            fragment.ludoAdapter.notifyDataSetChanged();
                            fragment.recyclerView.setAdapter(fragment.ludoAdapter);
                        } else if (model.getAutoId().toUpperCase().startsWith(fragment.searchText.toUpperCase()) || model.getAutoId().toUpperCase().contains(fragment.searchText.toUpperCase())) {
                            fragment.challengeList.add(model);
                            // The adapter is recreated for each match. The last one created holds
                            // the whole filtered list.
                            fragment.ludoAdapter = new LudoLivematchAdapter(fragment.getContext(), fragment.challengeList, fragment.getActivity());
                            fragment.ludoAdapter.notifyDataSetChanged();
                            fragment.recyclerView.setAdapter(fragment.ludoAdapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // This check runs after the loop, so the empty view appears only when no entry
            // matched.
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
