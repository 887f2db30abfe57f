package com.elritix.data

import com.evbetor.app.injection.AppUtils
import com.elritix.common.network.model.MessageModel
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.f_2

class TrackingDataRepository constructor(val store: CoreStore) {

    /**
     * Reports the install referrer with its type and returns the response code and message.
     */
    fun reportInstallReferrerV2(referrer: String, type: String) = run {
        val source = store.network.api.reportInstallReferrerV2(referrer, type)
        // This first mapping ignores the message, and the pair is built from the later step.
        val reported = e_2(source, FunctionAdapter(6) { _: MessageModel -> }, 1)
        f_2(AppUtils.applyTransform(reported), FunctionAdapter(7) { result: MessageModel ->
            Pair(result.code, result.message)
        }, 2)
    }

}
