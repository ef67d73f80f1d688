package com.di.battlemaniaV5.ui.fragments;

import android.content.Context;
import androidx.fragment.app.Fragment;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.UserLocalStore;

public class EarnFragment extends Fragment {
    public Context context;
    public String shareText;
    public CurrentUser user;
    public UserLocalStore userLocalStore;
}
