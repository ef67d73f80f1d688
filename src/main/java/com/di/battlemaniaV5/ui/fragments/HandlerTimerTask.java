/*
 * Bridges a Timer to a Handler: each timer tick posts the task, so it runs on the handler's Looper
 * thread rather than on the timer thread.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.os.Handler;

import java.util.TimerTask;

public final class HandlerTimerTask extends TimerTask {
    public final Handler handler;
    public final androidx.core.widget.b task;

    public HandlerTimerTask(Handler handler, androidx.core.widget.b task)
    {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public final void run() {
        handler.post(task);
    }
}
