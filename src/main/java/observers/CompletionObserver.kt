package observers

/** Observer of a Completable (subscribe, complete, error). */
interface CompletionObserver : io.reactivex.CompletableObserver
