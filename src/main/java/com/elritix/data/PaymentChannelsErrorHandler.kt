/*
 * Decides how a failed channel fetch ends the Flowable. It signals the error only when refresh is
 * set and the given model has no channels. Otherwise it emits an empty, disabled channel list and
 * completes.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentChannelsModel
import io.reactivex.FlowableEmitter

internal class PaymentChannelsErrorHandler(
    private val model: PaymentChannelsModel?,
    private val refresh: Boolean,
    private val emitter: FlowableEmitter<PaymentChannelsModel>
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        val list = model?.channels
        if (list.isNullOrEmpty() && refresh) {
            emitter.onError(error)
        } else {
            emitter.onNext(PaymentChannelsModel(emptyList(), false))
            emitter.onComplete()
        }
    }
}
