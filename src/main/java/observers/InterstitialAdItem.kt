package observers

/** Observer of a Maybe (subscribe, success, complete, error). */
interface InterstitialAdItem : io.reactivex.MaybeObserver<Any?>
