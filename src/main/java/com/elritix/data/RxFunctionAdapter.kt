/*
 * Wraps one Kotlin function so it can be passed where RxJava expects a Function, Consumer or
 * Predicate. accept calls the function and drops its result, and test reads its result as a
 * Boolean. apply casts the function by kind and returns what it produced. All three casts are
 * unchecked, so the caller must pass a function whose real argument and result types fit the
 * interface it is used as.
 */
package com.elritix.data

import com.elritix.data.network.model.EndPageBookModel
import app.model.EndPageBook
import app.model.MessageResult
import app.model.PaymentOrder
import app.model.PaymentResult
import app.model.ProductDetail
import app.model.SearchRecommendInfo
import app.model.User

/**
 * Adapts a Kotlin function to the reactive callback interfaces; [kind] selects the result type for [apply].
 */
class RxFunctionAdapter(
    val kind: Int,
    val function: Function1<*, *>
) : io.reactivex.functions.Function<Any, Any>, io.reactivex.functions.Consumer<Any>, io.reactivex.functions.Predicate<Any> {
    /**
     * Runs the function only for its side effect; the discarded result means a function with any
     * return type fits here.
     */
    override fun accept(o: Any) {
        val function = function as Function1<Any, Any?>
        function.invoke(o)

    }

    override fun apply(o: Any): Any {
        // Every branch invokes the same function on the same argument. kind changes only the
        // static result type named in the cast, so the returned value is identical whichever
        // branch runs.
        when (kind) {
            0 -> {
                val function = function as Function1<Any, MessageResult>
                return function.invoke(o)
            }
            // Kinds 2, 15, 16, 18, 19, 24 and 27 all name a List, and its element type is not
            // checked.
            2 -> {
                val function = function as Function1<Any, List<*>>
                return function.invoke(o)
            }
            3 -> {
                val function = function as Function1<Any, PaymentOrder>
                return function.invoke(o)
            }
            4 -> {
                val function = function as Function1<Any, ProductDetail>
                return function.invoke(o)
            }
            5 -> {
                val function = function as Function1<Any, PaymentResult>
                return function.invoke(o)
            }
            // Kinds 5, 8, 10 and 14 share the PaymentResult cast, and kinds 3 and 12 share the
            // PaymentOrder cast.
            8 -> {
                val function = function as Function1<Any, PaymentResult>
                return function.invoke(o)
            }
            10 -> {
                val function = function as Function1<Any, PaymentResult>
                return function.invoke(o)
            }
            12 -> {
                val function = function as Function1<Any, PaymentOrder>
                return function.invoke(o)
            }
            14 -> {
                val function = function as Function1<Any, PaymentResult>
                return function.invoke(o)
            }
            15 -> {
                val function = function as Function1<Any, List<*>>
                return function.invoke(o)
            }
            16 -> {
                val function = function as Function1<Any, List<*>>
                return function.invoke(o)
            }
            18 -> {
                val function = function as Function1<Any, List<*>>
                return function.invoke(o)
            }
            19 -> {
                val function = function as Function1<Any, List<*>>
                return function.invoke(o)
            }
            20 -> {
                val function = function as Function1<Any, SearchRecommendInfo>
                return function.invoke(o)
            }
            21 -> {
                val function = function as Function1<Any, EndPageBookModel>
                return function.invoke(o)
            }
            22 -> {
                val function = function as Function1<Any, EndPageBook>
                return function.invoke(o)
            }
            23 -> {
                val function = function as Function1<Any, SearchRecommendInfo>
                return function.invoke(o)
            }
            24 -> {
                val function = function as Function1<Any, List<*>>
                return function.invoke(o)
            }
            26 -> {
                val function = function as Function1<Any, User>
                return function.invoke(o)
            }
            27 -> {
                val function = function as Function1<Any, List<*>>
                return function.invoke(o)
            }
            28 -> {
                val function = function as Function1<Any, User>
                return function.invoke(o)
            }
            else -> {
                // Kinds with no branch of their own, such as 1, 6, 7, 9 or any value above 28,
                // fall here and are treated as returning User, the same as 26 and 28.
                val function = function as Function1<Any, User>
                return function.invoke(o)
            }
        }
    }

    override fun test(o: Any): Boolean {
        // The function must return a non-null Boolean here, since the result is unboxed to the
        // primitive return of test.
        val function = function as Function1<Any, Boolean>
        return function.invoke(o)

    }

}
