/*
 * Schedules a one-shot callback that runs once after a set delay unless it is cancelled first.
 * Callers set the delay and listener, then call start, which builds a fresh task and Timer; stop
 * cancels both and clears the fields. If no listener is set when the delay elapses, the task does
 * nothing.
 */
package com.dordavo.octanesdk;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Used internally to implement the keepalive timeout.
 */
public class KeepaliveTimer {
    private long delayMsec;
    private Timer keepaliveTimer;
    private KeepaliveTimeoutListener timeoutListener;
    private TimerTask keepaliveTimerTask;

    /**
     * Constructor
      */
    public KeepaliveTimer() {
    }

    /**
     * The delay in milliseconds is read only by start, so a change takes effect at the next start
     * and not on a timer already running.
     */
    public void setInterval(long delayMsec) {
        this.delayMsec = delayMsec;
    }

    protected void setKeepaliveTimeoutListener(
            KeepaliveTimeoutListener listener) {
        timeoutListener = listener;
    }

    /**
     * Starts the timer
     */
    public void start() {
        keepaliveTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (timeoutListener != null)
                    timeoutListener.onKeepaliveTimeout();
            }
        };

        keepaliveTimer = new Timer();
        keepaliveTimer.schedule(keepaliveTimerTask, delayMsec);
    }

    /**
     * Stops the timer
     */
    public void stop() {
        if (null != keepaliveTimer)
        {
            keepaliveTimer.cancel();
            keepaliveTimer = null;
        }
        if (null != keepaliveTimerTask) {
            keepaliveTimerTask.cancel();
            keepaliveTimerTask = null;
        }
    }
}
