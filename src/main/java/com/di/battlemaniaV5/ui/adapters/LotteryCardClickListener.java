/*
 * Opens SelectedLotteryActivity for one lottery, using the adapter's context and copying the
 * lottery's JSON fields into intent extras.
 */
package com.di.battlemaniaV5.ui.adapters;

import android.content.Intent;
import android.view.View;

import com.di.battlemaniaV5.ui.activities.SelectedLotteryActivity;

import org.json.JSONObject;

/** A lottery card of LotteryAdapter: kind 0 opens the lottery. */
public final class LotteryCardClickListener implements View.OnClickListener {
    /**
     * Only kind 0 is handled; with any other kind, a click does nothing.
     */
    public final byte kind;
    public final LotteryAdapter adapter;
    public final JSONObject lottery;

    public LotteryCardClickListener(LotteryAdapter adapter, JSONObject lottery, byte kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.lottery = lottery;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                Intent intent = new Intent(adapter.context, SelectedLotteryActivity.class);
                // optString turns a missing key into an empty string, so every extra is present
                // even when the server left a field out.
                intent.putExtra("TITLE", lottery.optString("lottery_title"));
                intent.putExtra("LID", lottery.optString("lottery_id"));
                intent.putExtra("TIME", lottery.optString("lottery_time"));
                intent.putExtra("PRIZE", lottery.optString("lottery_prize"));
                intent.putExtra("ENTRYFEE", lottery.optString("lottery_fees"));
                intent.putExtra("ABOUT", lottery.optString("lottery_rules"));
                // Passed as the server's text, for example "true" for a joined lottery.
                intent.putExtra("JOINED", lottery.optString("join_status"));
                adapter.context.startActivity(intent);
                break;
        }
    }
}
