package com.di.battlemaniaV5.utils;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.di.battlemaniaV5.ui.activities.OfflinePaymentActivity;
import com.squareup.picasso.Picasso;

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
        Executors.newSingleThreadExecutor().execute(() -> {
            try {
                BitmapDrawable image = new BitmapDrawable(activity.getResources(), Picasso.get().load(source).get());
                activity.runOnUiThread(() -> {
                    holder.addLevel(1, 1, image);
                    holder.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
                    holder.setLevel(1);
                    textView.setText(textView.getText());
                });
            } catch (Exception ignored) {
            }
        });
        return holder;
    }
}
