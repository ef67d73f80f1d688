/*
 * Routes clicks on LotteryActivity views either to HomeActivity or to MyWalletActivity, and the
 * wallet route reads the currently selected tab to tell the wallet screen whether the user came
 * from ongoing lotteries or results.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;
import android.view.View;

/**
 * LotteryClickListener - Multi-purpose click listener for LotteryActivity views.
 * Mode 0: HomeActivity, otherwise: MyWalletActivity with FROM extra for the selected tab.
 */
public final class LotteryClickListener implements View.OnClickListener {
	public final byte mode;
	public final LotteryActivity activity;

	public LotteryClickListener(LotteryActivity activity, byte mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (mode) {
		case 0:
			Intent intent = new Intent(activity.getApplicationContext(), HomeActivity.class);
			// HomeActivity receives the extra "N" with the value "0".
			intent.putExtra("N", "0");
			activity.startActivity(intent);
			break;
		default:
			// Tab 0 maps to ONGOINGLOTTERY and tab 1 to RESULTLOTTERY; any other position,
			// including -1 when TabLayout has no selection, starts nothing.
			if (activity.tabLayout.getSelectedTabPosition() == 0) {
				Intent intent1 = new Intent(activity.getApplicationContext(), MyWalletActivity.class);
				intent1.putExtra("FROM", "ONGOINGLOTTERY");
				activity.startActivity(intent1);
			} else if (activity.tabLayout.getSelectedTabPosition() == 1) {
				Intent intent2 = new Intent(activity.getApplicationContext(), MyWalletActivity.class);
				intent2.putExtra("FROM", "RESULTLOTTERY");
				activity.startActivity(intent2);
			}
			break;
		}
	}
}
