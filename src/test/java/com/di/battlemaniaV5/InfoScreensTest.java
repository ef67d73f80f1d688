/*
 * Exercises the read-only information screens against the seeded backend: statistics, top players,
 * the referral leaderboard, announcements, about, terms, support, the how-to videos and the
 * language choice. Each test signs a member in, opens a screen through open(), which waits for the
 * fetch dialog to close, and reads the rendered rows or text views. Several tests then edit
 * backend.db or a member row and reopen the screen to check changed totals or the empty view, so
 * every reopen fetches afresh. The language test also checks that a saved locale reaches
 * backend.lastLocale on the next request.
 */
package com.di.battlemaniaV5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.di.battlemaniaV5.ui.activities.AboutUsActivity;
import com.di.battlemaniaV5.ui.activities.AnnouncementActivity;
import com.di.battlemaniaV5.ui.activities.ChooseLanguageActivity;
import com.di.battlemaniaV5.ui.activities.CustomerSupportActivity;
import com.di.battlemaniaV5.ui.activities.HomeActivity;
import com.di.battlemaniaV5.ui.activities.HowtoActivity;
import com.di.battlemaniaV5.ui.activities.LeaderboardActivity;
import com.di.battlemaniaV5.ui.activities.MyStatisticsActivity;
import com.di.battlemaniaV5.ui.activities.TermsAndConditionActivity;
import com.di.battlemaniaV5.ui.activities.TopPlayerActivity;
import com.di.battlemaniaV5.utils.LocaleHelper;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Statistics, top players, leaderboard, announcements, about us, terms, support, how-to, language. */
public class InfoScreensTest extends BackendTestBase {

    /**
     * Collects the text of every child of the shared infolist container in order; each child must
     * be a TextView (the how-to list's Buttons qualify), otherwise the cast throws.
     */
    private static String[] rows(Activity screen) {
        LinearLayout list = screen.findViewById(R.id.infolist);
        String[] texts = new String[list.getChildCount()];
        for (int i = 0; i < texts.length; i++) texts[i] = ((TextView) list.getChildAt(i)).getText().toString();
        return texts;
    }

