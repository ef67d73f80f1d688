package com.di.battlemaniaV5.ui.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.di.battlemaniaV5.utils.LoadingDialog;
import org.json.JSONArray;

public class OngoingLotteryFragment extends Fragment {
    public Context context;
    public TextView emptyText;
    public LoadingDialog loadingDialog;
    public Resources resources;
    public SwipeRefreshLayout swipeRefresh;

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray p0) {
    }

    public void refresh() {
    }
}
