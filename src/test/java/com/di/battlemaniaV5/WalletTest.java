/*
 * Robolectric tests for the wallet screen, the transaction result screens and withdrawals.
 * `wallet` opens the wallet with an optional FROM extra and waits until totals, loading and
 * history have all settled. `waitStarted` and `text` are package-visible helpers. Member 1 starts
 * with 50 join money and 100 win money, and member 2 with nothing. Backend `credit` and `debit`
 * calls change the balances and history that the screen then shows. The FROM extra decides where
 * back leads, reported as the N extra sent to the home screen.
 */
package com.di.battlemaniaV5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.di.battlemaniaV5.ui.activities.HomeActivity;
import com.di.battlemaniaV5.ui.activities.LotteryActivity;
import com.di.battlemaniaV5.ui.activities.MyWalletActivity;
import com.di.battlemaniaV5.ui.activities.TransactionFailActivity;
import com.di.battlemaniaV5.ui.activities.TransactionSuccessActivity;
import com.di.battlemaniaV5.ui.activities.WithdrawMoneyActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The wallet and its history, the result screens, withdrawing. */
public class WalletTest extends BackendTestBase {

    /**
     * A lambda cannot assign a local variable, so a one-element array holds the intent that ended
     * the wait and it can be returned afterwards.
     */
    static Intent waitStarted(Activity activity) {
        Intent[] started = new Intent[1];
        idleMainUntil(() -> (started[0] = nextStarted(activity)) != null);
        return started[0];
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private MyWalletActivity wallet(String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class);
        if (from != null) intent.putExtra("FROM", from);
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, intent).setup().get();
        // The screen is treated as loaded only when the withdraw total is filled, the loading
        // dialog is gone, and there is either a history row or a visible empty view. This
        // condition covers members with a history and members without one.
        idleMainUntil(() -> !wallet.totalWithdrawText.getText().toString().isEmpty() && !wallet.loadingDialog.isShowing()
                && (wallet.transactionList.getChildCount() > 0 || wallet.findViewById(R.id.notransaction).isShown()));
        return wallet;
    }

    @Test
    public void walletShowsBalancesTotalsAndHistory() throws Exception {
        signIn("player1");
        JSONObject member = backend.find("members", "member_id", "1");
        // A credit of 12.5 marked as a win goes to win money. Win money becomes 112.50 and the
        // total becomes 162.50 with join money 50, and it also counts toward total wins.
        backend.credit(member, 12.5, true, "Match win");
        MyWalletActivity wallet = wallet("PLAY");
        assertEquals("162.50", wallet.totalBalanceText.getText().toString());
        assertEquals("Win Money  112.50", wallet.winMoneyText.getText().toString());
        assertEquals("Join Money  50", wallet.joinMoneyText.getText().toString());
        assertEquals("12.50", wallet.totalWinText.getText().toString());
        assertEquals("0", wallet.totalWithdrawText.getText().toString());
        assertEquals(1, wallet.transactionList.getChildCount());
        assertEquals("Match win", text(wallet, R.id.transactionnote));
        assertEquals("+ 12.50", text(wallet, R.id.transactionamount));

        backend.debit(member, 60, "Joined match");
        wallet.swipeRefreshLayout.setRefreshing(true);
        // Refreshing is turned on first and the listener's `onRefresh` is called directly,
        // standing in for a pull-to-refresh gesture. After the debit of 60, the reload shows
        // 102.50 with the newest entry on top.
        new com.di.battlemaniaV5.ui.activities.MyWalletListener(wallet, (byte) 0).onRefresh();
        idleMainUntil(() -> wallet.transactionList.getChildCount() == 2 && wallet.totalBalanceText.getText().toString().equals("102.50"));
        assertEquals("- 60", ((TextView) wallet.transactionList.getChildAt(0).findViewById(R.id.transactionamount)).getText().toString());

        wallet.findViewById(R.id.addmoney).performClick();
        assertEquals("com.di.battlemaniaV5.ui.activities.AddMoneyActivity", nextStarted(wallet).getComponent().getClassName());
        wallet.findViewById(R.id.withdrawmoney).performClick();
        assertEquals(WithdrawMoneyActivity.class.getName(), nextStarted(wallet).getComponent().getClassName());
        wallet.findViewById(R.id.backfromwallet).performClick();
        Intent back = nextStarted(wallet);
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        // Opened from PLAY, back goes home with N = 0. The next test shows a plain open gives 2
        // and EARN gives 1.
        assertEquals("0", back.getStringExtra("N"));
    }

    @Test
    public void backGoesWhereTheWalletWasOpenedFrom() throws Exception {
        signIn("player2");
        MyWalletActivity wallet = wallet(null);
        assertEquals("0", wallet.totalBalanceText.getText().toString());
        assertTrue(wallet.findViewById(R.id.notransaction).isShown());
        wallet.onBackPressed();
        assertEquals("2", nextStarted(wallet).getStringExtra("N"));
        MyWalletActivity fromEarn = wallet("EARN");
        fromEarn.onBackPressed();
        assertEquals("1", nextStarted(fromEarn).getStringExtra("N"));
        MyWalletActivity fromLottery = wallet("RESULTLOTTERY");
        fromLottery.onBackPressed();
        // From RESULTLOTTERY, back goes to the lottery screen instead of home.
        assertEquals(LotteryActivity.class.getName(), nextStarted(fromLottery).getComponent().getClassName());
    }

    @Test
    public void resultScreensShowTheTransactionAndGoToTheWallet() {
        // One set of extras feeds both result screens, each copied with its own target class. The
        // selected currency is put in front of the amount, for example $ and 100 give $100.
        Intent extras = new Intent().putExtra("TID", "T42").putExtra("TAMOUNT", "100").putExtra("selected", "$");
        TransactionSuccessActivity success = Robolectric.buildActivity(TransactionSuccessActivity.class,
                new Intent(extras).setClass(RuntimeEnvironment.getApplication(), TransactionSuccessActivity.class)).setup().get();
        assertEquals("Transaction ID : #T42", text(success, R.id.successtid));
        assertEquals("Transaction amount is : $100", text(success, R.id.successtamount));
        success.findViewById(R.id.successthome).performClick();
        assertEquals(MyWalletActivity.class.getName(), nextStarted(success).getComponent().getClassName());

        TransactionFailActivity fail = Robolectric.buildActivity(TransactionFailActivity.class,
                new Intent(extras).setClass(RuntimeEnvironment.getApplication(), TransactionFailActivity.class)).setup().get();
        assertEquals("Your transaction is failed", text(fail, R.id.failtstatus));
        assertEquals("Transaction ID : #T42", text(fail, R.id.failtid));
        assertEquals("Transaction amount is : $100", text(fail, R.id.failtamount));
        fail.findViewById(R.id.failtwallet).performClick();
        assertEquals(MyWalletActivity.class.getName(), nextStarted(fail).getComponent().getClassName());
    }

    private WithdrawMoneyActivity withdrawScreen() {
        WithdrawMoneyActivity screen = Robolectric.buildActivity(WithdrawMoneyActivity.class).setup().get();
        // The two withdraw methods are added to the group after loading, so their count shows that
        // the screen is ready.
        idleMainUntil(() -> screen.methodGroup.getChildCount() == 2);
        return screen;
    }

    /**
     * Whatever the outcome, each submit ends in a toast. The toast is reset first so that the wait
     * returns on this submit's message.
     */
    private void withdraw(WithdrawMoneyActivity screen, String amount, String account) {
        screen.amountInput.setText(amount);
        screen.accountInput.setText(account);
        ShadowToast.reset();
        screen.submitButton.performClick();
        idleMainUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void withdrawalWithinTheWinBalanceIsRecordedAndLowersIt() throws Exception {
        signIn("player1");
        WithdrawMoneyActivity screen = withdrawScreen();
        assertEquals("Win Money : 100", text(screen, R.id.withdrawbalance));
        assertEquals("Minimum withdraw is 50", text(screen, R.id.minwithdraw));
        // Withdrawing 60 from a win balance of 100 leaves 40, and join money stays 50 because it
        // cannot be withdrawn. The account is stored with the request, and the wallet then totals
        // 60 withdrawn.
        withdraw(screen, "60", "9876543210");
        assertEquals("Withdraw request sent successfully", ShadowToast.getTextOfLatestToast());
        Intent next = nextStarted(screen);
        assertEquals(MyWalletActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("N"));
        JSONObject member = backend.find("members", "member_id", "1");
        assertEquals("40", member.getString("wallet_balance"));
        assertEquals("50", member.getString("join_money"));
        assertEquals("9876543210", backend.find("withdrawals", "member_id", "1").getString("account"));
        assertEquals("60", wallet(null).totalWithdrawText.getText().toString());
    }

    @Test
    public void withdrawRulesAndTheMobileNumberWatcher() throws Exception {
        signIn("player1");
        WithdrawMoneyActivity screen = withdrawScreen();
        Button submit = screen.submitButton;
        screen.amountInput.setText("60");
        // While a mobile-number method is selected, the submit button stays disabled until the
        // account holds ten digits.
        screen.accountInput.setText("98765");
        assertFalse(submit.isEnabled());
        screen.accountInput.setText("9876543210");
        assertTrue(submit.isEnabled());

        // A request for 120 is refused because it exceeds the win money of 100, even though the
        // total balance is 150. A request for 20 is below the minimum of 50.
        withdraw(screen, "120", "9876543210");
        assertEquals("Insufficient win money balance", ShadowToast.getTextOfLatestToast());
        withdraw(screen, "20", "9876543210");
        assertEquals("Minimum withdraw amount is 50", ShadowToast.getTextOfLatestToast());
        // Checking id 1 selects the other method. An empty account is then reported as a missing
        // UPI account, and nothing is deducted or recorded.
        screen.methodGroup.check(1);
        withdraw(screen, "60", "");
        assertEquals("Enter your UPI account", ShadowToast.getTextOfLatestToast());
        assertEquals("100", backend.find("members", "member_id", "1").getString("wallet_balance"));
        assertEquals(0, backend.table("withdrawals").length());

        screen.findViewById(R.id.backfromwithdraw).performClick();
        assertEquals("2", nextStarted(screen).getStringExtra("N"));
    }
}
