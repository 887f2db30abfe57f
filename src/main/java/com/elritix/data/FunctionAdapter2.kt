/*
 * Wraps one Kotlin function so it can be passed as a consumer, as a mapping callback or as a
 * predicate. In every method, each branch of the when makes the same call, so kind labels the use
 * but never changes the behaviour. accept calls the function directly and drops its result. apply
 * and test go through AppUtils.checkAndInvoke, passing the argument twice along with the names
 * "$tmp0" and "p0", and test casts the result to Boolean.
 */
package com.elritix.data

import com.evbetor.app.injection.AppUtils
import functions.Consumer
import functions.ConsumerCallbackBase
import functions.Predicate

/**
 * kind can be any Int: values with no listed branch fall through to else, which does the same
 * thing as the listed branches.
 */
class FunctionAdapter2(val kind: Int, val function: Function1<Any?, Any?>) : Consumer<Any?>, ConsumerCallbackBase<Any?, Any?>, Predicate<Any?> {

    /**
     * Whatever the function returns is discarded.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            0 -> function.invoke(p0)
            2 -> function.invoke(p0)
            5 -> function.invoke(p0)
            25 -> function.invoke(p0)
            27 -> function.invoke(p0)
            else -> function.invoke(p0)
        }
    }

    override fun apply(p0: Any?): Any? {
        return when (kind) {
            1 -> AppUtils.checkAndInvoke(function, "\$tmp0", p0, "p0", p0)
            3 -> AppUtils.checkAndInvoke(function, "\$tmp0", p0, "p0", p0)
            4 -> AppUtils.checkAndInvoke(function, "\$tmp0", p0, "p0", p0)
            6 -> AppUtils.checkAndInvoke(function, "\$tmp0", p0, "p0", p0)
            7 -> AppUtils.checkAndInvoke(function, "\$tmp0", p0, "p0", p0)
            8 -> AppUtils.checkAndInvoke(function, "\$tmp0", p0, "p0", p0)
            9 -> AppUtils.checkAndInvoke(function, "\$tmp0", p0, "p0", p0)
            10 -> AppUtils.checkAndInvoke(function, "\$tmp0", p0, "p0", p0)
            11 -> AppUtils.checkAndInvoke(function, "\$tmp0", p0, "p0", p0)
            12 -> AppUtils.checkAndInvoke(function, "\$tmp0", p0, "p0", p0)
            13 -> AppUtils.checkAndInvoke(function, "\$tmp0", p0, "p0", p0)
            14 -> AppUtils.checkAndInvoke(function, "\$tmp0", p0, "p0", p0)
            15 -> AppUtils.checkAndInvoke(function, "\$tmp0", p0, "p0", p0)
            16 -> AppUtils.checkAndInvoke(function, "\$tmp0", p0, "p0", p0)
            17 -> AppUtils.checkAndInvoke(function, "\$tmp0", p0, "p0", p0)
            18 -> AppUtils.checkAndInvoke(function, "\$tmp0", p0, "p0", p0)
            20 -> AppUtils.checkAndInvoke(function, "\$tmp0", p0, "p0", p0)
            22 -> AppUtils.checkAndInvoke(function, "\$tmp0", p0, "p0", p0)
            23 -> AppUtils.checkAndInvoke(function, "\$tmp0", p0, "p0", p0)
            24 -> AppUtils.checkAndInvoke(function, "\$tmp0", p0, "p0", p0)
            else -> AppUtils.checkAndInvoke(function, "\$tmp0", p0, "p0", p0)
        }
    }

    /**
     * If checkAndInvoke returns anything other than a Boolean, the cast throws instead of
     * returning false.
     */
    override fun test(p0: Any?): Boolean {
        return when (kind) {
            19 -> AppUtils.checkAndInvoke(function, "\$tmp0", p0, "p0", p0) as Boolean
            21 -> AppUtils.checkAndInvoke(function, "\$tmp0", p0, "p0", p0) as Boolean
            else -> AppUtils.checkAndInvoke(function, "\$tmp0", p0, "p0", p0) as Boolean
        }
    }

}
