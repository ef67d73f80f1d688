package com.di.battlemaniaV5.ui.fragments;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.di.battlemaniaV5.models.LudoLivematchData;
import com.di.battlemaniaV5.ui.adapters.LudoMychallengelistAdapter;
import com.di.battlemaniaV5.utils.LoadingDialog;
import java.util.List;
import org.json.JSONArray;

public class MyContestLudoFragment extends Fragment {
    public JSONArray challengeArray;
    public List<LudoLivematchData> challengeList;
    public View emptyView;
    public String gameId;
    public JSONArray liveChallengeArray;
    public LoadingDialog loadingDialog;
    public int longPollDelay;
    public Handler longPollHandler;
    public Runnable longPollTask;
    public LudoMychallengelistAdapter ludoAdapter;
    public RecyclerView recyclerView;
    public EditText searchEditText;
    public long shortPollDelay;
    public Handler shortPollHandler;
    public Runnable shortPollTask;

    public void JSON_PARSE_DATA_AFTER_WEBCALL() {
    }
}
