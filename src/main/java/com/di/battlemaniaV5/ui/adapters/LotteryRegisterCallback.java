package com.di.battlemaniaV5.ui.adapters;

public class LotteryRegisterCallback {
    public LotteryAdapter adapter;
}
