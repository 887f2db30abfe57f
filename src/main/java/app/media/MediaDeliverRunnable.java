/*
 * Main-thread task that hands a list of loaded media and a total to the callback of a weakly held
 * MediaLoadState, then updates that state. If the state has already been collected, it does
 * nothing.
 */
package app.media;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.picker.MediaLoadCallback;
import app.picker.MediaLoadState;

import restore.TaskHolder;

public final class MediaDeliverRunnable implements Runnable {
    public final TaskHolder holder;
    public final ArrayList items;
    public final int mode;
    public final int total;

    public MediaDeliverRunnable(TaskHolder holder, ArrayList items, int total, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.items = items;
        this.total = total;
    }

    @Override
    public final void run() {
        // Both branches run identical steps, so mode 0 from images and mode 1 from videos behave
        // the same.
        switch (this.mode) {
            case 0: {
                ArrayList items = this.items;
                // holder.payload must be a WeakReference to a MediaLoadState, or these casts
                // throw.
                MediaLoadState state = (MediaLoadState) ((WeakReference) this.holder.payload).get();
                if (state != null) {
                    Object callback = state.callback;
                    int total = this.total;
                    if (callback != null) {
                        ((MediaLoadCallback) callback).onMediaDelivered(items, total);
                    }
                    // progress is total divided by 1000 with integer truncation, so 2500 gives 2.
                    // loading is cleared even when no callback is set.
                    state.progress = total / 1000;
                    state.loading = false;
                    return;
                }
                return;
            }
            default: {
                ArrayList items = this.items;
                MediaLoadState state = (MediaLoadState) ((WeakReference) this.holder.payload).get();
                if (state != null) {
                    Object callback = state.callback;
                    int total = this.total;
                    if (callback != null) {
                        ((MediaLoadCallback) callback).onMediaDelivered(items, total);
                    }
                    state.progress = total / 1000;
                    state.loading = false;
                    return;
                }
                return;
            }
        }
    }
}
