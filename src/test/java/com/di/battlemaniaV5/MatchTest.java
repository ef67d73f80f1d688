/*
 * Drives the match screens against the test backend: a game's match tabs, match details, joined
 * members, choosing positions, paying to join, editing player names and results. Tests open a game
 * through the gameinfo preferences or a match through intent extras, pick tabs with shown, and
 * follow each started activity by taking the recorded intent from nextStarted and building it with
 * start, since Robolectric records started activities without launching them. Assertions compare
 * both the rendered text and the backend's matches, members and match_join_member tables. Balances
 * seen here are wallet_balance plus join_money, for example 100 plus 50 shown as 150.
 */
package com.di.battlemaniaV5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.di.battlemaniaV5.ui.activities.JoiningMatch;
import com.di.battlemaniaV5.ui.activities.SelectMatchPositionActivity;
import com.di.battlemaniaV5.ui.activities.SelectedGameActivity;
import com.di.battlemaniaV5.ui.activities.SelectedResultActivity;
import com.di.battlemaniaV5.ui.activities.SelectedTournamentActivity;
import com.di.battlemaniaV5.ui.activities.SuccessJoinActivity;
import com.di.battlemaniaV5.ui.fragments.FragmentSelectedTournamentDescription;
import com.di.battlemaniaV5.ui.fragments.FragmentSelectedTournamentJoinedeMember;
import com.di.battlemaniaV5.ui.fragments.OnGoingFragment;
import com.di.battlemaniaV5.ui.fragments.ResultFragment;
import com.di.battlemaniaV5.ui.fragments.UpcomingFragment;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** A game's matches, match details, joined members, positions, joining, player names, results. */
public class MatchTest extends BackendTestBase {

    /**
     * SelectedGameActivity takes its title and game id from the gameinfo preferences, so they are
     * written before it is built.
     */
    private SelectedGameActivity openGame(String gameId, String title) {
        RuntimeEnvironment.getApplication().getSharedPreferences("gameinfo", 0).edit()
                .putString("gametitle", title).putString("gameid", gameId).apply();
        return Robolectric.buildActivity(SelectedGameActivity.class).setup().get();
    }

