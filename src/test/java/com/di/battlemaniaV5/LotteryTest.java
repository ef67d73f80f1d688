/*
 * Checks the lottery hub, which holds an ongoing and a result fragment under tabs with a wallet
 * balance header, the lottery detail screen, and registering from either place. Helpers wait for
 * both fragments to be attached and for the first list card to be bound, since lists fill after
 * asynchronous fetches. Tests then click cards and buttons, build SelectedLotteryActivity from the
 * intent the hub started, and check both the UI and the member rows in the backend, chiefly
 * join_money, which a registration lowers by the fee.
 */
package com.di.battlemaniaV5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.di.battlemaniaV5.ui.activities.HomeActivity;
import com.di.battlemaniaV5.ui.activities.LotteryActivity;
import com.di.battlemaniaV5.ui.activities.MyWalletActivity;
import com.di.battlemaniaV5.ui.activities.SelectedLotteryActivity;
import com.di.battlemaniaV5.ui.adapters.LotteryAdapter;
import com.di.battlemaniaV5.ui.fragments.OngoingLotteryFragment;
import com.di.battlemaniaV5.ui.fragments.OngoingLotteryResponseHandler;
import com.di.battlemaniaV5.ui.fragments.ResultLotteryFragment;
import com.di.battlemaniaV5.ui.fragments.ResultLotteryListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The lottery hub, one lottery, and registering from the detail screen and from the list. */
public class LotteryTest extends BackendTestBase {

