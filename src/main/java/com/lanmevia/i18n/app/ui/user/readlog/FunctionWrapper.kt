/*
 * Adapts a Kotlin lambda to RxJava's Consumer and Function interfaces. accept calls the lambda
 * directly, while apply routes it through AppUtils.invokeChecked and casts the result to R. The
 * fragment uses it as its state subscriber.
 */
package com.lanmevia.i18n.app.ui.user.readlog

import com.evbetor.app.injection.AppUtils
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class FunctionWrapper<T : Any, R>(val kind: Int, val function: (T) -> R) : Function<T, R>, Consumer<T> {
    override fun accept(t: T) {
        when(kind) {
            1 -> function(t)
            3 -> function(t)
            else -> function(t)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R {
        return when(kind) {
            0 -> AppUtils.invokeChecked(function, "\$tmp0", t, "p0", t) as R
            else -> AppUtils.invokeChecked(function, "\$tmp0", t, "p0", t) as R
        }
    }
}
