package com.di.battlemaniaV5.utils;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.widget.TextView;

/** On the main thread: puts a downloaded image into its placeholder and redraws the text. */
public final class URLImageShowTask implements Runnable {
    public final TextView textView;
    public final LevelListDrawable holder;
    public final BitmapDrawable image;

    public URLImageShowTask(TextView textView, LevelListDrawable holder, BitmapDrawable image) {
        this.textView = textView;
        this.holder = holder;
        this.image = image;
    }

    @Override
    public void run() {
        holder.addLevel(1, 1, image);
        holder.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        holder.setLevel(1);
        textView.setText(textView.getText());
    }
}
