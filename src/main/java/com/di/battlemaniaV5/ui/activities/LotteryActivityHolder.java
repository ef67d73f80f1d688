package com.di.battlemaniaV5.ui.activities;

public class LotteryActivityHolder {
    public SelectedLotteryActivity activity;
}
