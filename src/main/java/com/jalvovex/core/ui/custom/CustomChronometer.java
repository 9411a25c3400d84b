package com.jalvovex.core.ui.custom;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * A chronometer whose elapsed time can be set and read in milliseconds, running or stopped.
 */
public class CustomChronometer extends Chronometer {

    /** Elapsed time while stopped; while running it is read from the base. */
    private long msElapsed;
    private boolean running;

    public CustomChronometer(Context context) {
        super(context);
    }

    public CustomChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the given elapsed time; a running chronometer keeps counting on from it. */
    public void setMsElapsed(int ms) {
        msElapsed = ms;
        setBase(SystemClock.elapsedRealtime() - ms);
    }

    public long getMsElapsed() {
        return running ? SystemClock.elapsedRealtime() - getBase() : msElapsed;
    }

    /** Stops and shows zero. */
    public void resetChronometer() {
        stop();
        setMsElapsed(0);
    }

    @Override
    public void start() {
        setBase(SystemClock.elapsedRealtime() - getMsElapsed());
        running = true;
        super.start();
    }

    @Override
    public void stop() {
        msElapsed = getMsElapsed();
        running = false;
        super.stop();
    }
}
