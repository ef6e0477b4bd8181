/*
 * Drives a periodic callback with a main-looper Handler rather than a thread, so actions run on
 * the UI thread. Each timer holds at most one task. interval cancels the previous task before
 * scheduling, and cancel removes the pending post so no further tick runs.
 */
package com.elvora.yiru.project.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Repeating timer on the main thread. interval() calls the action with 0, 1, 2, ... once every
 * period, the first call one period after the start, until cancel().
 */
public class RxTimer {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mTask;

    public interface RxAction {
        void action(long number);
    }

    public void interval(long milliseconds, RxAction action) {
        cancel();
        mTask = new Runnable() {
            // The counter lives inside the Runnable, so each new interval call starts again at 0.
            private long number = 0;

            @Override
            public void run() {
                // The next tick is posted first, so an action that calls cancel() stops it.
                mHandler.postDelayed(this, milliseconds);
                if (action != null) {
                    action.action(number++);
                }
            }
        };
        // The first run is delayed by one period. With 1000 ms, the action sees 0 at 1 s, 1 at 2
        // s, and so on.
        mHandler.postDelayed(mTask, milliseconds);
    }

    public void cancel() {
        if (mTask != null) {
            mHandler.removeCallbacks(mTask);
            mTask = null;
        }
    }
}
