/*
 * Runs a task repeatedly on a background timer thread after a first delay. start and stop can be
 * called repeatedly, and a new timer is created each time the task is started again.
 */
package com.drasano.bluetoothlibrary.util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时任务
 */
public class MyTimeTask {

    private final long period;
    private final long delay;
    /**
     * Never scheduled directly; each start wraps it in a new TimerTask, because a TimerTask
     * instance can be scheduled only once.
     */
    private final TimerTask task;
    private Timer timer;

    /**
     * @param period 间隔(毫秒)
     * @param delay  首次延时(毫秒)
     * @param task   任务
     */
    public MyTimeTask(long period, long delay, TimerTask task) {
        this.period = period;
        this.delay = delay;
        this.task = task;
    }

    public MyTimeTask start() {
        if (timer == null) {
            // A daemon timer thread, so it does not keep the process alive; the task runs on that
            // thread, not on the main thread.
            timer = new Timer(true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    task.run();
                }
            }, delay, period);
        }
        return this;
    }

    public void stop() {
        if (timer != null) {
            // Cancels future runs; a run already in progress finishes. Setting timer to null lets
            // start create a new timer.
            timer.cancel();
            timer = null;
        }
    }

    public boolean isruning() {
        return timer != null;
    }
}
