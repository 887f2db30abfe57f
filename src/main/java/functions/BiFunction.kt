package functions

/** RxJava's two-argument function. */
typealias BiFunction = io.reactivex.functions.BiFunction<Any, Any, Any>
