/*
 * Robolectric tests for the earning screens: watching rewarded ads, the rewards history, sharing
 * the referral code, the referrals list, and friends. Each screen is built, then the test waits on
 * a value filled in only once the server reply has arrived, such as `watchLimit`, the count texts
 * or the friend rows. Wallet changes are read straight from member 1's row in the shared backend.
 * Each watched ad is shown to add 5 coins up to a limit of 2 per day, and that limit is checked
 * again on the server.
 */
package com.di.battlemaniaV5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.ui.activities.FriendsActivity;
import com.di.battlemaniaV5.ui.activities.MyReferralsActivity;
import com.di.battlemaniaV5.ui.activities.MyRewardedActivity;
import com.di.battlemaniaV5.ui.activities.ReferandEarnActivity;
import com.di.battlemaniaV5.ui.activities.WatchAndEarnActivity;
import com.di.battlemaniaV5.utils.UserLocalStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Watch and earn, my rewards, refer and earn, my referrals, friends. */
public class RewardsTest extends BackendTestBase {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * `watchLimit` stays 0 until the screen has loaded its settings, so waiting for a positive
     * value ensures the count and button are ready.
     */
    private static WatchAndEarnActivity openWatch() {
        WatchAndEarnActivity watch = Robolectric.buildActivity(WatchAndEarnActivity.class).setup().get();
        idleMainUntil(() -> watch.watchLimit > 0);
        return watch;
    }

