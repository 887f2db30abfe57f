package app.loader;

import android.os.Bundle;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.loader.content.Loader;

public final class LoaderInfo extends MutableLiveData<Object> implements Loader.OnLoadCompleteListener<Object> {
    public final Bundle args;
    public Object data;
    public final Loader loader;
    public final int loaderId;
    public LoaderObserver observer;

    public LoaderInfo(int id, Bundle args, Loader loader) {
        this.loaderId = id;
        this.args = args;
        this.loader = loader;
        // Registers this holder as the loader's listener under the same id it is stored with.
        loader.registerListener(id, this);
    }

    public final void destroy() {
        // Loading is cancelled and abandoned before any callback runs, and reset only comes after
        // the observer is detached and the listener removed.
        Loader loader = this.loader;
        loader.cancelLoad();
        loader.abandon();
        LoaderObserver observer = this.observer;
        if (observer != null) {
            // The overridden removeObserver clears the observer field, so the local copy keeps it usable for
            // the reset callback.
            removeObserver(observer);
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
    public final void onActive() {
        this.loader.startLoading();
    }

    @Override
    public final void onInactive() {
        this.loader.stopLoading();
    }

    public final void redeliverData() {
        Object owner = this.data;
        LoaderObserver observer = this.observer;
        if (owner != null && observer != null) {
            // Calls the parent removeObserver directly, so data and observer survive the detach and can be used
            // to reattach. Here data holds the owner and must be a LifecycleOwner.
            super.removeObserver(observer);
            observe((LifecycleOwner) owner, observer);
        }
    }

    @Override
    public final void removeObserver(Observer observer) {
        // Also forgets data and observer, so redeliverData does nothing until both are set again.
        super.removeObserver(observer);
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

    /** The loader's result: set on the main thread, posted from any other. */
    @Override
    public final void onLoadComplete(Loader loader, Object data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(data);
        } else {
            postValue(data);
        }
    }
}