    /**
     * TOTAL is passed as "4", which is the number of positions the position screen later lists for
     * match 1.
     */
    private static SelectedTournamentActivity openMatch(String mId, String status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectedTournamentActivity.class)
                .putExtra("M_ID", mId).putExtra("MATCH_STATUS", status).putExtra("TOTAL", "4").putExtra("GAME_NAME", "Free Fire");
        return Robolectric.buildActivity(SelectedTournamentActivity.class, intent).setup().get();
    }

    /** Selects the tab and waits for its fragment's view. */
    private static <T extends Fragment> T shown(AppCompatActivity activity, int tab, Class<T> type) {
        // Game and match screens use different tab and container ids, so the activity's type picks
        // the pair.
        boolean game = activity instanceof SelectedGameActivity;
        ((TabLayout) activity.findViewById(game ? R.id.gametabs : R.id.tournamenttabs)).getTabAt(tab).select();
        int container = game ? R.id.gamecontainer : R.id.tournamentcontainer;
        // The fragment must both be in the container and have created its view, or field reads on
        // it would find unset views.
        idleMainUntil(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentById(container))
                && activity.getSupportFragmentManager().findFragmentById(container).getView() != null);
        return type.cast(activity.getSupportFragmentManager().findFragmentById(container));
    }

    private static String rowText(LinearLayout list, int index, int id) {
        return ((TextView) list.getChildAt(index).findViewById(id)).getText().toString();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Starts the activity an intent names, after checking it is the one expected. */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void gameShowsBalanceAndItsMatchesPerTabAndRefreshes() throws Exception {
        signIn("player1");
        SelectedGameActivity game = openGame("1", "Free Fire");
        assertEquals("Free Fire", text(game.findViewById(R.id.gametitle)));
        // 150 is member 1's wallet_balance 100 plus join_money 50.
        idleMainUntil(() -> "150".equals(game.walletBalanceText.getText().toString()));

        UpcomingFragment upcoming = shown(game, 0, UpcomingFragment.class);
        idleMainUntil(() -> upcoming.matchList.getChildCount() == 3);
        assertEquals("Solo Clash", rowText(upcoming.matchList, 0, R.id.matchrowname));
        // Row text joins win prize, per-kill prize and entry fee; the third row also notes that
        // the member already joined.
        assertEquals("Win 300 · Per kill 10 · Entry 20", rowText(upcoming.matchList, 0, R.id.matchrowprize));
        assertEquals("Solo · Bermuda · 1/4 joined", rowText(upcoming.matchList, 0, R.id.matchrowinfo));
        assertEquals("Duo · Purgatory · 1/4 joined · Joined", rowText(upcoming.matchList, 2, R.id.matchrowinfo));

        // The new match is a copy of match 1 made through toString, so editing the copy's id and
        // name leaves match 1 unchanged.
        backend.table("matches").put(new JSONObject(backend.find("matches", "m_id", "1").toString()).put("m_id", "7").put("match_name", "Late Entry"));
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(upcoming.swipeRefreshLayout, "mListener")).onRefresh();
        idleMainUntil(() -> upcoming.matchList.getChildCount() == 4);
        // The added match is listed last, at index 3.
        assertEquals("Late Entry", rowText(upcoming.matchList, 3, R.id.matchrowname));
        upcoming.matchList.getChildAt(0).performClick();
        Intent details = nextStarted(game);
        assertEquals(SelectedTournamentActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("M_ID"));

        // Ongoing rows pass MATCH_STATUS "LIVE", which later lets a match screen show the stream
        // button.
        OnGoingFragment ongoing = shown(game, 1, OnGoingFragment.class);
        idleMainUntil(() -> ongoing.matchList.getChildCount() == 1);
        assertEquals("Live Brawl", rowText(ongoing.matchList, 0, R.id.matchrowname));
        ongoing.matchList.getChildAt(0).performClick();
        assertEquals("LIVE", nextStarted(game).getStringExtra("MATCH_STATUS"));

        ResultFragment results = shown(game, 2, ResultFragment.class);
        idleMainUntil(() -> results.matchList.getChildCount() == 1);
        assertEquals("Sunday Final", rowText(results.matchList, 0, R.id.matchrowname));
        results.matchList.getChildAt(0).performClick();
        Intent result = nextStarted(game);
        assertEquals(SelectedResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("5", result.getStringExtra("M_ID"));
    }

    @Test
    public void myMatchesListOnlyTheMembersAndEmptyListsSaySo() throws Exception {
        signIn("player2");
        // The id "not" with the title "My Matches" lists only matches the signed-in member joined.
        SelectedGameActivity mine = openGame("not", "My Matches");
        idleMainUntil(() -> "0".equals(mine.walletBalanceText.getText().toString()));
        backend.find("members", "member_id", "2").put("wallet_balance", "10.5").put("join_money", "5");
        SelectedGameActivity mixed = openGame("not", "My Matches");
        // A new activity shows 10.5 plus 5 as "15.50", always with two decimals.
        idleMainUntil(() -> "15.50".equals(mixed.walletBalanceText.getText().toString()));
        UpcomingFragment upcoming = shown(mine, 0, UpcomingFragment.class);
        idleMainUntil(() -> upcoming.matchList.getChildCount() == 2);
        assertEquals("One Seat", rowText(upcoming.matchList, 1, R.id.matchrowname));
        OnGoingFragment ongoing = shown(mine, 1, OnGoingFragment.class);
        idleMainUntil(() -> ongoing.noMatchText.getVisibility() == View.VISIBLE);
        assertEquals("No live match found", text(ongoing.noMatchText));
        assertEquals(0, ongoing.matchList.getChildCount());
        ResultFragment results = shown(mine, 2, ResultFragment.class);
        idleMainUntil(() -> results.matchList.getChildCount() == 1);
        assertEquals(View.GONE, results.noMatchText.getVisibility());

        SelectedGameActivity other = openGame("2", "PUBG Mobile");
        UpcomingFragment otherUpcoming = shown(other, 0, UpcomingFragment.class);
        idleMainUntil(() -> otherUpcoming.matchList.getChildCount() == 1);
        assertEquals("Erangel Squads", rowText(otherUpcoming.matchList, 0, R.id.matchrowname));
        // Moving match 6 to result leaves game 2 with no upcoming match, so the refreshed list
        // shows the empty text.
        backend.find("matches", "m_id", "6").put("match_status", "result");
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(otherUpcoming.swipeRefreshLayout, "mListener")).onRefresh();
        idleMainUntil(() -> otherUpcoming.noMatchText.getVisibility() == View.VISIBLE);
        assertEquals("No upcoming match found", text(otherUpcoming.noMatchText));
        assertEquals(0, otherUpcoming.matchList.getChildCount());
    }

    @Test
    public void anAnswerForATabLeftBeforeItArrivedIsSkipped() throws Exception {
        signIn("player1");
        UpcomingFragment upcoming;
        // The backend answers nothing while the test holds it.
        synchronized (backend) {
            SelectedGameActivity game = openGame("1", "Free Fire");
            upcoming = (UpcomingFragment) game.getSupportFragmentManager().findFragmentById(R.id.gamecontainer);
            shown(game, 1, OnGoingFragment.class);
        }
        // Once answered, the left fragment only hides its loading view and adds no rows.
        idleMainUntil(() -> upcoming.loadingView.getVisibility() == View.GONE);
        assertEquals(0, upcoming.matchList.getChildCount());
    }

    @Test
    public void matchDetailsJoinStateRoomCopiesGameAndStream() throws Exception {
        signIn("player1");
        // Match 1 has free seats and player 1 has not joined it, so Join is enabled and the room
        // details stay hidden.
        SelectedTournamentActivity open = openMatch("1", "");
        idleMainUntil(() -> "Solo Clash".equals(text(open.titleView)));
        assertEquals("Join", text(open.joinButton));
        assertTrue(open.joinButton.isEnabled());
        FragmentSelectedTournamentDescription openDescription = shown(open, 0, FragmentSelectedTournamentDescription.class);
        idleMainUntil(() -> openDescription.detailsText.getText().length() > 0);
        assertTrue(text(openDescription.detailsText).startsWith("Time: 2030-01-10 18:00\nWin prize: 300"));
        assertEquals(View.GONE, openDescription.roomLayout.getVisibility());

        // Match 2 has no seat left, and match 3 was already joined by player 1; both disable the
        // button.
        SelectedTournamentActivity full = openMatch("2", "");
        idleMainUntil(() -> "One Seat".equals(text(full.titleView)));
        assertEquals("Match Full", text(full.joinButton));
        assertFalse(full.joinButton.isEnabled());

        SelectedTournamentActivity joined = openMatch("3", "");
        idleMainUntil(() -> "Duo Night".equals(text(joined.titleView)));
        assertEquals("Already Joined", text(joined.joinButton));
        assertFalse(joined.joinButton.isEnabled());
        FragmentSelectedTournamentDescription description = shown(joined, 0, FragmentSelectedTournamentDescription.class);
        // Room id and password are shown only to a member who joined.
        idleMainUntil(() -> description.roomLayout.getVisibility() == View.VISIBLE);
        assertEquals("Room ID: ROOM-3", text(description.roomIdText));
        ClipboardManager clipboard = (ClipboardManager) joined.getSystemService(Context.CLIPBOARD_SERVICE);
        description.getView().findViewById(R.id.copyroomid).performClick();
        assertEquals("ROOM-3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Room ID copied successfully", ShadowToast.getTextOfLatestToast());
        description.getView().findViewById(R.id.copyroompassword).performClick();
        assertEquals("pw-3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        description.getView().findViewById(R.id.opengame).performClick();
        // The open-game button links to the game's store page by its package name.
        assertEquals("market://details?id=com.dts.freefireth", nextStarted(joined).getDataString());

        // Only with status "LIVE" is the watch button used; it opens the match's stream address
        // with ACTION_VIEW.
        SelectedTournamentActivity live = openMatch("4", "LIVE");
        idleMainUntil(() -> "Live Brawl".equals(text(live.titleView)));
        FragmentSelectedTournamentDescription liveDescription = shown(live, 0, FragmentSelectedTournamentDescription.class);
        idleMainUntil(() -> liveDescription.detailsText.getText().length() > 0);
        live.findViewById(R.id.tournamentwatch).performClick();
        Intent stream = nextStarted(live);
        assertEquals(Intent.ACTION_VIEW, stream.getAction());
        assertEquals("https://video.example.com/live-brawl", stream.getDataString());
        live.findViewById(R.id.tournamentback).performClick();
        assertEquals(SelectedGameActivity.class.getName(), nextStarted(live).getComponent().getClassName());
    }

    @Test
    public void joinedMembersOrTheEmptyView() throws Exception {
        signIn("player1");
        FragmentSelectedTournamentJoinedeMember members = shown(openMatch("1", ""), 1, FragmentSelectedTournamentJoinedeMember.class);
        idleMainUntil(() -> members.memberList.getChildCount() == 1);
        // Each row numbers the member and shows player name, account, team and position.
        assertEquals("1. RaviFF (player2) · Team 1 · Position 1", text(members.memberList.getChildAt(0)));
        assertEquals(View.GONE, members.emptyView.getVisibility());

        // Match 6 has no joined member, so only the empty view is shown.
        FragmentSelectedTournamentJoinedeMember none = shown(openMatch("6", ""), 1, FragmentSelectedTournamentJoinedeMember.class);
        idleMainUntil(() -> none.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, none.memberList.getChildCount());
    }

    @Test
    public void joinChoosesPositionsNamesPlayersPaysAndIsListed() throws Exception {
        signIn("player1");
        SelectedTournamentActivity match = openMatch("1", "");
        idleMainUntil(() -> match.joinButton.isEnabled());
        match.joinButton.performClick();
        SelectMatchPositionActivity positions = start(SelectMatchPositionActivity.class, nextStarted(match));
        idleMainUntil(() -> positions.positionList.getChildCount() == 4);
        assertEquals("Solo Clash", text(positions.matchTitleView));
        // Team 1 position 1 is already held by RaviFF, so its checkbox is disabled.
        CheckBox taken = (CheckBox) positions.positionList.getChildAt(0);
        assertEquals("Team 1 · Position 1: RaviFF", text(taken));
        assertFalse(taken.isEnabled());
        positions.findViewById(R.id.positionjoin).performClick();
        assertEquals("Please select a position", ShadowToast.getTextOfLatestToast());
        ((CheckBox) positions.positionList.getChildAt(1)).setChecked(true);
        ((CheckBox) positions.positionList.getChildAt(2)).setChecked(true);
        positions.findViewById(R.id.positionjoin).performClick();

        JoiningMatch joining = start(JoiningMatch.class, nextStarted(positions));
        idleMainUntil(() -> text(joining.balanceText).endsWith("150"));
        // The fee is two positions times the entry of 20, giving 40.
        assertEquals("You will pay 40", text(joining.findViewById(R.id.joinfee)));
        LinearLayout players = joining.findViewById(R.id.joinplayers);
        assertEquals("AshaFF", text(players.getChildAt(1)));
        // The first player is filled with the member's own name; the second asks for one.
        assertEquals("Add Info", text(players.getChildAt(3)));
        players.getChildAt(3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.newok).performClick();
        assertEquals("Please enter your name", ((EditText) dialog.findViewById(R.id.newplayername)).getError().toString());
        ((EditText) dialog.findViewById(R.id.newplayername)).setText("Buddy");
        dialog.findViewById(R.id.newok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Buddy", text(players.getChildAt(3)));

        joining.findViewById(R.id.joinnow).performClick();
        idleMainUntil(() -> shadowOf(joining).peekNextStartedActivity() != null);
        JSONObject member = backend.find("members", "member_id", "1");
        // The 40 came wholly from join_money, 50 down to 10, while wallet_balance stayed 100.
        assertEquals("10", member.getString("join_money"));
        assertEquals("100", member.getString("wallet_balance"));

        SuccessJoinActivity done = start(SuccessJoinActivity.class, nextStarted(joining));
        assertEquals("You have joined Solo Clash", text(done.findViewById(R.id.successjointext)));
        done.findViewById(R.id.successjoinok).performClick();
        // Confirming success reopens the match, which now reads Already Joined and lists three
        // members.
        SelectedTournamentActivity after = start(SelectedTournamentActivity.class, nextStarted(done));
        idleMainUntil(() -> "Already Joined".equals(text(after.joinButton)));
        FragmentSelectedTournamentJoinedeMember members = shown(after, 1, FragmentSelectedTournamentJoinedeMember.class);
        idleMainUntil(() -> members.memberList.getChildCount() == 3);
        assertEquals("2. AshaFF (player1) · Team 2 · Position 1", text(members.memberList.getChildAt(1)));
        assertEquals("3. Buddy (player1) · Team 3 · Position 1", text(members.memberList.getChildAt(2)));
    }

    @Test
    public void serverRefusalsShowTheirMessages() throws Exception {
        signIn("player2");
        SelectedTournamentActivity live = openMatch("4", "LIVE");
        idleMainUntil(() -> live.joinButton.isEnabled());
        live.joinButton.performClick();
        // Match 4 has started, so the position screen shows the server's refusal and returns to
        // the game.
        SelectMatchPositionActivity positions = start(SelectMatchPositionActivity.class, nextStarted(live));
        idleMainUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This match has already started", ShadowToast.getTextOfLatestToast());
        assertEquals(SelectedGameActivity.class.getName(), nextStarted(positions).getComponent().getClassName());

        signIn("player1");
        // Asks directly for team 1 position 1, which RaviFF already holds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoiningMatch.class).putExtra("MATCH_ID", "1")
                .putExtra("MATCH_NAME", "M").putExtra("ENTRY_FEE", "20").putExtra("GAME_NAME", "Free Fire")
                .putExtra("PUBG_ID", "Me").putExtra("POSITIONS", "[{\"team\":\"1\",\"position\":\"1\"}]");
        JoiningMatch joining = Robolectric.buildActivity(JoiningMatch.class, intent).setup().get();
        // Clears earlier toasts so the wait below matches only the join answer.
        ShadowToast.reset();
        joining.findViewById(R.id.joinnow).performClick();
        idleMainUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Team 1 position 1 is already taken", ShadowToast.getTextOfLatestToast());
        // The refusal starts no activity, adds no join row and takes no coins.
        assertNull(nextStarted(joining));
        assertEquals(6, backend.table("match_join_member").length());
        assertEquals("50", backend.find("members", "member_id", "1").getString("join_money"));
    }

    @Test
    public void playerNameEditIsSavedAndShownAfterRestart() throws Exception {
        signIn("player1");
        SelectedTournamentActivity match = openMatch("3", "");
        FragmentSelectedTournamentDescription description = shown(match, 0, FragmentSelectedTournamentDescription.class);
        idleMainUntil(() -> description.playerList.getChildCount() == 1);
        View row = description.playerList.getChildAt(0);
        assertEquals("AshaFF", text(row.findViewById(R.id.playername)));
        row.findViewById(R.id.editplayername).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.newplayername);
        assertEquals("AshaFF", name.getText().toString());
        // A name of only a space is rejected and the dialog stays open.
        name.setText(" ");
        dialog.findViewById(R.id.newok).performClick();
        idleMainUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Player name required", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        name.setText("AshaPro");
        dialog.findViewById(R.id.newok).performClick();
        // A saved name finishes the match screen, which then starts itself again.
        idleMainUntil(match::isFinishing);
        assertFalse(dialog.isShowing());
        // The new name is stored as pubg_id on join 3, and the restarted screen reads it back.
        assertEquals("AshaPro", backend.find("match_join_member", "join_id", "3").getString("pubg_id"));
        SelectedTournamentActivity restarted = start(SelectedTournamentActivity.class, nextStarted(match));
        FragmentSelectedTournamentDescription again = shown(restarted, 0, FragmentSelectedTournamentDescription.class);
        idleMainUntil(() -> again.playerList.getChildCount() == 1);
        assertEquals("AshaPro", text(again.playerList.getChildAt(0).findViewById(R.id.playername)));
    }

    @Test
    public void resultShowsEveryPlayerAndTheMembersWinnings() throws Exception {
        signIn("player1");
        SelectedResultActivity result = Robolectric.buildActivity(SelectedResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectedResultActivity.class).putExtra("M_ID", "5")).setup().get();
        // Match 5 has two result rows; the member's own winnings and kills are shown apart from
        // the list.
        idleMainUntil(() -> result.resultList.getChildCount() == 2);
        assertEquals("Sunday Final", text(result.titleText));
        assertEquals("Your winnings: 130 (3 kills)", text(result.myWinningText));
        assertEquals("1. AshaFF · 3 kills · won 130", text(result.resultList.getChildAt(0)));
    }
}
