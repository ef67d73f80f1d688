package com.di.battlemaniaV5.ui.fragments;

import android.content.Context;
import android.view.View;
import androidx.fragment.app.Fragment;
import org.json.JSONArray;

public class FragmentSelectedTournamentJoinedeMember extends Fragment {
    public Context context;
    public View emptyView;

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray p0) {
    }
}
