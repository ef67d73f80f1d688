// Stand-in for Cashfree PG UI's UPISeamlessAdapter (not served; n and b() are R8-renamed): lists UPI
// apps, the first four unless n (show all) is set; b() recounts the shown rows.
package com.cashfree.pg.ui.hidden.seamless.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class UPISeamlessAdapter extends RecyclerView.Adapter<UPISeamlessAdapter.Holder> {
    private final List<String> appNames;
    public boolean n;
    private int shown;

    public UPISeamlessAdapter(List<String> appNames) {
        this.appNames = appNames;
        b();
    }

    public void b() {
        shown = n ? appNames.size() : Math.min(4, appNames.size());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((TextView) holder.itemView).setText(appNames.get(position));
    }

    @Override
    public int getItemCount() {
        return shown;
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }
}
