package com.di.battlemaniaV5.ui.fragments;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.di.battlemaniaV5.utils.LoadingDialog;
import org.json.JSONArray;

public class ResultLudoFragment extends Fragment {
    public JSONArray challengeArray;
    public View emptyView;
    public LoadingDialog loadingDialog;
    public RecyclerView recyclerView;
    public JSONArray results;
    public long searchDelay;
    public EditText searchEdit;
    public Handler searchHandler;
    public Runnable searchRunnable;
    public String searchText;
    public int statusDelay;
    public Handler statusHandler;
    public Runnable statusRunnable;

    public void JSON_PARSE_DATA_AFTER_WEBCALL() {
    }
}
