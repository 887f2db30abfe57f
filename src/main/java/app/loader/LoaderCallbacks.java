package app.loader;

import android.os.Bundle;

import app.content.ContentLoader;

/**
 * Callbacks a loader host uses to create loaders, deliver their results and reset them.
 */
public interface LoaderCallbacks {
    ContentLoader onCreateLoader(int id, Bundle args);

    void onLoadFinished(ContentLoader loader, Object data);

    void onLoaderReset(ContentLoader loader);
}
