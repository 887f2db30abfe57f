package app.loader;

import android.os.Bundle;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.s0_2;
import androidx.lifecycle.t0_2;

import app.content.ContentLoader;
import app.content.LoadListener;

public final class LoaderInfo extends s0_2 implements LoadListener {
    public final Bundle args;
    public Object data;
    public final ContentLoader loader;
    public final int loaderId;
    public LoaderObserver observer;

    public LoaderInfo(int id, Bundle args, ContentLoader loader) {
        this.loaderId = id;
        this.args = args;
        this.loader = loader;
        // Registers this holder as the loader's listener under the same id it is stored with.
        loader.registerListener(id, this);
    }

    public final void destroy() {
        // Loading is cancelled and abandoned before any callback runs, and reset only comes after
        // the observer is detached and the listener removed.
        ContentLoader loader = this.loader;
        loader.cancelLoad();
        loader.abandon();
        LoaderObserver observer = this.observer;
        if (observer != null) {
            // The overridden j clears the observer field, so the local copy keeps it usable for
            // the reset callback.
            j(observer);
            // onLoaderReset fires only if this observer ever received data.
            if (observer.delivered) {
                observer.callbacks.onLoaderReset(observer.loader);
            }
        }
        loader.unregisterListener(this);
        if (observer != null) {
            boolean delivered = observer.delivered;
        }
        loader.reset();
    }

    @Override
    public final void g() {
        this.loader.startLoading();
    }

    @Override
    public final void h() {
        this.loader.stopLoading();
    }

    public final void redeliverData() {
        Object owner = this.data;
        LoaderObserver observer = this.observer;
        if (owner != null && observer != null) {
            // Calls the parent j directly, so data and observer survive the detach and can be used
            // to reattach. Here data holds the owner and must be an e0_2.
            super.j(observer);
            e((e0_2) owner, observer);
        }
    }

    @Override
    public final void j(t0_2 observer) {
        // Also forgets data and observer, so redeliverData does nothing until both are set again.
        super.j(observer);
        this.data = null;
        this.observer = null;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(64);
        builder.append("LoaderInfo{");
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append(" #");
        builder.append(this.loaderId);
        builder.append(" : ");
        Class<?> cls = this.loader.getClass();
        builder.append(cls.getSimpleName());
        builder.append("{");
        builder.append(Integer.toHexString(System.identityHashCode(cls)));
        builder.append("}}");
        return builder.toString();
    }
}
