/*
 * Lets one Kotlin one-argument function serve as a Consumer, which discards its result, and as a
 * Mapper, which returns it unchecked.
 */
package com.elritix.data

import functions.Consumer
import functions.Mapper

class Function1Adapter2(val tag: Int, val mapper: Function1<*, *>) : Consumer<Any?>, Mapper<Any, Any?> {

    @Suppress("UNCHECKED_CAST")
    private val function: (Any?) -> Any?
        get() = mapper as (Any?) -> Any?

    override fun accept(o: Any?) {
        function(o)
    }

    override fun apply(p0: Any): Any? = function(p0)
}
