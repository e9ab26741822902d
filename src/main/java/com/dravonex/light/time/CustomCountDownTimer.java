package com.dravonex.light.time;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main thread that is started for a given time, can be paused where it stands
 * and stopped back to its full time.
 */
public abstract class CustomCountDownTimer {
    private final long millisInFuture;
    private final long interval;
    private long endTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Measured against elapsedRealtime, so a late tick or a wall-clock change does not
            // move the end.
            long remaining = endTime - SystemClock.elapsedRealtime();
            if (remaining <= 0) {
                onFinish();
                return;
            }
            onTick(remaining);
            // the next tick falls on the next whole interval left, however late this one ran
            long delay = remaining % interval;
            // With 4,300 ms left and a 1,000 ms interval, the wait is 300 ms, landing on 4,000.
            handler.postDelayed(this, delay == 0 ? interval : delay);
        }
    };

    public CustomCountDownTimer(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /** Runs for time milliseconds from now, ticking every interval. */
    public void startByTime(long time) {
        handler.removeCallbacks(tick);
        endTime = SystemClock.elapsedRealtime() + time;
        // The first tick runs at once, so the display updates as soon as the timer starts.
        tick.run();
    }

    public void pause() {
        // Nothing is remembered here; callers resume with startByTime and their own time left.
        handler.removeCallbacks(tick);
    }

    /** Ends the run and shows the full time again. */
    public void stop() {
        handler.removeCallbacks(tick);
        // onFinish is not called.
        onTick(millisInFuture);
    }
}
