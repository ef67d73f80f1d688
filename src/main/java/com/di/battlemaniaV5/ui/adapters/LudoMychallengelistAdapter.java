/*
 * Reuses the live-list adapter's rows to show the signed-in member's own challenges, binding each
 * row's number, players, fee, prize and a state label. The label comes from challengeStatus and
 * acceptStatus. Only an open, unaccepted challenge that this member created gets an enabled button
 * wired to cancel. Tapping the row always opens the challenge through
 * LudoMychallengelistClickListener. cancel posts cancel_challenge, and refresh asks the hosting
 * LudoActivity's my-contest fragment to reload its challenges.
 */
package com.di.battlemaniaV5.ui.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.models.LudoLivematchData;
import com.di.battlemaniaV5.ui.activities.ApiHelper;
import com.di.battlemaniaV5.ui.activities.LudoActivity;
import com.di.battlemaniaV5.ui.activities.TaskDispatcher;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The member's challenges (my contests and results) in the live list's rows: state of each, Cancel on an open one the
 * member created (TaskDispatcher kind 4), and a tap opens the challenge.
 */
public class LudoMychallengelistAdapter extends LudoLivematchAdapter {
    /**
     * Read once at construction and compared with each challenge's memberId and winnerId during
     * binding.
     */
    public final String memberId;

    public LudoMychallengelistAdapter(Context context, List<LudoLivematchData> list, FragmentActivity activity) {
        super(context, list, activity);
        this.memberId = new UserLocalStore(context).getLoggedInUser().getMemberid();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LudoLivematchData challenge = list.get(position);
        View row = holder.itemView;
        // Only the exact string "1" counts as accepted; any other value, null included, shows the
        // waiting text in place of the opponent's name.
        boolean accepted = "1".equals(challenge.acceptStatus);
        ((TextView) row.findViewById(R.id.challengeno)).setText(challenge.autoId);
        ((TextView) row.findViewById(R.id.challengeplayers)).setText(resources.getString(R.string.ludo_vs, challenge.ludoKingUsername,
                accepted ? challenge.acceptedLudoKingUsername : resources.getString(R.string.ludo_waiting)));
        TextView fee = row.findViewById(R.id.challengefee);
        fee.setText(resources.getString(R.string.ludo_fee, challenge.coin));
        ((TextView) row.findViewById(R.id.challengeprize)).setText(resources.getString(R.string.ludo_prize, challenge.winningPrice));
        TextView action = row.findViewById(R.id.challengeaction);
        // Rows are recycled, so the listener and the enabled state are cleared on every bind;
        // without this, a row could keep a live Cancel button from the challenge it showed before.
        action.setOnClickListener(null);
        action.setEnabled(false);
        String[] states = resources.getStringArray(R.array.ludo_states);
        // challengeStatus must not be null, because a switch on a null string throws. For example,
        // "3" with winnerId equal to memberId shows states[1], otherwise states[2]; any status
        // other than 2, 3 or 4 takes the default branch.
        switch (challenge.challengeStatus) {
            case "2":
                action.setText(states[0]);
                break;
            case "3":
                action.setText(memberId.equals(challenge.winnerId) ? states[1] : states[2]);
                break;
            case "4":
                action.setText(states[3]);
                break;
            default:
                action.setText(accepted ? states[4] : states[5]);
                // Cancel is offered only when the challenge is unaccepted and this member created
                // it; every other row keeps a disabled label.
                if (!accepted && memberId.equals(challenge.memberId)) {
                    action.setEnabled(true);
                    action.setOnClickListener(new LudoMychallengelistClickListener(this, challenge, fee, action, (byte) 0));
                }
        }
        // Set on every bind, so the row always opens the challenge it currently shows.
        row.setOnClickListener(new LudoMychallengelistClickListener(this, challenge, fee, action, (byte) 1));
    }

    public void cancel(LudoLivematchData challenge, TextView fee, TextView action) {
        JSONObject body = new JSONObject();
        try {
            // Only the challenge id is sent; the catch only logs, and the request is still queued.
            body.put("ludo_challenge_id", challenge.ludoChallengeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadingDialog.show();
        Volley.newRequestQueue(context).add(ApiHelper.memberPost(context, context.getString(R.string.api) + "cancel_challenge", body,
                new TaskDispatcher(this, fee, action, (byte) 4), new androidx.fragment.app.a((byte) 4)));
    }

    /** Reloads the my-contest list after a cancel. */
    public void refresh() {
        ((LudoActivity) activity).myContestLudoFragment.loadChallenges();
    }
}
