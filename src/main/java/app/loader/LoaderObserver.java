package app.loader;

import androidx.lifecycle.t0_2;

import app.content.ContentLoader;

public final class LoaderObserver implements t0_2 {
    public final LoaderCallbacks callbacks;
    /**
     * Set on the first delivery; LoaderInfo.destroy reads it to decide whether onLoaderReset is
     * called.
     */
    public boolean delivered = false;
    public final ContentLoader loader;

    public LoaderObserver(ContentLoader loader, LoaderCallbacks callbacks) {
        this.loader = loader;
        this.callbacks = callbacks;
    }

    @Override
    public final String toString() {
        return this.callbacks.toString();
    }

    @Override
    public final void d(Object data) {
        this.delivered = true;
        this.callbacks.onLoadFinished(this.loader, data);
    }
}
