package com.di.battlemaniaV5.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.di.battlemaniaV5.models.LudoLivematchData;
import com.di.battlemaniaV5.utils.LoadingDialog;

import java.util.List;

public class LudoMychallengelistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LoadingDialog loadingDialog;

    public LudoMychallengelistAdapter(Context context, List<LudoLivematchData> list, FragmentActivity activity) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public void refresh() {
    }
}
