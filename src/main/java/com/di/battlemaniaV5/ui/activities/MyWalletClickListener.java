/*
 * Dispatches the three MyWalletActivity buttons by mode: 0 behaves like the system back action, 1
 * opens AddMoneyActivity, and any other value opens WithdrawMoneyActivity.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;
import android.view.View;

/**
 * MyWalletClickListener - Multi-purpose click listener for MyWalletActivity views.
 * Mode 0: back, Mode 1: startAddMoney, otherwise: startWithdraw.
 */
public final class MyWalletClickListener implements View.OnClickListener {
	public final byte mode;
	public final MyWalletActivity activity;

	public MyWalletClickListener(MyWalletActivity activity, byte mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (mode) {
		case 0:
			// This goes through onBackPressed, so whatever back handling the activity applies runs
			// as well.
			activity.onBackPressed();
			return;
		case 1:
			activity.startActivity(new Intent(activity.getApplicationContext(), AddMoneyActivity.class));
			return;
		default:
			activity.startActivity(new Intent(activity.getApplicationContext(), WithdrawMoneyActivity.class));
			return;
		}
	}
}
