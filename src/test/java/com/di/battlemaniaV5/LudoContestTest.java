/*
 * Plays out a Ludo challenge from the My Contest detail screen: the creator sets a room code, both
 * sides report results through dialogs, and the backend's challenge row and wallets are checked
 * for the settlement. It also covers the challenge chat, which goes through Firebase Realtime
 * Database and adds a notification row for the opponent, and the Ludo notification and leaderboard
 * lists. Every test starts from challenge 1 already accepted by player1, and sides switch by
 * signing in the other player and reopening the screen. The click and toast helpers come from
 * LudoLobbyTest.
 */
package com.di.battlemaniaV5;

import static com.di.battlemaniaV5.LudoLobbyTest.click;
import static com.di.battlemaniaV5.LudoLobbyTest.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.di.battlemaniaV5.ui.activities.LudoChatActivity;
import com.di.battlemaniaV5.ui.activities.LudoLeaderBoardActivity;
import com.di.battlemaniaV5.ui.activities.LudoNotificationActivity;
import com.di.battlemaniaV5.ui.activities.SelectedMyContestActivity;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import backend.Backend;

/** A challenge's room code and results, its chat, Ludo notifications and leaderboard. */
public class LudoContestTest extends BackendTestBase {

    /** Seeded challenge LD1 of player2, accepted by player1. */
    @Before
    public void acceptChallengeOne() throws Exception {
        // Fills the acceptor fields of challenge 1 and marks it accepted, so the detail screen
        // opens as an active contest between the two players.
        challenge("1").put("accepted_member_id", "1").put("accepted_ludo_king_username", "asha_lk").put("accept_status", "1");
    }

    /**
     * The tests edit the returned row in place to change what later fetches return.
     */
    JSONObject challenge(String id) {
        return backend.find("ludo_challenges", "ludo_challenge_id", id);
    }

    /** Opens the challenge as the My Contest list does, once it is shown. */
    static SelectedMyContestActivity open(String id) {
        SelectedMyContestActivity detail = Robolectric.buildActivity(SelectedMyContestActivity.class,
                new Intent().putExtra("ludo_challenge_id", id)).setup().get();
        // Waits until the challenge has been loaded and the loading dialog has closed; the null
        // check covers the time before the first reply.
        idleMainUntil(() -> detail.challenge != null && !detail.loadingDialog.isShowing());
        return detail;
    }

