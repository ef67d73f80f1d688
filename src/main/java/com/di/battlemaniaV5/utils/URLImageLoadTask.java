/*
 * Loads one image for HTML text in two passes of the same class. Built with a null image, run
 * downloads the source through Picasso and posts a second instance carrying the result to the
 * activity's main thread. Built with an image, run puts it into the placeholder and makes the
 * TextView lay out again.
 */
package com.di.battlemaniaV5.utils;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.widget.TextView;

import com.di.battlemaniaV5.ui.activities.OfflinePaymentActivity;
import com.squareup.picasso.Picasso;

/** Without an image, downloads one image of the HTML text off the main thread; with it, shows it on the main thread. */
public final class URLImageLoadTask implements Runnable {
    public final OfflinePaymentActivity activity;
    public final TextView textView;
    public final LevelListDrawable holder;
    public final String source;
    public final BitmapDrawable image;

    public URLImageLoadTask(OfflinePaymentActivity activity, TextView textView, LevelListDrawable holder, String source, BitmapDrawable image) {
        this.activity = activity;
        this.textView = textView;
        this.holder = holder;
        this.source = source;
        this.image = image;
    }

    @Override
    public void run() {
        if (image != null) {
            holder.addLevel(1, 1, image);
            // A new LevelListDrawable has empty bounds, so the image's intrinsic size is set here.
            // Level 1 then selects the image.
            holder.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
            holder.setLevel(1);
            // Setting the same text again makes the TextView measure and draw its image spans
            // anew.
            textView.setText(textView.getText());
            return;
        }
        // Picasso's get() blocks, so this branch must run off the main thread. Any failure leaves
        // the placeholder empty.
        try {
            BitmapDrawable image = new BitmapDrawable(activity.getResources(), Picasso.get().load(source).get());
            activity.runOnUiThread(new URLImageLoadTask(activity, textView, holder, source, image));
        } catch (Exception ignored) {
        }
    }
}
