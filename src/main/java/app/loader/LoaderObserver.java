/*
 * LiveData observer that forwards each value to the client's onLoadFinished together with its
 * loader, and records that a delivery happened.
 */
package app.loader;

import androidx.lifecycle.Observer;

import androidx.loader.content.Loader;

public final class LoaderObserver implements Observer<Object> {
    public final LoaderCallbacks callbacks;
    public boolean delivered = false;
    public final Loader loader;

    public LoaderObserver(Loader loader, LoaderCallbacks callbacks) {
        this.loader = loader;
        this.callbacks = callbacks;
    }

    @Override
    public final String toString() {
        return this.callbacks.toString();
    }

    @Override
    public final void onChanged(Object data) {
        // Set before the callback runs, so it is true even if onLoadFinished throws.
        // LoaderInfo.destroy reads it to decide whether onLoaderReset is due.
        this.delivered = true;
        this.callbacks.onLoadFinished(this.loader, data);
    }
}
