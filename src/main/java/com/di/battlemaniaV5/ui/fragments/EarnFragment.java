/*
 * Builds the Earn page and fetches its data once per view creation. onCreateView wires the share
 * and wallet buttons to EarnClickListener and the four earn entries to EarnOpenClickListener,
 * shows the loading dialog, and queues a request to the api base plus earn. EarnResponseListener
 * then sets shareText, fills the description and referral count, and dismisses the dialog. The
 * listeners receive this fragment and work through its public fields.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

/** The Earn page: the server's refer-and-earn texts and referral count, sharing, and the ways to earn. */
public class EarnFragment extends Fragment {
    public Context context;
    public TextView descriptionText;
    public LoadingDialog loadingDialog;
    public TextView referralsText;
    public Resources resources;
    /**
     * Starts empty and stays empty until the earn response sets it.
     */
    public String shareText = "";
    public CurrentUser user;
    public UserLocalStore userLocalStore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_earn, container, false);
        // Set first because the resources, the store and the listeners below all need it; it is
        // only assigned here, so the listeners rely on onCreateView having run.
        context = getActivity();
        // Resources of the context after LocaleHelper applies the locale, so the strings and the
        // api base come from the chosen language.
        resources = LocaleHelper.setLocale(context).getResources();
        userLocalStore = new UserLocalStore(context);
        user = userLocalStore.getLoggedInUser();
        descriptionText = view.findViewById(R.id.earndescription);
        referralsText = view.findViewById(R.id.earnreferrals);
        view.findViewById(R.id.earnshare).setOnClickListener(new EarnClickListener(this, (byte) 0));
        view.findViewById(R.id.earnwallet).setOnClickListener(new EarnClickListener(this, (byte) 1));
        view.findViewById(R.id.earnwatch).setOnClickListener(new EarnOpenClickListener(this, (byte) 0));
        view.findViewById(R.id.earnrefer).setOnClickListener(new EarnOpenClickListener(this, (byte) 1));
        view.findViewById(R.id.earnlottery).setOnClickListener(new EarnOpenClickListener(this, (byte) 2));
        view.findViewById(R.id.earnshop).setOnClickListener(new EarnOpenClickListener(this, (byte) 3));
        // Created before the request is queued because the response listener dismisses this same
        // instance.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        Volley.newRequestQueue(context.getApplicationContext()).add(new EarnHeadersRequest(this,
                resources.getString(R.string.api) + "earn", new EarnResponseListener(this), new VolleyCallbackHandler((byte) 0)));
        return view;
    }
}