    @Test
    public void roomCodeAndBothResultsSettleTheWinningPrice() throws Exception {
        signIn("player2");
        SelectedMyContestActivity creator = open("1");
        // As creator, player2 sees UPDATE ROOM CODE; submitting a code switches the button to
        // CLICK TO GO ON APP, shows the code panel and stores the code on the challenge.
        assertEquals("UPDATE ROOM CODE", creator.roomActionButton.getText().toString());
        creator.roomActionButton.performClick();
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.input1)).setText("ABC123");
        code.findViewById(R.id.inputsubmit).performClick();
        toast("Room code updated successfully");
        assertEquals("CLICK TO GO ON APP", creator.roomActionButton.getText().toString());
        assertEquals(View.VISIBLE, creator.roomCodeLayout.getVisibility());
        assertEquals("ABC123", challenge("1").getString("room_code"));

        creator.actionView.performClick();
        // The creator reports lost first; the report hides the action button and shows the status
        // view.
        click(ShadowDialog.getLatestDialog(), R.id.resultlost);
        toast("Result updated successfully");
        assertEquals(View.GONE, creator.actionView.getVisibility());
        assertEquals(View.VISIBLE, creator.statusView.getVisibility());

        signIn("player1");
        SelectedMyContestActivity winner = open("1");
        assertEquals("CLICK TO GO ON APP", winner.roomActionButton.getText().toString());
        winner.actionView.performClick();
        Dialog result = ShadowDialog.getLatestDialog();
        // Picking a won reason and asking for a screenshot first shows an AlertDialog, whose
        // positive button triggers the media permission request checked below.
        result.findViewById(R.id.wonreason1).performClick();
        result.findViewById(R.id.selectscreenshot).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[] {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED},
                shadowOf(winner).getLastRequestedPermission().requestedPermissions);
        // Granting READ_MEDIA_IMAGES alone is enough for the second tap to launch the image picker
        // for a result.
        shadowOf(winner.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        result.findViewById(R.id.selectscreenshot).performClick();
        Intent pick = shadowOf(winner).getNextStartedActivityForResult().intent;
        Uri shot = Uri.parse("content://media/external/images/7");
        // The content Uri is backed by three bytes so the screen can read the chosen image, then
        // the picker's result is delivered.
        shadowOf(winner.getContentResolver()).registerInputStream(shot, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        shadowOf(winner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(shot));
        result.findViewById(R.id.resultwon).performClick();
        toast("Result updated successfully");
        assertEquals(View.VISIBLE, winner.firstOverlayLayout.getVisibility());

        // With the creator lost and the acceptor won, the challenge settles for member 1 with
        // status 3, member 1's wallet reads 119 and member 2's reads 0.
        JSONObject settled = challenge("1");
        assertEquals("1", settled.getString("winner_id"));
        assertEquals("3", settled.getString("challenge_status"));
        assertEquals("119", backend.find("members", "member_id", "1").getString("wallet_balance"));
        assertEquals("0", backend.find("members", "member_id", "2").getString("wallet_balance"));
    }

    @Test
    public void wonNeedsReasonAndScreenshotAndAProblemItsDescription() throws Exception {
        signIn("player1");
        SelectedMyContestActivity detail = open("1");
        detail.actionView.performClick();
        Dialog result = ShadowDialog.getLatestDialog();
        // Won without a reason is rejected inside the dialog at once, so the toast is read
        // directly; with a reason but no screenshot the rejection is another toast and
        // accepted_result stays empty.
        result.findViewById(R.id.resultwon).performClick();
        assertEquals("Please select reason", ShadowToast.getTextOfLatestToast());
        result.findViewById(R.id.wonreason2).performClick();
        result.findViewById(R.id.resultwon).performClick();
        toast("Please upload screenshot");
        assertEquals("", challenge("1").getString("accepted_result"));

        detail.actionView.performClick();
        // Reporting a problem opens a second dialog; choosing other makes the description
        // required.
        Dialog problem = click(ShadowDialog.getLatestDialog(), R.id.resulterror);
        problem.findViewById(R.id.errorother).performClick();
        EditText description = problem.findViewById(R.id.errordescription);
        problem.findViewById(R.id.errorsubmit).performClick();
        assertEquals("Please describe your problem", description.getError().toString());
        description.setText("Opponent never came");
        problem.findViewById(R.id.errorsubmit).performClick();
        toast("Result updated successfully");
        // After the problem report the second overlay covers the screen and the description is
        // stored as accepted_result_reason.
        assertEquals(View.VISIBLE, detail.secondOverlayLayout.getVisibility());
        assertEquals("Opponent never came", challenge("1").getString("accepted_result_reason"));

        signIn("player2");
        open("1").actionView.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.resultlost);
        toast("Result updated successfully");
        // A problem from one side against a loss from the other ends with status 4 and winner_id
        // 0, so nobody is paid as winner.
        assertEquals("4", challenge("1").getString("challenge_status"));
        assertEquals("0", challenge("1").getString("winner_id"));
    }

    @Test
    public void chatReachesBothMembersAndNotifiesTheOpponent() throws Exception {
        // Clears the chat node so messages from earlier tests never show up in either chat view.
        FirebaseDatabase.getInstance().getReference("ludo_chat").setValue(null);
        signIn("player1");
        SelectedMyContestActivity detail = open("1");
        detail.secondaryActionView.performClick();
        LudoChatActivity mine = Robolectric.buildActivity(LudoChatActivity.class, nextStarted(detail)).setup().get();
        mine.findViewById(R.id.chatsend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Sending with an empty input adds no message.
        assertEquals(0, mine.messagesLayout.getChildCount());
        mine.messageInput.setText("ready?");
        mine.findViewById(R.id.chatsend).performClick();
        idleMainUntil(() -> mine.messagesLayout.getChildCount() == 1);
        // A sent message appears once, clears the input, and leaves one notification for member 2
        // quoting the sender, the challenge code and the text.
        assertEquals("", mine.messageInput.getText().toString());
        idleMainUntil(() -> backend.table("ludo_notifications").length() == 1);
        JSONObject note = backend.table("ludo_notifications").getJSONObject(0);
        assertEquals("2", note.getString("member_id"));
        assertEquals("player1 in LD1: ready?", note.getString("message"));

        signIn("player2");
        LudoChatActivity theirs = Robolectric.buildActivity(LudoChatActivity.class, new Intent()
                .putExtra("ludo_challenge_id", "1").putExtra("opponent_id", "1")).setup().get();
        // player2 reads the same challenge's chat with player1 as opponent and sees the message
        // from the database.
        idleMainUntil(() -> theirs.messagesLayout.getChildCount() == 1);
        assertEquals("ready?", ((TextView) theirs.messagesLayout.getChildAt(0)).getText().toString());

        // opponent_id 0 means there is no opponent, so sending shows No opponent to notify instead
        // of writing a notification.
        LudoChatActivity alone = Robolectric.buildActivity(LudoChatActivity.class, new Intent()
                .putExtra("ludo_challenge_id", "2").putExtra("opponent_id", "0")).setup().get();
        alone.messageInput.setText("anyone?");
        alone.findViewById(R.id.chatsend).performClick();
        toast("No opponent to notify");
    }

    @Test
    public void notificationsAndLeaderboardComeFromTheServer() throws Exception {
        // Challenge 1 is won by member 1 and challenge 2, accepted by member 1, by member 2,
        // giving each one win; a notification is stored for member 1 only.
        challenge("1").put("challenge_status", "3").put("winner_id", "1");
        challenge("2").put("accepted_member_id", "1").put("accept_status", "1").put("challenge_status", "3").put("winner_id", "2");
        backend.table("ludo_notifications").put(Backend.json("notification_id", "1", "member_id", "1", "message", "You won 19 coins in LD1",
                "date_created", "2024-01-02 10:00:00"));
        signIn("player1");
        LudoNotificationActivity notifications = Robolectric.buildActivity(LudoNotificationActivity.class).setup().get();
        idleMainUntil(() -> notifications.listView.getAdapter() != null);
        // Each list item is the message and its creation time on two lines.
        assertEquals("You won 19 coins in LD1\n2024-01-02 10:00:00", notifications.listView.getAdapter().getItem(0));
        assertEquals(View.GONE, notifications.findViewById(R.id.listempty).getVisibility());

        LudoLeaderBoardActivity leaders = Robolectric.buildActivity(LudoLeaderBoardActivity.class).setup().get();
        idleMainUntil(() -> leaders.listView.getAdapter() != null);
        ListView list = leaders.listView;
        assertEquals(2, list.getAdapter().getCount());
        // With one win each, the 38-coin row is ranked above the 19-coin row.
        assertEquals("1. Ravi Kumar (player2)\n1 wins, 38 coins", list.getAdapter().getItem(0));
        assertEquals("2. Asha Rao (player1)\n1 wins, 19 coins", list.getAdapter().getItem(1));

        signIn("player2");
        LudoNotificationActivity none = Robolectric.buildActivity(LudoNotificationActivity.class).setup().get();
        idleMainUntil(() -> none.listView.getAdapter() != null);
        // player2 has no notifications, so the empty view shows.
        assertEquals(View.VISIBLE, none.findViewById(R.id.listempty).getVisibility());
    }
}
