/*
 * Reports an install referrer and type to the server and maps the reply to its code and message.
 */
package com.elritix.data

import com.evbetor.app.injection.AppUtils
import com.elritix.data.network.model.MessageModel

class TrackingDataRepository constructor(val store: CoreStore) {

    fun reportInstallReferrerV2(referrer: String, type: String) = run {
        val source = store.network.api.reportInstallReferrerV2(referrer, type)
        // The success hook is empty, so the reply passes through unchanged.
        val reported = source.doOnSuccess(FunctionAdapter(6) { _: MessageModel -> })
        AppUtils.applyTransform(reported).map(FunctionAdapter(7) { result: MessageModel ->
            Pair(result.code, result.message)
        })
    }

}
