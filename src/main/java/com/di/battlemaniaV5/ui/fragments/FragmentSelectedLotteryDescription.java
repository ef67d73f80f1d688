/*
 * Shows one lottery's details, filling text views from the hosting activity's intent extras with
 * labels from a locale-adjusted context. The about text is rendered from HTML and its links can be
 * tapped.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LocaleHelper;

public class FragmentSelectedLotteryDescription extends Fragment {

    public TextView lotteryTitleView;
    public TextView lotteryTimeView;
    public TextView lotteryPlayForView;
    public TextView lotteryFeeView;
    public TextView aboutLotteryView;
    public TextView aboutLotteryTitleView;
    /**
     * Resources taken from the context that LocaleHelper.setLocale returns, so every label below
     * comes from that context's configuration.
     */
    public Resources resources;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_selectedlottery_description, container, false);

        resources = LocaleHelper.setLocale(getContext()).getResources();
        lotteryTitleView = view.findViewById(R.id.lotterytitledesc);
        lotteryTimeView = view.findViewById(R.id.lotterytimedesc);
        lotteryPlayForView = view.findViewById(R.id.lotteryplayfordesc);
        lotteryFeeView = view.findViewById(R.id.lotteryfeedesc);
        aboutLotteryView = view.findViewById(R.id.aboutlottery);
        aboutLotteryTitleView = view.findViewById(R.id.aboutlotterytitleid);

        // Values come from the host activity's intent rather than fragment arguments, so that
        // activity must be started with these keys; a missing key yields null.
        Intent intent = getActivity().getIntent();
        String lotteryTitle = intent.getStringExtra("TITLE");
        String lotteryID = intent.getStringExtra("LID");
        String lotteryTime = intent.getStringExtra("TIME");
        String lotteryPrize = intent.getStringExtra("PRIZE");
        String lotteryFee = intent.getStringExtra("ENTRYFEE");
        String aboutLottery = intent.getStringExtra("ABOUT");

        aboutLotteryTitleView.setText(resources.getString(R.string.about_lottery));
        // StringBuilder appends a null title or ID as the text "null"; for title "Weekly" and ID
        // "12" this gives "Weekly <lottery label> #12".
        lotteryTitleView.setText(new StringBuilder().append(lotteryTitle).append(" ").append(resources.getString(R.string.lottery)).append(" #").append(lotteryID).toString());
        // The newline puts each value on the line under its label.
        lotteryTimeView.setText(resources.getString(R.string.result_on) + "\n" + lotteryTime);
        lotteryPlayForView.setText(resources.getString(R.string.play_for) + "\n" + lotteryPrize);
        lotteryFeeView.setText(resources.getString(R.string.fees) + "\n" + lotteryFee);
        // HTML markup becomes styled text, and link spans in it only respond to taps because of
        // the movement method set next.
        aboutLotteryView.setText(Html.fromHtml(aboutLottery));
        aboutLotteryView.setClickable(true);
        aboutLotteryView.setMovementMethod(LinkMovementMethod.getInstance());

        return view;
    }
}
