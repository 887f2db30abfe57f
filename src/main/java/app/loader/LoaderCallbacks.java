/*
 * Callbacks a loader client supplies: create a loader for an id, receive its results, and react to
 * its reset.
 */
package app.loader;

import android.os.Bundle;

import androidx.loader.content.Loader;

public interface LoaderCallbacks {
    Loader onCreateLoader(int id, Bundle args);

    void onLoadFinished(Loader loader, Object data);

    void onLoaderReset(Loader loader);
}
