/*
 * Adapts one stored function to two Rx roles: accept passes the item in and drops the result,
 * while apply passes it in and casts the result to a type picked by kind. Kinds 0, 3, 4 and 5
 * instead go to helper objects.
 */
package com.elritix.data

import com.evbetor.app.injection.AppUtils
import app.model.ActivityResultModel
import app.model.BookShelfItemsResult
import app.model.MessageResult
import mi.PurchaseSingle
import ri.Consumer
import ri.ConsumerCallbackBase

/** Wraps a Kotlin function as an Rx callback; [kind] tells which call site the function belongs to. */
class ConsumerDispatcher(
    val kind: Int,
    val handler: (Any?) -> Any?
): ConsumerCallbackBase<Any, Any>, Consumer<Any> {

    /**
     * Every kind, listed or not, ends in the same call, so accept behaves the same whatever kind
     * is set.
     */
    override fun accept(p0: Any) {
        when (kind) {
            in intArrayOf(10, 17, 18, 19, 22, 1, 2, 6)
            -> handler.invoke(p0)
            else -> handler.invoke(p0)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(p0: Any): Any {
        // Branches are tried top to bottom and each kind appears in only one of them. A kind
        // matching none, such as 6, is cast to PurchaseSingle, and a result of the wrong type
        // throws ClassCastException.
        when (kind) {
            in intArrayOf(20, 23, 28)
            -> return AppUtils.invokeFunction(handler, "\$tmp0", p0, "p0", p0) as Boolean

            in intArrayOf(21, 26)
            -> return AppUtils.invokeFunction(handler, "\$tmp0", p0, "p0", p0) as PurchaseSingle

            in intArrayOf(24, 25)
            -> return AppUtils.invokeFunction(handler, "\$tmp0", p0, "p0", p0) as MessageResult

            in intArrayOf(7, 8, 9, 12, 13, 14, 15)
            -> return AppUtils.invokeFunction(handler, "\$tmp0", p0, "p0", p0) as List<Any>

            3
            -> return BookShelfDataRepositoryPullCloudBookShelfAllWithResponse2.applyLambda0(handler, p0)

            4
            -> return BookShelfDataRepositoryPullCloudBookShelfAllWithResponse2.applyLambda1(handler, p0)

            5
            -> return BookShelfDataRepositoryPushCloudBookShelfAllWithResponse2.applyLambda0(handler, p0)

            0
            -> return AccountDataRepositoryAddReminderBook1.applyLambda0(handler, p0)

            11
            -> return AppUtils.invokeFunction(handler, "\$tmp0", p0, "p0", p0) as BookShelfItemsResult

            16
            -> return AppUtils.invokeFunction(handler, "\$tmp0", p0, "p0", p0) as ActivityResultModel

            else -> return AppUtils.invokeFunction(handler, "\$tmp0", p0, "p0", p0) as PurchaseSingle
        }
    }

}
