package com.lanmevia.i18n.app.ui

// Adapts a Kotlin function to the Rx callback interfaces; kind only tells the call sites apart.
class CallbackDispatcher(val target: Any, val kind: Int) :
    ri.g<Any?>,
    ya.f_2<Any?>,
    ri.i_2<Any?, Any?>,
    ri.j_2<Any?>,
    com.facebook.applinks.a_2 {

    /**
     * Each override casts target to a one-argument function, so a target of any other type throws
     * ClassCastException only when first called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(p0: Any?) {
        (target as (Any?) -> Any?).invoke(p0)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(p0: Any?): Any? = (target as (Any?) -> Any?).invoke(p0)

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(p0: Any?) {
        (target as (Any?) -> Any?).invoke(p0)
    }

    /**
     * A result that is not a Boolean throws ClassCastException here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun test(p0: Any?): Boolean = (target as (Any?) -> Any?).invoke(p0) as Boolean
}
