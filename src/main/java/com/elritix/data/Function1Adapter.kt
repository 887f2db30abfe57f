/*
 * Adapts one Kotlin function to three callback methods: apply, accept and test. apply and test
 * call the function through AppUtils.invokeFunction and cast its result, while accept calls it
 * directly and discards the result. The kind field only chooses the cast target in apply, so a
 * result of the wrong type throws ClassCastException there.
 */
package com.elritix.data

import com.evbetor.app.injection.AppUtils
import domain.PurchaseSingle
import app.model.CommentPage
import app.model.DiscoverChannelList
import model.MappedModel
import app.model.Recommend
import ri.g
import ri.i_2
import ri.j_2

/**
 * Wraps a Kotlin function so it can be passed where a mapping, consuming or
 * testing callback is expected; [kind] selects the type the mapped result is cast to.
 */
class Function1Adapter(
    val kind: Int,
    val callback: Function1<Any?, Any?>,
) : i_2<Any?, Any>, g<Any?>, j_2<Any?> {
    override fun apply(p0: Any?): Any {
        return when (kind) {
            0 -> AppUtils.invokeFunction(callback, "\$tmp0", p0, "p0", p0) as Recommend
            // Kinds 6, 11, 15, 16 and 27 share this List cast, and unlisted kinds fall through to
            // MappedModel.
            6 -> AppUtils.invokeFunction(callback, "\$tmp0", p0, "p0", p0) as List<*>
            8 -> AppUtils.invokeFunction(callback, "\$tmp0", p0, "p0", p0) as PurchaseSingle
            11 -> AppUtils.invokeFunction(callback, "\$tmp0", p0, "p0", p0) as List<*>
            12 -> AppUtils.invokeFunction(callback, "\$tmp0", p0, "p0", p0) as PurchaseSingle
            14 -> AppUtils.invokeFunction(callback, "\$tmp0", p0, "p0", p0) as CommentPage
            15 -> AppUtils.invokeFunction(callback, "\$tmp0", p0, "p0", p0) as List<*>
            16 -> AppUtils.invokeFunction(callback, "\$tmp0", p0, "p0", p0) as List<*>
            27 -> AppUtils.invokeFunction(callback, "\$tmp0", p0, "p0", p0) as List<*>
            28 -> AppUtils.invokeFunction(callback, "\$tmp0", p0, "p0", p0) as DiscoverChannelList
            else -> AppUtils.invokeFunction(callback, "\$tmp0", p0, "p0", p0) as MappedModel
        }
    }
    override fun accept(p0: Any?) {
        when (kind) {
            // Both branches make the same call, so kind has no effect on accept.
            1, 2, 3, 4, 5, 7, 9, 13, 17, 18, 19, 20, 21, 22, 23, 24, 25 -> callback(p0)
            else -> callback(p0)
        }
    }
    override fun test(p0: Any?): Boolean {
        // The function must return a Boolean, or the cast throws.
        return AppUtils.invokeFunction(callback, "\$tmp0", p0, "p0", p0) as Boolean
    }
}
