/*
 * Completes one scheduled report send: a scheduling error goes to the ResultCallback's onError,
 * while success leads to onResult with the original request. When waitForFlush is set, success
 * first starts a separate thread running a RunnableTask for the RateLimiter. It then blocks the
 * calling thread for up to two seconds on a latch handed to that task.
 */
package app.vip.support;

import com.google.firebase.crashlytics.internal.common.y_2;

import callback.ResultCallback;

import dispatch.RunnableTask;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import transport.ScheduleCallback;

public final class ReportCallback implements ScheduleCallback {
    public final RateLimiter rateLimiter;
    public final ResultCallback callback;
    public final boolean waitForFlush;
    public final com.google.firebase.crashlytics.internal.common.a_2 request;

    public ReportCallback(RateLimiter rateLimiter, ResultCallback callback, boolean waitForFlush, com.google.firebase.crashlytics.internal.common.a_2 request) {
        this.rateLimiter = rateLimiter;
        this.callback = callback;
        this.waitForFlush = waitForFlush;
        this.request = request;
    }

    @Override
    public void onScheduled(Exception exception) {
        RateLimiter rateLimiter = this.rateLimiter;
        ResultCallback callback = this.callback;
        boolean waitForFlush = this.waitForFlush;
        com.google.firebase.crashlytics.internal.common.a_2 request = this.request;
        // Returning here keeps onResult from firing for a failed schedule.
        if (exception != null) {
            callback.onError(exception);
            return;
        }
        if (waitForFlush) {
            CountDownLatch latch = new CountDownLatch(1);
            new Thread(new RunnableTask(rateLimiter, 9, latch)).start();
            TimeUnit unit = TimeUnit.SECONDS;
            ExecutorService executor = y_2.a;
            boolean interrupted = false;
            // Waits up to two seconds for the latch, restoring the interrupt flag afterwards.
            try {
                try {
                    long duration = unit.toNanos(2L);
                    long end = System.nanoTime() + duration;
                    while (true) {
                        try {
                            // The boolean from await is ignored, so onResult runs the same way
                            // whether the latch reached zero or the wait timed out. After an
                            // interrupt the wait resumes with only the time left until end, so the
                            // total never exceeds two seconds.
                            latch.await(duration, TimeUnit.NANOSECONDS);
                            break;
                        } catch (InterruptedException ignored) {
                            interrupted = true;
                            duration = end - System.nanoTime();
                        }
                    }
                } finally {
                    if (interrupted) Thread.currentThread().interrupt();
                }
            } catch (Throwable throwable) {
                if (interrupted) Thread.currentThread().interrupt();
                throw throwable;
            }
        }
        callback.onResult(request);
    }
}
