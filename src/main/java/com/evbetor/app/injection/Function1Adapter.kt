/*
 * Lets one Kotlin function serve as an RxJava Consumer, Predicate or Function. accept and test
 * ignore kind, and every apply branch calls function the same way, so the casts only name the
 * expected result type. Nothing checks the argument type, so the function must accept whatever
 * value the stream passes.
 */
package com.evbetor.app.injection

import app.model.CommentPage
import app.model.MessageResult
import comment.model.PostCommentResult
import com.elritix.data.network.model.PaymentResultModel
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// One adapter for several Kotlin lambdas; kind selects the lambda's role and result type.
class Function1Adapter(
        val kind: Int,
        val function: Function1<*, *>
): Consumer<Any?>, Predicate<Any>, Function<Any, Any?> {

    override fun accept(value: Any?) {
        when (kind) {
            0, 1, 2, 3, 4, 5, 9, 10, 11, 12, 13, 14, 15, 17, 19 -> {
                (function as Function1<Any?, Unit>).invoke(value)
            }
            else -> {
                (function as Function1<Any?, Unit>).invoke(value)
            }
        }
    }

    override fun apply(value: Any): Any? {
        // Returns the function's result unchanged, null included; the casts check nothing because
        // generics are erased.
        return when (kind) {
            7, 16, 18, 27 -> (function as Function1<Any?, List<*>?>).invoke(value)
            8 -> (function as Function1<Any?, SingleSource<*>?>).invoke(value)
            20, 22 -> (function as Function1<Any?, MessageResult?>).invoke(value)
            21 -> (function as Function1<Any?, PostCommentResult?>).invoke(value)
            23 -> (function as Function1<Any?, CommentPage<*>?>).invoke(value)
            24 -> (function as Function1<Any?, Int?>).invoke(value)
            26 -> (function as Function1<Any?, Boolean?>).invoke(value)
            28 -> (function as Function1<Any?, PaymentResultModel?>).invoke(value)
            else -> (function as Function1<Any?, PaymentResultModel?>).invoke(value)
        }
    }

    /**
     * A null result throws NullPointerException through !!, and a non-Boolean result fails with
     * ClassCastException.
     */
    override fun test(value: Any): Boolean = (function as Function1<Any?, Boolean?>).invoke(value)!!
}