    /**
     * The toast is cleared first because every successful watch shows the same message. Without
     * the reset, the second call would return at once on the first call's toast.
     */
    private static void watchOne(WatchAndEarnActivity watch, String toast) {
        ShadowToast.reset();
        watch.rewardButton.performClick();
        idleMainUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private double wallet() {
        return backend.find("members", "member_id", "1").optDouble("wallet_balance");
    }

    /**
     * Member 1 starts at 100, so two rewards of 5 give 105 and then 110. The second watch reaches
     * the limit of 2, which disables the button and starts a countdown shown as hh:mm:ss.
     */
    @Test
    public void watchingAdsCreditsRewardsUpToTheDailyLimit() throws Exception {
        signIn("player1");
        WatchAndEarnActivity watch = openWatch();
        assertEquals("0 / 2", text(watch, R.id.watchcount));
        watchOne(watch, "You earned 5 coins");
        assertEquals("1 / 2", text(watch, R.id.watchcount));
        assertEquals("Watch Now", watch.rewardButton.getText().toString());
        assertTrue(watch.rewardButton.isEnabled());
        assertEquals(105, wallet(), 0);

        watchOne(watch, "You earned 5 coins");
        assertEquals("Task completed", watch.rewardButton.getText().toString());
        assertFalse(watch.rewardButton.isEnabled());
        assertTrue(text(watch, R.id.watchtimer).matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals(110, wallet(), 0);
        // A newly built screen also reads Task completed, so the limit comes from server state and
        // not just from this activity's fields.
        assertEquals("Task completed", openWatch().rewardButton.getText().toString());
    }

    @Test
    public void serverRefusesPastTheLimitAndAFailedShowIsReported() throws Exception {
        signIn("player1");
        // Both screens load a count of 0 / 2. The second uses up the limit, so the first still
        // thinks one watch is left. The server must refuse it, and the first screen must then
        // update itself to 2 / 2 with the wallet unchanged at 110.
        WatchAndEarnActivity first = openWatch(), second = openWatch();
        watchOne(second, "You earned 5 coins");
        watchOne(second, "You earned 5 coins");
        watchOne(first, "Daily watch limit reached");
        assertEquals("2 / 2", text(first, R.id.watchcount));
        assertEquals("Task completed", first.rewardButton.getText().toString());
        assertEquals(110, wallet(), 0);

        // Showing the ad directly, with a listener that does nothing, takes the path where the
        // video cannot be shown. The test expects `watchNowButton` to then report the failure and
        // disable itself.
        first.rewardedAd.show(first, reward -> { });
        idleMainUntil(() -> "Unable to load video".equals(first.watchNowButton.getText().toString()));
        assertFalse(first.watchNowButton.isEnabled());
    }

    @Test
    public void myRewardsListsWhatWasEarned() throws Exception {
        signIn("player1");
        // Before any watch, the history shows zero rewards, zero earnings and the empty view.
        // Watching one ad and building a new screen should then list one +5 entry.
        MyRewardedActivity none = Robolectric.buildActivity(MyRewardedActivity.class).setup().get();
        idleMainUntil(() -> text(none, R.id.rewardcount).length() > 0);
        assertEquals("Rewards\n0", text(none, R.id.rewardcount));
        assertTrue(text(none, R.id.rewardearnings).endsWith(" 0"));
        assertEquals(View.VISIBLE, none.noDataView.getVisibility());

        watchOne(openWatch(), "You earned 5 coins");
        MyRewardedActivity rewards = Robolectric.buildActivity(MyRewardedActivity.class).setup().get();
        idleMainUntil(() -> text(rewards, R.id.rewardcount).length() > 0);
        assertEquals("Rewards\n1", text(rewards, R.id.rewardcount));
        assertTrue(text(rewards, R.id.rewardearnings).endsWith(" 5"));
        assertEquals(View.GONE, rewards.noDataView.getVisibility());
        LinearLayout list = rewards.findViewById(R.id.rewardlist);
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().endsWith("+5"));
    }

    @Test
    public void referAndEarnCopiesAndSharesTheUserNameAsPromoCode() throws Exception {
        signIn("player1");
        ReferandEarnActivity refer = Robolectric.buildActivity(ReferandEarnActivity.class).setup().get();
        // `shareDescription` is set only when the referral settings arrive, so a non-null value
        // means the texts are filled. The promo code shown is the user name.
        idleMainUntil(() -> refer.shareDescription != null);
        assertEquals("Invite friends and earn coins.", refer.descriptionText.getText().toString());
        assertEquals("player1", text(refer, R.id.promocode));

        refer.findViewById(R.id.copycode).performClick();
        assertEquals("Promo code copied successfully", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) refer.getSystemService("clipboard");
        assertEquals("player1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        refer.findViewById(R.id.sharecode).performClick();
        // Sharing starts a chooser, and the actual send intent is wrapped inside it under
        // `EXTRA_INTENT`. The message is the description followed directly by the referral label,
        // with no separator.
        Intent share = nextStarted(refer).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Join me on the tournament app!Referral Code : player1", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void myReferralsListsMembersRegisteredWithTheCode() throws Exception {
        signIn("player1");
        MyReferralsActivity referrals = Robolectric.buildActivity(MyReferralsActivity.class).setup().get();
        idleMainUntil(() -> text(referrals, R.id.referralcount).length() > 0);
        assertEquals("Referrals\n1", text(referrals, R.id.referralcount));
        assertTrue(text(referrals, R.id.referralearnings).endsWith(" 0"));
        assertEquals("player2", ((TextView) ((LinearLayout) referrals.findViewById(R.id.referrallist)).getChildAt(0)).getText().toString());
        assertEquals(View.GONE, referrals.noDataView.getVisibility());

        // Referral earnings are summed from credits noted as Referral bonus. A 20-coin credit
        // therefore shows as 20 on a freshly built screen, while the count stays based on who
        // registered with the code.
        backend.credit(backend.find("members", "member_id", "1"), 20, true, "Referral bonus");
        MyReferralsActivity earned = Robolectric.buildActivity(MyReferralsActivity.class).setup().get();
        idleMainUntil(() -> text(earned, R.id.referralearnings).length() > 0);
        assertTrue(text(earned, R.id.referralearnings).endsWith(" 20"));

        signIn("player2");
        MyReferralsActivity none = Robolectric.buildActivity(MyReferralsActivity.class).setup().get();
        idleMainUntil(() -> text(none, R.id.referralcount).length() > 0);
        assertEquals("Referrals\n0", text(none, R.id.referralcount));
        assertEquals(View.VISIBLE, none.noDataView.getVisibility());
    }

    @Test
    public void friendsAreAddedAndRemovedOnTheServerAndAFailureSaysSo() throws Exception {
        signIn("player1");
        FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        LinearLayout list = friends.findViewById(R.id.friendlist);
        // The list is built only after the server replies, so the test waits until it holds two
        // rows. `R.id.friendname` then finds the first name, and the first row's action button is
        // reused for each step below.
        idleMainUntil(() -> list.getChildCount() == 2);
        assertEquals("player2", text(friends, R.id.friendname));
        Button action = list.getChildAt(0).findViewById(R.id.friendaction);
        assertEquals("Add", action.getText().toString());

        action.performClick();
        idleMainUntil(() -> "player2 added to friends".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Remove", action.getText().toString());
        // Adding writes a friends row pointing at member 2, and removing deletes it. The table is
        // checked after each step, not just the button label.
        assertEquals("2", backend.table("friends").getJSONObject(0).getString("friend_id"));
        action.performClick();
        idleMainUntil(() -> "player2 removed from friends".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, backend.table("friends").length());

        // Storing the same member with a different token makes the next request fail. The screen
        // must toast a generic failure, dismiss its progress dialog and leave the friends table
        // empty.
        new UserLocalStore(friends).storeUserData(new CurrentUser("1", "player1", "secret1", "", "", "stale-token", "", ""));
        action.performClick();
        idleMainUntil(() -> "Request failed. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(friends.progressDialog.isShowing());
        assertEquals(0, backend.table("friends").length());
    }
}
