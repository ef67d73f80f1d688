package com.di.battlemaniaV5.ui.fragments;

import android.content.Context;
import android.content.res.Resources;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.di.battlemaniaV5.utils.LoadingDialog;

public class FragmentSelectedTournamentDescription extends Fragment {
    public Context context;
    public LoadingDialog loadingDialog;
    public String packageName;
    public Resources resources;
    public String roomId;

    public void openApplication(FragmentActivity p0, String p1) {
    }
}
