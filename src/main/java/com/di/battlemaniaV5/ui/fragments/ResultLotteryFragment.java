package com.di.battlemaniaV5.ui.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.di.battlemaniaV5.utils.LoadingDialog;
import org.json.JSONArray;

public class ResultLotteryFragment extends Fragment {
    public Context context;
    public LoadingDialog loadingDialog;
    public TextView noResultText;
    public Resources resources;
    public SwipeRefreshLayout swipeRefreshLayout;

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray p0) throws org.json.JSONException {
    }

    public void refresh() {
    }
}
