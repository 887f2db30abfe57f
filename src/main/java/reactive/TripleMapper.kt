package reactive

/** Rx's three-value combiner, the form Single.zip takes. */
typealias TripleMapper = io.reactivex.functions.Function3<Any, Any, Any, Any>
