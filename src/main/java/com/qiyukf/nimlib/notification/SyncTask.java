/*
 * A Runnable that does one of two jobs, chosen by which constructor set mode. Mode 0 forwards its
 * fields to MessageNotifier.notifyMessage. Mode 1 runs a clean-up step and then an upload for a
 * transport context through the d8.g object. It does the upload directly when a network is
 * connected and through its f field when none is, and asks for a later attempt if synchronization
 * fails.
 */
package com.qiyukf.nimlib.notification;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import com.qiyukf.nimlib.session.SessionMessage;
import com.lanmevia.i18n.app.ui.ranking.RankingAction;

public final class SyncTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Object session;
    public final Object payload;
    public final int retryCount;

    /**
     * Sets mode 0; here target, session and payload are the notifier, message and string that run
     * passes to notifyMessage.
     */
    public SyncTask(MessageNotifier target, SessionMessage session, String payload, int retryCount) {
        mode = 0;
        this.target = target;
        this.session = session;
        this.payload = payload;
        this.retryCount = retryCount;
    }

    @Override
    public final void run() {
        switch (mode) {
            // The fields are cast back to the types the mode-0 constructor stored, and retryCount
            // is passed on unchanged.
            case 0: MessageNotifier.notifyMessage((MessageNotifier) target, (SessionMessage) session, (String) payload, retryCount); return;
            default: {
                x7.j_2 transportContext = (x7.j_2) session;
                int attempt = retryCount;
                Runnable callback = (Runnable) payload;
                d8.g uploader = (d8.g) target;
                f8.b_2 guard = uploader.f;
                try {
                    e8.d_2 eventStore = uploader.c;
                    RankingAction cleanUp = new RankingAction(eventStore, 8);
                    ((e8.i_2) guard).g(cleanUp);
                    // Reads the active network from the system connectivity service; a missing
                    // network and a disconnected one are treated the same way.
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.a.getSystemService("connectivity"))
                            .getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        uploader.a(transportContext, attempt);
                        return;
                    }
                    // With no connected network, d8.e_2 is built from the same context and attempt
                    // and run through the f field instead of calling uploader.a.
                    d8.e_2 upload = new d8.e_2(uploader, transportContext, attempt);
                    ((e8.i_2) guard).g(upload);
                } catch (SynchronizationException e) {
                    // On SynchronizationException the attempt number is raised by one before it is
                    // handed on. For example, attempt 2 is passed on as 3, with false as the third
                    // argument.
                    d8.c_2 scheduler = uploader.d;
                    attempt++;
                    scheduler.a(transportContext, attempt, false);
                } finally {
                    // Runs after success, after the early return on a connected network, and after
                    // the exception path, so the callback is called exactly once on each of these
                    // paths.
                    callback.run();
                }
                return;
            }
        }
    }

    /**
     * Sets mode 1. Here payload is the callback Runnable, and the argument order (retry count
     * before payload) tells it apart from the mode-0 constructor.
     */
    public SyncTask(d8.g target, x7.j_2 session, int retryCount, Runnable payload) {
        mode = 1;
        this.target = target;
        this.session = session;
        this.retryCount = retryCount;
        this.payload = payload;
    }

}
