/*
 * Drives the Ludo lobby against the test backend: it signs in a seeded player, opens LudoActivity
 * for game 10, and acts through its live, my-contest and result lists and their dialogs. Each test
 * then checks both the rows the lists show and the rows left in the backend's ludo_challenges and
 * members tables, so screen state and stored coins are tested together. The static helpers read
 * rows as "id:action" text, force list layout so rows exist, and wait on dialogs and toasts.
 * MatchTest reuses openLobby's pattern for its own screens.
 */
package com.di.battlemaniaV5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.di.battlemaniaV5.ui.activities.CallbackDispatcher;
import com.di.battlemaniaV5.ui.activities.LudoActivity;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.ui.fragments.BearerAuthGetRequest;
import com.di.battlemaniaV5.ui.fragments.OnGoingLudoFragment;
import com.di.battlemaniaV5.utils.UserLocalStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Ludo lobby, creating, accepting and canceling challenges, results. */
public class LudoLobbyTest extends BackendTestBase {

    /** Opens the lobby of the seeded Ludo game (id 10) as the Play tab does, once its three lists are loaded. */
    static LudoActivity openLobby() {
        // The activity reads the game title and id from the gameinfo preferences, so they must be
        // written before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("gameinfo", 0).edit()
                .putString("gametitle", "Ludo King").putString("gameid", "10").apply();
        LudoActivity lobby = Robolectric.buildActivity(LudoActivity.class).setup().get();
        // All three lists must have an answer, and my contest's loading dialog must be closed,
        // before a test can read rows; checking only one list would let the others still be empty.
        idleMainUntil(() -> lobby.onGoingLudoFragment.liveChallengeArray != null && lobby.myContestLudoFragment.liveChallengeArray != null
                && lobby.resultLudoFragment.challengeArray != null && !lobby.myContestLudoFragment.loadingDialog.isShowing());
        return lobby;
    }

    /** The texts of the list's rows: id and action of each. */
    static String rows(RecyclerView list) {
        // Rows come out in adapter order, joined by spaces, for example "LD2:Accept LD1:Accept"; a
        // list with no adapter or no items gives "".
        StringBuilder out = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            out.append(text(row, R.id.challengeno)).append(':').append(text(row, R.id.challengeaction)).append(' ');
        }
        return out.toString().trim();
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out, so without these
     * two steps findViewHolderForAdapterPosition returns null; the exact 1000 by 3000 size is
     * large enough to hold every seeded row.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Returns the newest dialog after the click, which is the dialog the click opened, or the same
     * one if it opened none.
     */
    static Dialog click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the toast, then forgets it, so the same text can be awaited again. */
    static void toast(String text) {
        idleMainUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Without the reset, a later wait for the same text would pass at once on this stale
        // toast.
        ShadowToast.reset();
    }

    /**
     * Reads the challenge straight from the backend table, so assertions see stored state rather
     * than what the screen shows.
     */
    JSONObject challenge(String id) {
        return backend.find("ludo_challenges", "ludo_challenge_id", id);
    }

    JSONObject member(String id) {
        return backend.find("members", "member_id", id);
    }

    @Test
    public void lobbyListsLiveChallengesOnceAndSearchFiltersThem() throws Exception {
        signIn("player1");
        LudoActivity lobby = openLobby();
        OnGoingLudoFragment live = lobby.onGoingLudoFragment;
        // LD2 is listed first and is the password-protected one, as its players text shows.
        assertEquals("LD2:Accept LD1:Accept", rows(live.recyclerView));
        assertEquals("Ravi Kumar (password)", text(row(live.recyclerView, 0), R.id.challengeplayers));

        lobby.searchInput.setText("ld1");
        idleMainUntil(() -> live.challengeList.size() == 1);
        assertEquals("LD1:Accept", rows(live.recyclerView));
        lobby.clearSearchView.performClick();
        idleMainUntil(() -> live.challengeList.size() == 2);

        // A second live_challenge_list answer for game 10 is sent to the fragment; once it
        // replaces the first array the rows must still be exactly two, so a repeated answer
        // replaces the list instead of appending to it.
        JSONArray first = live.liveChallengeArray;
        live.requestQueue.add(new BearerAuthGetRequest(lobby.getString(R.string.api) + "live_challenge_list/10",
                new CallbackDispatcher((byte) 9, live), new VolleyCallbackHandler((byte) 19), new UserLocalStore(lobby)));
        idleMainUntil(() -> live.liveChallengeArray != first);
        assertEquals("LD2:Accept LD1:Accept", rows(live.recyclerView));

        // Closing a lobby stops both poll tasks.
        ActivityController<LudoActivity> closed = Robolectric.buildActivity(LudoActivity.class).setup();
        OnGoingLudoFragment polled = closed.get().onGoingLudoFragment;
        closed.destroy();
        assertFalse(polled.shortPollHandler.hasCallbacks(polled.shortPollTask) || polled.longPollHandler.hasCallbacks(polled.longPollTask));
    }