    /**
     * Builds and fully starts the screen, then idles the main looper until the latest dialog stops
     * showing, which is how a finished fetch is detected; the wait depends on the screen having
     * shown a dialog, since it reads the latest one.
     */
    private static <T extends Activity> T open(Class<T> type) {
        T screen = Robolectric.buildActivity(type).setup().get();
        idleMainUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    /**
     * True when the shared infoempty view is visible, the screens' sign that the server returned
     * no rows.
     */
    private static boolean emptyShown(Activity screen) {
        return screen.findViewById(R.id.infoempty).getVisibility() == View.VISIBLE;
    }

    @Test
    public void statisticsListTheMembersMatchesOrSayNone() throws Exception {
        signIn("player1");
        MyStatisticsActivity stats = open(MyStatisticsActivity.class);
        // A row joins title, schedule and the paid and won amounts with line breaks; the blocked
        // member has no matches, so only the empty view is expected.
        assertEquals("Duo Night\n2030-01-12 21:00\nPaid : 10   Won : 0", rows(stats)[0]);
        signIn("blocked");
        assertTrue(emptyShown(open(MyStatisticsActivity.class)));
    }

    @Test
    public void topPlayersPerGameAndBack() throws Exception {
        signIn("player2");
        TopPlayerActivity top = open(TopPlayerActivity.class);
        String[] rows = rows(top);
        // Rows interleave a game header with its ranked players, and a game without players still
        // gets its header followed by a No data found row, as at indexes 3 and 4.
        assertEquals("Free Fire", rows[0]);
        assertEquals("1. player1   130", rows[1]);
        assertEquals("2. player2   10", rows[2]);
        assertEquals("PUBG Mobile", rows[3]);
        assertEquals("No data found", rows[4]);
        top.findViewById(R.id.infoback).performClick();
        assertTrue(top.isFinishing());
    }

    @Test
    public void leaderboardCountsReferralsFromCurrentMembers() throws Exception {
        signIn("player1");
        assertEquals("1. player1   Referrals : 1", rows(open(LeaderboardActivity.class))[0]);
        // player1 starts with one referral; pointing member 3 at member 1 raises it to 2, and
        // clearing members 2 and 3 leaves no referrals at all, so member 2 held the seeded one and
        // the list turns empty.
        backend.find("members", "member_id", "3").put("referral_id", "1");
        assertEquals("1. player1   Referrals : 2", rows(open(LeaderboardActivity.class))[0]);
        backend.find("members", "member_id", "2").put("referral_id", "");
        backend.find("members", "member_id", "3").put("referral_id", "");
        assertTrue(emptyShown(open(LeaderboardActivity.class)));
    }

    @Test
    public void announcementsOrTheEmptyView() throws Exception {
        signIn("player1");
        assertEquals("Welcome\nNew tournaments every day.", rows(open(AnnouncementActivity.class))[0]);
        // Replacing the announcements table with an empty array makes the next fetch return
        // nothing.
        backend.db.put("announcements", new JSONArray());
        assertTrue(emptyShown(open(AnnouncementActivity.class)));
    }

    @Test
    public void aboutTermsAndSupportPagesShowTheServerText() throws Exception {
        signIn("player1");
        AboutUsActivity about = open(AboutUsActivity.class);
        assertEquals("The tournament app runs esports tournaments.", ((TextView) about.findViewById(R.id.infotext)).getText().toString());
        TermsAndConditionActivity terms = open(TermsAndConditionActivity.class);
        assertEquals("Play fair.", terms.termsText.getText().toString());
        CustomerSupportActivity support = open(CustomerSupportActivity.class);
        assertEquals("+91 9000000000\nsupport@example.com\nMain Street 1", support.supportText.getText().toString());

        // Blanking the about and terms texts must switch both screens to their no-data view and
        // hide the content; the support page is not rechecked.
        backend.db.getJSONObject("pages").put("aboutus", "").put("terms_conditions", "");
        about = open(AboutUsActivity.class);
        assertEquals(View.VISIBLE, about.noDataView.getVisibility());
        assertEquals(View.GONE, about.contentView.getVisibility());
        terms = open(TermsAndConditionActivity.class);
        assertEquals(View.VISIBLE, terms.noDataView.getVisibility());
        assertEquals(View.GONE, terms.termsLayout.getVisibility());
    }

    @Test
    public void howtoOpensTheVideoOrSaysYoutubeIsMissing() throws Exception {
        signIn("player1");
        HowtoActivity howto = open(HowtoActivity.class);
        Button video = (Button) ((LinearLayout) howto.findViewById(R.id.infolist)).getChildAt(0);
        assertEquals("How to join a match", video.getText().toString());
        video.performClick();
        assertEquals("vnd.youtube://abc123", nextStarted(howto).getDataString());
        // checkActivities(true) makes Robolectric refuse to start an intent that no registered
        // activity handles, so the same click now fails and the screen shows its fallback toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        video.performClick();
        assertEquals("Youtube not installed", ShadowToast.getTextOfLatestToast());
        backend.db.put("youtube_links", new JSONArray());
        assertTrue(emptyShown(open(HowtoActivity.class)));
    }

    @Test
    public void changedLanguageIsKeptAndSentWithTheNextRequest() throws Exception {
        signIn("player1");
        ChooseLanguageActivity choose = open(ChooseLanguageActivity.class);
        assertEquals(2, choose.languageGroup.getChildCount());
        assertTrue(((RadioButton) choose.languageGroup.getChildAt(0)).isChecked());
        // RadioGroup.check takes a view id, so this selects the child whose id is 1; the test
        // expects that option to persist as hi.
        choose.languageGroup.check(1);
        choose.findViewById(R.id.chooselanguagesave).performClick();
        assertEquals("hi", LocaleHelper.getPersist(choose));
        assertEquals(HomeActivity.class.getName(), nextStarted(choose).getComponent().getClassName());
        // Cleared first so the next assertion proves the announcements request itself carried the
        // locale.
        backend.lastLocale = null;
        open(AnnouncementActivity.class);
        assertEquals("hi", backend.lastLocale);
        choose.findViewById(R.id.languageback).performClick();
        assertTrue(choose.isFinishing());
    }
}
