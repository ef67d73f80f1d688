package com.di.battlemaniaV5.ui.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import org.json.JSONArray;

public class ResultFragment extends Fragment {
    public Context context;
    public View loadingView;
    public Resources localizedResources;
    public TextView noMatchText;
    public SwipeRefreshLayout swipeRefreshLayout;

    public void JSON_PARSE_DATA_AFTER_WEBCALL(String p0, JSONArray p1) {
    }

    public void refresh() {
    }
}
