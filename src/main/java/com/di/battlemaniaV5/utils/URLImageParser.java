/*
 * Supplies Html.ImageGetter drawables that start empty and fill in later. Each getDrawable call
 * returns a new LevelListDrawable at once and hands it, with the source, to a URLImageLoadTask on
 * its own single-thread executor. That task downloads the image, then updates the drawable and the
 * TextView on the main thread.
 */
package com.di.battlemaniaV5.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.di.battlemaniaV5.ui.activities.OfflinePaymentActivity;

import java.util.concurrent.Executors;

/** Loads the images of an HTML text off the main thread and redraws the text once each arrives. */
public final class URLImageParser implements Html.ImageGetter {
    private final TextView textView;
    private final OfflinePaymentActivity activity;

    public URLImageParser(TextView textView, OfflinePaymentActivity activity) {
        this.textView = textView;
        this.activity = activity;
    }

    @Override
    public Drawable getDrawable(String source) {
        LevelListDrawable holder = new LevelListDrawable();
        Executors.newSingleThreadExecutor().execute(new URLImageLoadTask(activity, textView, holder, source, null));
        return holder;
    }
}
