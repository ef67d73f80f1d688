package com.di.battlemaniaV5.ui.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.UserLocalStore;

public class MeFragment extends Fragment {
    public Context context;
    public LoadingDialog loadingDialog;
    public String profileImage;
    public ImageView profileImageView;
    public Resources resources;
    public String shareDescription;
    public TextView totalKillText;
    public TextView totalMatchText;
    public TextView totalWinText;
    public UserLocalStore userLocalStore;
    public TextView userNameText;
    public TextView versionText;
    public TextView walletBalanceText;

    public boolean isDecimal(String p0) {
        return false;
    }
}
