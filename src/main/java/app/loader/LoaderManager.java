/*
 * Abstract entry point for loaders keyed by an int id. create casts the owner to
 * ViewModelStoreOwner to get its store, so an owner that is not one throws ClassCastException.
 */
package app.loader;

import android.os.Bundle;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.e0_2;

import app.content.ContentLoader;

public abstract class LoaderManager {
    public static LoaderManagerImpl create(e0_2 owner) {
        return new LoaderManagerImpl(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
    }

    public abstract void destroyLoader(int id);

    public abstract ContentLoader initLoader(int id, Bundle args, LoaderCallbacks callbacks);
}
