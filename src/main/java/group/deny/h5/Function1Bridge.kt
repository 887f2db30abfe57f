package group.deny.h5

import mi.CompletableSource
import ri.Consumer
import ri.ConsumerCallbackBase

// Adapts a Kotlin function to the Rx callback interfaces; every kind behaves the same.
class Function1Bridge(
    val kind: Int,
    val function: Function1<*, *>
) : Consumer<Any?>, ConsumerCallbackBase<Any?, CompletableSource> {
    /**
     * The function's result is discarded.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        (function as (Any?) -> Any?).invoke(t)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): CompletableSource {
        // Throws a ClassCastException if the function returns anything but a CompletableSource.
        return (function as (Any?) -> Any?).invoke(t) as CompletableSource
    }
}