    @Test
    public void createdChallengeHoldsTheCoinsAndShowsInMyContest() throws Exception {
        signIn("player1");
        LudoActivity lobby = openLobby();
        lobby.findViewById(R.id.createchallenge).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.usernameid)).setText("asha_lk");
        ((EditText) create.findViewById(R.id.coinsid)).setText("30");
        // Turning the password off hides its field; the stored challenge then has with_password
        // "0".
        create.findViewById(R.id.pw2).performClick();
        assertEquals(View.GONE, create.findViewById(R.id.passwordtextinputlayout).getVisibility());
        // The submit click first shows a loading dialog; the wait ends when a newer dialog, the
        // success message, replaces it.
        Dialog loading = click(create, R.id.newcancel1);
        idleMainUntil(() -> ShadowDialog.getLatestDialog() != loading);
        assertEquals("Wow\nContest create successfully", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.main_title)).getText().toString());
        assertFalse(create.isShowing());

        JSONObject made = challenge("3");
        assertEquals("1", made.getString("member_id"));
        // The 30 coins come out of join_money, 50 down to 20, while wallet_balance stays 100.
        assertEquals("57", made.getString("winning_price"));
        assertEquals("0", made.getString("with_password"));
        assertEquals("20", member("1").getString("join_money"));
        assertEquals("100", member("1").getString("wallet_balance"));

        // A fresh lobby reloads from the backend, showing that the new challenge and the entered
        // username were both saved.
        LudoActivity again = openLobby();
        assertEquals("LD3:Cancel", rows(again.myContestLudoFragment.recyclerView));
        assertEquals("asha_lk", again.getSharedPreferences("LUDO", 0).getString("ludoname", ""));
    }

    @Test
    public void acceptedAndCreatedChallengesShowInMyContestWithoutReopening() throws Exception {
        signIn("player1");
        LudoActivity lobby = openLobby();
        // Row 1 is LD1, which has no password, so the details dialog asks only for a username.
        row(lobby.onGoingLudoFragment.recyclerView, 1).findViewById(R.id.challengeaction).performClick();
        Dialog details = click(ShadowDialog.getLatestDialog(), R.id.ludomessageok);
        ((EditText) details.findViewById(R.id.input1)).setText("asha_lk");
        details.findViewById(R.id.inputsubmit).performClick();
        // LD1 moves from the live list to my contest in the same lobby, with no reload.
        idleMainUntil(() -> rows(lobby.myContestLudoFragment.recyclerView).equals("LD1:Accepted")
                && rows(lobby.onGoingLudoFragment.recyclerView).equals("LD2:Accept"));

        lobby.findViewById(R.id.createchallenge).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.coinsid)).setText("30");
        create.findViewById(R.id.pw2).performClick();
        Dialog loading = click(create, R.id.newcancel1);
        idleMainUntil(() -> ShadowDialog.getLatestDialog() != loading);
        // Closes the success dialog; the new LD3 then appears above the accepted LD1.
        ShadowDialog.getLatestDialog().findViewById(R.id.newcancel1).performClick();
        idleMainUntil(() -> rows(lobby.myContestLudoFragment.recyclerView).equals("LD3:Cancel LD1:Accepted"));
    }

    @Test
    public void createChecksFieldsPasswordAndBalance() throws Exception {
        signIn("player1");
        LudoActivity lobby = openLobby();
        lobby.findViewById(R.id.createchallenge).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        EditText name = create.findViewById(R.id.usernameid), coins = create.findViewById(R.id.coinsid);
        // Fields are checked in order: username, then amount, then password, then balance, each
        // click stopping at the first failure.
        create.findViewById(R.id.newcancel1).performClick();
        assertEquals("Please enter your Ludo King username", name.getError().toString());
        name.setText("asha_lk");
        create.findViewById(R.id.newcancel1).performClick();
        assertEquals("Please enter amount", coins.getError().toString());

        coins.setText("30");
        create.findViewById(R.id.newcancel1).performClick();
        toast("Please enter password");
        // 500 coins is more than member 1 holds, so the request is refused and neither a challenge
        // nor a coin change is stored.
        coins.setText("500");
        ((EditText) create.findViewById(R.id.passwordid)).setText("9999");
        create.findViewById(R.id.newcancel1).performClick();
        toast("Insufficient balance");
        assertNull(challenge("3"));
        assertEquals("50", member("1").getString("join_money"));
    }

    @Test
    public void acceptingTakesTheFeeAndTellsTheCreator() throws Exception {
        signIn("player1");
        RecyclerView live = openLobby().onGoingLudoFragment.recyclerView;
        // Row 1 is LD1, whose creator is member 2, as the notification check below confirms.
        TextView accept = row(live, 1).findViewById(R.id.challengeaction);
        accept.performClick();
        Dialog details = click(ShadowDialog.getLatestDialog(), R.id.ludomessageok);
        assertEquals(View.GONE, details.findViewById(R.id.input2).getVisibility());
        ((EditText) details.findViewById(R.id.input1)).setText("asha_lk");
        details.findViewById(R.id.inputsubmit).performClick();
        toast("Challenge accepted successfully");
        assertEquals("Accepted", accept.getText().toString());
        assertFalse(accept.isEnabled());

        JSONObject taken = challenge("1");
        assertEquals("1", taken.getString("accepted_member_id"));
        assertEquals("asha_lk", taken.getString("accepted_ludo_king_username"));
        // Accepting costs member 1 ten coins of join_money, 50 down to 40.
        assertEquals("40", member("1").getString("join_money"));
        assertEquals("2", backend.table("ludo_notifications").getJSONObject(0).getString("member_id"));
    }

    @Test
    public void acceptNeedsThePasswordAndNotTheCreator() throws Exception {
        signIn("player1");
        RecyclerView live = openLobby().onGoingLudoFragment.recyclerView;
        // Row 0 is LD2, which has a password, so the details dialog shows the second input.
        row(live, 0).findViewById(R.id.challengeaction).performClick();
        Dialog details = click(ShadowDialog.getLatestDialog(), R.id.ludomessageok);
        assertEquals(View.VISIBLE, details.findViewById(R.id.input2).getVisibility());
        ((EditText) details.findViewById(R.id.input1)).setText("asha_lk");
        ((EditText) details.findViewById(R.id.input2)).setText("0000");
        details.findViewById(R.id.inputsubmit).performClick();
        toast("Wrong password");
        // A wrong password leaves the row's action unchanged.
        assertEquals("Accept", text(row(live, 0), R.id.challengeaction));

        signIn("player2");
        live = openLobby().onGoingLudoFragment.recyclerView;
        // Player 2 created LD1, so it is refused even though no username was entered, and
        // accept_status stays "0".
        row(live, 1).findViewById(R.id.challengeaction).performClick();
        details = click(ShadowDialog.getLatestDialog(), R.id.ludomessageok);
        details.findViewById(R.id.inputsubmit).performClick();
        toast("You can not accept your own challenge");
        assertEquals("0", challenge("1").getString("accept_status"));
    }

    @Test
    public void cancelingAnOpenChallengeReturnsTheCoins() throws Exception {
        signIn("player2");
        RecyclerView mine = openLobby().myContestLudoFragment.recyclerView;
        assertEquals("LD2:Cancel LD1:Cancel", rows(mine));
        // Row 1 of player 2's contests is LD1, which nobody has accepted yet.
        row(mine, 1).findViewById(R.id.challengeaction).performClick();
        toast("Challenge canceled successfully");
        // Canceled challenges are stored with challenge_status "2", and the coins return to the
        // creator's join_money.
        assertEquals("2", challenge("1").getString("challenge_status"));
        assertEquals("10", member("2").getString("join_money"));
        idleMainUntil(() -> rows(mine).equals("LD2:Cancel LD1:Canceled"));
    }

    @Test
    public void resultsListTheSettledChallenges() throws Exception {
        // Edits the seeded challenge object in place, so the backend answers with LD1 as settled
        // and won by member 1.
        challenge("1").put("accepted_member_id", "1").put("accepted_ludo_king_username", "asha_lk").put("accept_status", "1")
                .put("challenge_status", "3").put("winner_id", "1");
        signIn("player1");
        LudoActivity lobby = openLobby();
        assertEquals("LD1:Won", rows(lobby.resultLudoFragment.recyclerView));
        // A settled challenge leaves my contest, and with nothing left the empty view is shown.
        assertEquals("", rows(lobby.myContestLudoFragment.recyclerView));
        assertEquals(View.VISIBLE, lobby.myContestLudoFragment.emptyView.getVisibility());
    }
}
