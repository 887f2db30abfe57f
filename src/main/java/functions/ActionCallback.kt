package functions

/** A step that only runs (RxJava's Action), e.g. a cache update after a request completes. */
typealias ActionCallback = io.reactivex.functions.Action
