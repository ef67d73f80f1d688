/*
 * Exercises the home screen's three tabs against the backend seed for player1. The Play tab lists
 * games by section and opens the game or Ludo screen. The Earn tab shares the referral code and
 * opens the earning screens. The Me tab shows totals, balance and version, opens each menu entry
 * and logs out. Every test selects a tab through page, which waits until that fragment sits in the
 * home container, before touching fragment fields. Results are read from started intents and from
 * the shared preferences the app writes.
 */
package com.di.battlemaniaV5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.di.battlemaniaV5.ui.activities.AboutUsActivity;
import com.di.battlemaniaV5.ui.activities.AnnouncementActivity;
import com.di.battlemaniaV5.ui.activities.ChooseLanguageActivity;
import com.di.battlemaniaV5.ui.activities.CustomerSupportActivity;
import com.di.battlemaniaV5.ui.activities.FirstActivity;
import com.di.battlemaniaV5.ui.activities.FriendsActivity;
import com.di.battlemaniaV5.ui.activities.HomeActivity;
import com.di.battlemaniaV5.ui.activities.HowtoActivity;
import com.di.battlemaniaV5.ui.activities.LeaderboardActivity;
import com.di.battlemaniaV5.ui.activities.LotteryActivity;
import com.di.battlemaniaV5.ui.activities.LudoActivity;
import com.di.battlemaniaV5.ui.activities.MainActivity;
import com.di.battlemaniaV5.ui.activities.MyOrderActivity;
import com.di.battlemaniaV5.ui.activities.MyProfileActivity;
import com.di.battlemaniaV5.ui.activities.MyReferralsActivity;
import com.di.battlemaniaV5.ui.activities.MyRewardedActivity;
import com.di.battlemaniaV5.ui.activities.MyStatisticsActivity;
import com.di.battlemaniaV5.ui.activities.MyWalletActivity;
import com.di.battlemaniaV5.ui.activities.ProductActivity;
import com.di.battlemaniaV5.ui.activities.ReferandEarnActivity;
import com.di.battlemaniaV5.ui.activities.SelectedGameActivity;
import com.di.battlemaniaV5.ui.activities.TermsAndConditionActivity;
import com.di.battlemaniaV5.ui.activities.TopPlayerActivity;
import com.di.battlemaniaV5.ui.activities.TransactionSuccessActivity;
import com.di.battlemaniaV5.ui.activities.WatchAndEarnActivity;
import com.di.battlemaniaV5.ui.fragments.EarnFragment;
import com.di.battlemaniaV5.ui.fragments.MeFragment;
import com.di.battlemaniaV5.ui.fragments.PlayFragment;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** The Play, Earn and Me tabs, with the log out and the version line of Me. */
public class HomeTabsTest extends BackendTestBase {

