/*
 * Wraps report payloads in a TransportRequest with Priority.HIGHEST and hands them to a
 * TransportBackend, each paired with a ReportCallback. It keeps a rate that stays between 0 and
 * 100 as updateRate moves it. The queue backs a single-thread executor whose capacity comes from
 * the settings passed in. Reports enqueued within two seconds of construction ask their callback
 * to wait.
 */
package app.vip.support;

import android.os.SystemClock;

import com.google.android.datatransport.Priority;

import com.elritix.data.useraction.UserActionWrapper;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import event.EventPayload;

import backend.TransportBackend;

import transport.TransportRequest;

import callback.ResultCallback;

public final class RateLimiter {
    public final double maxBurst;
    public final double refillFactor;
    public final TransportBackend transport;
    public final ThreadPoolExecutor executor;
    public final UserActionWrapper userActionRecorder;
    public final int queueCapacity;
    public final long startTimeMs;
    public final ArrayBlockingQueue queue;
    public int rate;
    public long lastUpdateMs;
    public final long intervalMs;

    // Raises the rate while the queue is full and lowers it otherwise, one step per elapsed interval.
    public int updateRate() {
        int elapsedMs;

        if (this.lastUpdateMs == 0L) this.lastUpdateMs = System.currentTimeMillis();
        // delta counts whole intervals since the last change, and lastUpdateMs moves only when
        // rate changes, so time keeps adding up across calls that leave rate alone. Example: rate
        // 3 with two intervals elapsed gives 5 on a full queue and 1 otherwise. intervalMs must be
        // nonzero, since long division by zero throws.
        int delta = (int) ((System.currentTimeMillis() - this.lastUpdateMs) / this.intervalMs);

        if (this.queue.size() == this.queueCapacity) {
            elapsedMs = Math.min(100, this.rate + delta);
        } else {
            elapsedMs = Math.max(0, this.rate - delta);
        }

        if (this.rate != elapsedMs) {
            this.rate = elapsedMs;
            this.lastUpdateMs = System.currentTimeMillis();
        }
        return elapsedMs;
    }

    public void enqueueReport(com.google.firebase.crashlytics.internal.common.a_2 report, ResultCallback resultCallback) {
        boolean urgent = SystemClock.elapsedRealtime() - this.startTimeMs < 2000L;
        EventPayload payload = report.a;

        TransportRequest request = new TransportRequest(payload, Priority.HIGHEST, null);
        ReportCallback callback = new ReportCallback(this, resultCallback, urgent, report);
        this.transport.schedule(request, callback);
    }

    public RateLimiter(TransportBackend transport, com.google.firebase.crashlytics.internal.settings.a_2 settings, UserActionWrapper userActionRecorder) {
        double refillRate = settings.d;
        long periodMs = settings.f * 1000L;
        this.maxBurst = refillRate;
        this.refillFactor = settings.e;
        this.intervalMs = periodMs;
        this.transport = transport;
        this.userActionRecorder = userActionRecorder;
        this.startTimeMs = SystemClock.elapsedRealtime();
        // The cast truncates, so 4.7 becomes a capacity of 4; ArrayBlockingQueue rejects a
        // capacity below 1.
        this.queueCapacity = (int) this.maxBurst;
        this.queue = new ArrayBlockingQueue(this.queueCapacity);
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, this.queue);
        this.rate = 0;
        this.lastUpdateMs = 0L;
    }
}
