package com.di.battlemaniaV5.utils;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.widget.TextView;

import com.di.battlemaniaV5.ui.activities.OfflinePaymentActivity;
import com.squareup.picasso.Picasso;

/** Off the main thread: downloads one image of the HTML text, then URLImageShowTask shows it on the main thread. */
public final class URLImageLoadTask implements Runnable {
    public final OfflinePaymentActivity activity;
    public final TextView textView;
    public final LevelListDrawable holder;
    public final String source;

    public URLImageLoadTask(OfflinePaymentActivity activity, TextView textView, LevelListDrawable holder, String source) {
        this.activity = activity;
        this.textView = textView;
        this.holder = holder;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            BitmapDrawable image = new BitmapDrawable(activity.getResources(), Picasso.get().load(source).get());
            activity.runOnUiThread(new URLImageShowTask(textView, holder, image));
        } catch (Exception ignored) {
        }
    }
}