    /**
     * Selecting a tab replaces the fragment asynchronously, so the helper waits for the container
     * to hold the wanted type before casting.
     */
    private static <T extends Fragment> T page(HomeActivity home, int tab, Class<T> type) {
        home.tabLayout.getTabAt(tab).select();
        idleMainUntil(() -> type.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.homecontainer)));
        return type.cast(home.getSupportFragmentManager().findFragmentById(R.id.homecontainer));
    }

    /**
     * Returns null when nothing was started, so a comparison with a class name then fails.
     */
    private static String started(HomeActivity home) {
        Intent intent = nextStarted(home);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Mode 0 is MODE_PRIVATE, the same per-app file the app reads and writes.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    @Test
    public void playTabShowsTheGamesBySectionAndOpensThem() throws Exception {
        signIn("player1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("N", "0")).setup().get();
        PlayFragment play = page(home, 0, PlayFragment.class);
        RecyclerView list = home.findViewById(R.id.gamesrecyclerview);
        // The first section holds three seeded games, the first of them Free Fire.
        idleMainUntil(() -> list.getChildCount() == 3);
        assertEquals("Free Fire", ((TextView) list.getChildAt(0).findViewById(R.id.gamename)).getText().toString());
        // Opening a game records its title and id in gameinfo before SelectedGameActivity starts.
        list.getChildAt(0).performClick();
        assertEquals(SelectedGameActivity.class.getName(), started(home));
        assertEquals("Free Fire", prefs("gameinfo").getString("gametitle", null));
        assertEquals("1", prefs("gameinfo").getString("gameid", null));

        // Choosing section 2 stores 2 as TAB in tabitem; its single game, id 10, opens
        // LudoActivity instead.
        play.tabLayout.getTabAt(2).select();
        idleMainUntil(() -> list.getChildCount() == 1);
        assertEquals("2", prefs("tabitem").getString("TAB", null));
        list.getChildAt(0).performClick();
        assertEquals(LudoActivity.class.getName(), started(home));
        assertEquals("10", prefs("gameinfo").getString("gameid", null));

        // The wallet shortcut tags its intent with FROM=PLAY; the Earn tab's shortcut uses EARN.
        home.findViewById(R.id.playwallet).performClick();
        Intent wallet = nextStarted(home);
        assertEquals(MyWalletActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals("PLAY", wallet.getStringExtra("FROM"));
        home.findViewById(R.id.playannouncement).performClick();
        assertEquals(AnnouncementActivity.class.getName(), started(home));
    }

    @Test
    public void playSectionIsKeptAndAnEmptySectionSaysSo() throws Exception {
        signIn("player1");
        JSONArray games = backend.table("games");
        // Removing the game at index 2 empties section 2, the section restored from tabitem.
        games.remove(2);
        prefs("tabitem").edit().putString("TAB", "2").apply();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PlayFragment play = page(home, 0, PlayFragment.class);
        // The stored TAB value reopens section 2.
        assertEquals(2, play.tabLayout.getSelectedTabPosition());
        idleMainUntil(() -> play.listLayout.getChildCount() == 1);
        // An empty section shows a single No game found text instead of a list.
        assertEquals("No game found", ((TextView) play.listLayout.getChildAt(0)).getText().toString());
        // Moving to section 1 clears the message; its two games are held in shownGames while
        // listLayout has no children.
        play.selectSection(1);
        assertEquals(0, play.listLayout.getChildCount());
        assertEquals(2, play.shownGames.size());
    }

    @Test
    public void meTabShowsTheMemberTotalsAndVersion() throws Exception {
        signIn("player1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MeFragment me = page(home, 2, MeFragment.class);
        // Waits on both the version and the totals, which arrive from separate requests.
        idleMainUntil(() -> me.versionText.length() > 0 && me.totalWinText.length() > 0);
        assertEquals("player1", me.userNameText.getText().toString());
        // A balance of 150 is wallet 100 plus join money 50 from the seed.
        assertEquals("150", me.walletBalanceText.getText().toString());
        assertEquals("3", me.totalMatchText.getText().toString());
        assertEquals("3", me.totalKillText.getText().toString());
        assertEquals("130", me.totalWinText.getText().toString());
        assertEquals("Version : 1.0", me.versionText.getText().toString());
        // Loading Me also stores the share text and the otp setting in preferences.
        assertEquals("Join me on the tournament app!", prefs("sharedesc").getString("sharedescription", null));
        assertEquals("yes", prefs("SMINFO").getString("otp", null));

        // Neither request is answered (the token is refused, the version fails): the loading dialog still closes.
        backend.find("members", "member_id", "1").put("api_token", "expired");
        backend.db.remove("app_version");
        // Switching to Play and back rebuilds MeFragment, so both requests run again under the
        // broken state.
        page(home, 0, PlayFragment.class);
        MeFragment failed = page(home, 2, MeFragment.class);
        // Passes only if the loading dialog is also dismissed on the error paths.
        idleMainUntil(() -> !failed.loadingDialog.isShowing());
    }

    @Test
    public void meBalanceFollowsTheSharedRule() throws Exception {
        signIn("player1");
        JSONObject member = backend.find("members", "member_id", "1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Each row is wallet_balance, join_money, shown balance. 0 and 5 show 5. Negative join
        // money counts as nothing, so 10 and -5 show 10. A fractional sum shows two decimals,
        // 15.50. null in both shows 0.
        String[][] cases = {{"0", "5", "5"}, {"10", "-5", "10"}, {"10.5", "5", "15.50"}, {"null", "null", "0"}};
        for (String[] c : cases) {
            member.put("wallet_balance", c[0]).put("join_money", c[1]);
            // Leaving and re-entering the tab reloads the member with the new values.
            page(home, 0, PlayFragment.class);
            MeFragment me = page(home, 2, MeFragment.class);
            idleMainUntil(() -> me.walletBalanceText.length() > 0);
            assertEquals(c[2], me.walletBalanceText.getText().toString());
        }
    }

    @Test
    public void meBalanceWithDecimalsShowsInALanguageWithItsOwnDigits() throws Exception {
        signIn("player1");
        // Arabic is persisted before the activity starts so its locale applies. 0.75 plus 10 gives
        // 10.75, expected in that locale's digits by formatting with the same locale.
        LocaleHelper.persist(RuntimeEnvironment.getApplication(), "ar");
        backend.find("members", "member_id", "1").put("wallet_balance", "0.75").put("join_money", "10");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MeFragment me = page(home, 2, MeFragment.class);
        idleMainUntil(() -> me.walletBalanceText.length() > 0);
        assertEquals(String.format(new Locale("ar"), "%.2f", 10.75), me.walletBalanceText.getText().toString());
    }

    @Test
    public void meTabReloadsAfterADeposit() throws Exception {
        signIn("player1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MeFragment me = page(home, 2, MeFragment.class);
        idleMainUntil(() -> "150".contentEquals(me.walletBalanceText.getText()));
        // Only the backend changes here; the Me tab reaches 250 after TransactionSuccessActivity
        // is created, which has to make it reload.
        backend.find("members", "member_id", "1").put("join_money", "150");
        Robolectric.buildActivity(TransactionSuccessActivity.class, new Intent().putExtra("TID", "t1").putExtra("TAMOUNT", "100")).setup();
        idleMainUntil(() -> "250".contentEquals(me.walletBalanceText.getText()));
    }

    @Test
    public void everyMeEntryOpensItsScreen() throws Exception {
        signIn("player1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MeFragment me = page(home, 2, MeFragment.class);
        Class<?>[] screens = {MyProfileActivity.class, SelectedGameActivity.class, MyStatisticsActivity.class, MyOrderActivity.class,
                MyReferralsActivity.class, MyRewardedActivity.class, TopPlayerActivity.class, LeaderboardActivity.class,
                FriendsActivity.class, AnnouncementActivity.class, HowtoActivity.class, ChooseLanguageActivity.class, AboutUsActivity.class,
                TermsAndConditionActivity.class, CustomerSupportActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Menu children are clicked in layout order, and each must open the class at the same
            // index.
            me.menuLayout.getChildAt(i).performClick();
            assertEquals(screens[i].getName(), started(home));
        }
        // The matches entry reuses SelectedGameActivity and marks it with the title My Matches and
        // gameid not.
        assertEquals("My Matches", prefs("gameinfo").getString("gametitle", null));
        assertEquals("not", prefs("gameinfo").getString("gameid", null));
        // The balance text and the stats area are shortcuts as well.
        me.walletBalanceText.performClick();
        assertEquals(MyWalletActivity.class.getName(), started(home));
        home.findViewById(R.id.mestats).performClick();
        assertEquals(MyStatisticsActivity.class.getName(), started(home));
    }

    @Test
    public void logOutSignsEverythingOutAndTheNextLaunchAsksToSignIn() throws Exception {
        signIn("player1");
        // Preferences are set before logout to show which ones are cleared: TAB goes back to 0.
        prefs("language").edit().putBoolean("chosen", true).apply();
        prefs("tabitem").edit().putString("TAB", "2").apply();
        // The token is taken before logout to prove that logout makes messaging issue a new one.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MeFragment me = page(home, 2, MeFragment.class);
        ViewGroup menu = me.menuLayout;
        // Log out is the last menu entry.
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        assertEquals("Logged out successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), started(home));
        // A stored user is still returned, but its username is empty.
        assertTrue(new UserLocalStore(home).getLoggedInUser().getUsername().isEmpty());
        assertEquals("0", prefs("tabitem").getString("TAB", null));
        assertNotEquals(token, FirebaseMessaging.getInstance().getToken().getResult());

        // A new launch from FirstActivity goes to MainActivity, since no signed-in user is stored.
        FirstActivity next = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(next).getComponent().getClassName());
    }

    @Test
    public void earnTabSharesTheReferralCodeAndOpensTheWaysToEarn() throws Exception {
        signIn("player1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        EarnFragment earn = page(home, 1, EarnFragment.class);
        idleMainUntil(() -> earn.referralsText.length() > 0);
        // The referral count and description come from the seeded member and settings.
        assertEquals("Referrals : 1", earn.referralsText.getText().toString());
        assertEquals("Invite friends and earn coins.", earn.descriptionText.getText().toString());
        home.findViewById(R.id.earnshare).performClick();
        Intent chooser = nextStarted(home);
        // The share goes through a chooser; the real send intent is its EXTRA_INTENT, whose text
        // appends the user name as the referral code.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Join me on the tournament app! Referral Code : player1", share.getStringExtra(Intent.EXTRA_TEXT));
        home.findViewById(R.id.earnwallet).performClick();
        assertEquals("EARN", nextStarted(home).getStringExtra("FROM"));
        // Buttons and screens are paired by index.
        int[] buttons = {R.id.earnwatch, R.id.earnrefer, R.id.earnlottery, R.id.earnshop};
        Class<?>[] screens = {WatchAndEarnActivity.class, ReferandEarnActivity.class, LotteryActivity.class, ProductActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), started(home));
        }
    }
}
