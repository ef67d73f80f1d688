package com.di.battlemaniaV5.ui.fragments;

import android.content.Context;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.di.battlemaniaV5.utils.UserLocalStore;

public class PlayFragment extends Fragment {
    public Context context;
    public RecyclerView.Adapter listAdapter;
    public LinearLayout listLayout;
    public UserLocalStore userLocalStore;

    public void refreshList() {
    }

    public void selectSection(int p0) {
    }
}
