package com.lanmevia.i18n.app.ui

// Adapts a Kotlin function to the Rx callback interfaces; kind only tells the call sites apart.
class CallbackDispatcher(val target: Any, val kind: Int) :
    io.reactivex.functions.Consumer<Any?>,
    io.reactivex.functions.Function<Any?, Any?>,
    io.reactivex.functions.Predicate<Any?> {

    /**
     * Each override casts target to a one-argument function, so a target of any other type throws
     * ClassCastException only when first called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(p0: Any?) {
        (target as (Any?) -> Any?).invoke(p0)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(p0: Any): Any? = (target as (Any?) -> Any?).invoke(p0)

    @Suppress("UNCHECKED_CAST")
    fun onSuccess(p0: Any?) {
        (target as (Any?) -> Any?).invoke(p0)
    }

    /**
     * A result that is not a Boolean throws ClassCastException here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun test(p0: Any): Boolean = (target as (Any?) -> Any?).invoke(p0) as Boolean
}
