package functional

/** A function of three values, as the VIP page's zip combiner is written. */
typealias TripleFunction = (Any, Any, Any) -> Any
