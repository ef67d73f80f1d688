package com.di.battlemaniaV5.ui.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.di.battlemaniaV5.utils.LoadingDialog;
import org.json.JSONArray;

public class UpcomingFragment extends Fragment {
    public Context context;
    public LoadingDialog loadingDialog;
    public View loadingView;
    public TextView noMatchText;
    public Resources resources;
    public SwipeRefreshLayout swipeRefreshLayout;

    public void JSON_PARSE_DATA_AFTER_WEBCALL(String p0, JSONArray p1, String p2) {
    }

    public void refresh() {
    }
}