    private static <T extends Fragment> T fragment(LotteryActivity hub, Class<T> type) {
        // Waits until the hub has attached exactly two fragments, then returns the one of the
        // requested type, or null if neither matches.
        idleMainUntil(() -> hub.getSupportFragmentManager().getFragments().size() == 2);
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The first card of the fragment's list, once shown. */
    private static LotteryAdapter.MyViewHolder firstCard(Fragment f) {
        RecyclerView list = f.getView().findViewById(R.id.lotteryrecycler);
        // Polls until the adapter has bound position 0; the cast assumes the list uses
        // LotteryAdapter's holder.
        idleMainUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        return (LotteryAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void hubShowsBalanceOngoingAndResultsAndItsButtons() throws Exception {
        signIn("player1");
        LotteryActivity hub = Robolectric.buildActivity(LotteryActivity.class).setup().get();
        // The balance loads on its own, so the test waits for it to read 150 before touching the
        // lists.
        idleMainUntil(() -> "150".equals(hub.balanceText.getText().toString()));
        assertEquals("Weekly Lottery #1", firstCard(fragment(hub, OngoingLotteryFragment.class)).titleText.getText().toString());
        assertEquals("Register", firstCard(fragment(hub, OngoingLotteryFragment.class)).statusText.getText().toString());
        assertEquals("Won by player2", firstCard(fragment(hub, ResultLotteryFragment.class)).statusText.getText().toString());

        // The balance header opens the wallet and tags the origin in the FROM extra, which follows
        // the selected tab: tab 0 gives ONGOINGLOTTERY, tab 1 RESULTLOTTERY.
        hub.balanceText.performClick();
        Intent wallet = nextStarted(hub);
        assertEquals(MyWalletActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals("ONGOINGLOTTERY", wallet.getStringExtra("FROM"));
        hub.tabLayout.getTabAt(1).select();
        hub.balanceText.performClick();
        assertEquals("RESULTLOTTERY", nextStarted(hub).getStringExtra("FROM"));
        hub.findViewById(R.id.lotteryback).performClick();
        Intent home = nextStarted(hub);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Back starts Home with N set to 0 rather than only finishing.
        assertEquals("0", home.getStringExtra("N"));
    }

    @Test
    public void emptyListsSayItAndSwipeRefreshFetchesAgain() throws Exception {
        signIn("player1");
        // An empty lotteries table makes both fragments show their empty texts.
        backend.db.put("lotteries", new JSONArray());
        LotteryActivity hub = Robolectric.buildActivity(LotteryActivity.class).setup().get();
        OngoingLotteryFragment ongoing = fragment(hub, OngoingLotteryFragment.class);
        ResultLotteryFragment results = fragment(hub, ResultLotteryFragment.class);
        idleMainUntil(() -> ongoing.emptyText.getVisibility() == View.VISIBLE && results.noResultText.getVisibility() == View.VISIBLE);
        assertEquals("No ongoing lottery found", ongoing.emptyText.getText().toString());
        assertEquals("No lottery result found", results.noResultText.getText().toString());

        // backend.reset restores the seeded lotteries; calling the refresh handlers directly
        // stands in for a swipe, after which the empty texts are gone and the spinner is off.
        backend.reset();
        new OngoingLotteryResponseHandler(ongoing).onRefresh();
        new ResultLotteryListener(results).onRefresh();
        assertEquals("Weekly Lottery #1", firstCard(ongoing).titleText.getText().toString());
        assertEquals("Daily Lottery #2", firstCard(results).titleText.getText().toString());
        assertEquals(View.GONE, ongoing.emptyText.getVisibility());
        assertEquals(View.GONE, results.noResultText.getVisibility());
        assertFalse(ongoing.swipeRefresh.isRefreshing());
    }

    @Test
    public void registerFromDetailTakesTheFeeOnce() throws Exception {
        signIn("player1");
        LotteryActivity hub = Robolectric.buildActivity(LotteryActivity.class).setup().get();
        firstCard(fragment(hub, OngoingLotteryFragment.class)).cardView.performClick();
        // Clicking the card starts the detail screen, and that same intent is used to build it.
        SelectedLotteryActivity detail = Robolectric.buildActivity(SelectedLotteryActivity.class, nextStarted(hub)).setup().get();
        View page = detail.getWindow().getDecorView();
        assertEquals("Weekly Lottery #1", text(page, R.id.lotterytitledesc));
        assertEquals("Fees\n20", text(page, R.id.lotteryfeedesc));
        assertEquals("One winner is drawn at the result time.", text(page, R.id.aboutlottery).trim());

        detail.registerButton.performClick();
        idleMainUntil(() -> "Registered successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Registered", detail.registerButton.getText().toString());
        // The asserted 30 is member 1's join_money after one fee of 20.
        assertEquals("30", backend.find("members", "member_id", "1").getString("join_money"));

        // A second click is refused with a toast, leaving join_money at 30 and only one row in
        // lottery_members.
        detail.registerButton.performClick();
        idleMainUntil(() -> "You have already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("30", backend.find("members", "member_id", "1").getString("join_money"));
        assertEquals(1, backend.table("lottery_members").length());
    }

    @Test
    public void aJoinedLotteryOpensAsRegistered() throws Exception {
        signIn("player1");
        // A membership row placed before opening makes the detail screen show Registered straight
        // away.
        backend.table("lottery_members").put(new JSONObject().put("lottery_id", "1").put("member_id", "1"));
        LotteryActivity hub = Robolectric.buildActivity(LotteryActivity.class).setup().get();
        firstCard(fragment(hub, OngoingLotteryFragment.class)).cardView.performClick();
        SelectedLotteryActivity detail = Robolectric.buildActivity(SelectedLotteryActivity.class, nextStarted(hub)).setup().get();
        assertEquals("Registered", detail.registerButton.getText().toString());
    }

    @Test
    public void registerFromListNeedsEnoughBalance() throws Exception {
        signIn("player2");
        LotteryActivity hub = Robolectric.buildActivity(LotteryActivity.class).setup().get();
        LotteryAdapter.MyViewHolder card = firstCard(fragment(hub, OngoingLotteryFragment.class));
        // The list's status label also registers; player2's balance is short, so the label stays
        // Register.
        card.statusText.performClick();
        idleMainUntil(() -> "Your balance is not enough".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Register", card.statusText.getText().toString());

        // With join_money raised to 25, the fee of 20 leaves 5, the label turns Registered and the
        // card takes the newdisablegreen background.
        backend.find("members", "member_id", "2").put("join_money", "25");
        card.statusText.performClick();
        idleMainUntil(() -> "Registered successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Registered", card.statusText.getText().toString());
        assertEquals(hub.getResources().getColor(R.color.newdisablegreen), card.cardView.getCardBackgroundColor().getDefaultColor());
        assertEquals("5", backend.find("members", "member_id", "2").getString("join_money"));
    }
}
