package loaders

/** LoaderManager callbacks (create, finished, reset). */
typealias LoadCallbacks = androidx.loader.app.LoaderManager.LoaderCallbacks<Any?>
