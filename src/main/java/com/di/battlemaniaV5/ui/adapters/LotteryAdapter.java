/*
 * Binds each JSON lottery to a lottery_row card showing title, time, prize and fee. With results
 * true, the status line names the winner. Otherwise it shows registered with a dimmed card, or a
 * register control wired to LotteryRegisterCallback. Every card opens SelectedLotteryActivity
 * through LotteryCardClickListener. The loading dialog is shared with the register callback.
 */
package com.di.battlemaniaV5.ui.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/** Lottery cards: a tap opens the lottery; on an ongoing one the status registers the member, on a result it names the winner. */
public class LotteryAdapter extends RecyclerView.Adapter<LotteryAdapter.MyViewHolder> {
    public Context context;
    public LoadingDialog loadingDialog;
    /**
     * Resources of the locale-set context, used for every label here.
     */
    public Resources localizedResources;
    public final JSONArray lotteries;
    /**
     * True to show winners instead of registration.
     */
    public final boolean results;

    public LotteryAdapter(Context context, JSONArray lotteries, boolean results) {
        this.context = context;
        this.lotteries = lotteries;
        this.results = results;
        loadingDialog = new LoadingDialog(context);
        localizedResources = LocaleHelper.setLocale(context).getResources();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.lottery_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // optJSONObject gives null for a non-object entry or a position past the end.
        JSONObject lottery = lotteries.optJSONObject(position);
        String id = lottery.optString("lottery_id");
        // For a lottery titled "Weekly" with id 12, the title reads "Weekly", then the localized
        // lottery word, then "#12".
        holder.titleText.setText(lottery.optString("lottery_title") + " " + localizedResources.getString(R.string.lottery) + " #" + id);
        // Two lines: the result time, then prize and fee separated by three spaces.
        holder.infoText.setText(localizedResources.getString(R.string.result_on) + ": " + lottery.optString("lottery_time") + "\n"
                + localizedResources.getString(R.string.play_for) + ": " + lottery.optString("lottery_prize") + "   "
                + localizedResources.getString(R.string.fees) + ": " + lottery.optString("lottery_fees"));
        if (results) {
            holder.statusText.setText(localizedResources.getString(R.string.won_by) + " " + lottery.optString("won_by"));
        } else if ("true".equals(lottery.optString("join_status"))) {
            holder.statusText.setText(localizedResources.getString(R.string.registered));
            // The dimmed colour marks a card that is already registered.
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.newdisablegreen));
        } else {
            holder.statusText.setText(localizedResources.getString(R.string.register));
            holder.statusText.setOnClickListener(new LotteryRegisterCallback(this, holder, id));
        }
        // The whole JSON object is passed, so the screen that opens gets all its fields.
        holder.cardView.setOnClickListener(new LotteryCardClickListener(this, lottery, (byte) 0));
    }

    @Override
    public int getItemCount() {
        return lotteries.length();
    }

    /**
     * Holds the card and its three text views, looked up once per inflated row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView statusText;
        public TextView titleText;
        public TextView infoText;

        public MyViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.lotterycard);
            statusText = itemView.findViewById(R.id.lotterystatus);
            titleText = itemView.findViewById(R.id.lotterytitle);
            infoText = itemView.findViewById(R.id.lotteryinfo);
        }
    }
}
