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

    /**
     * Every kind treats function as a consumer and discards its result.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            0, 1, 2, 3, 4, 5, 9, 10, 11, 12, 13, 14, 15, 17, 19 -> {
                (function as Function1<Any?, Unit>).invoke(p0)
            }
            else -> {
                (function as Function1<Any?, Unit>).invoke(p0)
            }
        }
    }

    /**
     * kind only selects the result type named in the cast. Generic casts are unchecked, so a
     * mismatched result type is not caught here.
     */
    override fun apply(p0: Any): Any? {
        return when (kind) {
            7, 16, 18, 27 -> (function as Function1<Any?, List<*>?>).invoke(p0)
            8 -> (function as Function1<Any?, SingleSource<*>?>).invoke(p0)
            20, 22 -> (function as Function1<Any?, MessageResult?>).invoke(p0)
            21 -> (function as Function1<Any?, PostCommentResult?>).invoke(p0)
            23 -> (function as Function1<Any?, CommentPage<*>?>).invoke(p0)
            24 -> (function as Function1<Any?, Int?>).invoke(p0)
            26 -> (function as Function1<Any?, Boolean?>).invoke(p0)
            28 -> (function as Function1<Any?, PaymentResultModel?>).invoke(p0)
            else -> (function as Function1<Any?, PaymentResultModel?>).invoke(p0)
        }
    }

    /**
     * Throws NullPointerException when function returns null.
     */
    override fun test(p0: Any): Boolean = (function as Function1<Any?, Boolean?>).invoke(p0)!!
}
