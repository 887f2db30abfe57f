package rx

/** RxAndroid's main-thread scheduler under the name the new-book screen uses. */
typealias AppSchedulers = schedulers.UiSchedulers
