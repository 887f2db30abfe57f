/*
 * Main-thread task that passes an album list to onMediaResult on the callback of a MediaLoadState
 * held weakly in callerRef.b. It does nothing if that state was collected or has no callback.
 */
package app.media;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import io.reactivex.internal.operators.completable.e_2;

import app.picker.MediaLoadCallback;
import app.picker.MediaLoadState;

public final class MediaResultRunnable implements Runnable {
    public final e_2 callerRef;
    public final ArrayList items;

    public MediaResultRunnable(e_2 callerRef, ArrayList items) {
        this.callerRef = callerRef;
        this.items = items;
    }

    @Override
    public final void run() {
        MediaLoadState state = (MediaLoadState) ((WeakReference) this.callerRef.b).get();
        if (state != null) {
            Object callback = state.callback;
            if (callback != null) {
                ((MediaLoadCallback) callback).onMediaResult(this.items);
            }
        }
    }
}
