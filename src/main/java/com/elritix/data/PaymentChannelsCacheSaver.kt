/*
 * Caches a fresh payment-channel response per user and mark, then ends the Flowable. It stamps the
 * current time, stores the model as Moshi JSON, and emits the model once before completing.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentChannelsModel
import com.elritix.data.network.model.PaymentChannelsModelJsonAdapter
import io.reactivex.FlowableEmitter

internal class PaymentChannelsCacheSaver(
    private val repository: PurchaseDataRepository,
    private val mark: String,
    private val emitter: FlowableEmitter<PaymentChannelsModel>
) : Function1<PaymentChannelsModel, Unit> {
    override fun invoke(model: PaymentChannelsModel) {
        val kv = repository.coreStore.keyValueStore
        val now = System.currentTimeMillis()
        val userId = repository.coreStore.userId.toString()
        // The time key and the JSON key share the userId_mark suffix. For example, user 42 with
        // mark "vip" gives payment_channel_time_42_vip and payment_channel_42_vip.
        kv.setTime(now, "payment_channel_time_" + userId + "_" + mark)
        val json = PaymentChannelsModelJsonAdapter(kv.cache.moshi).toJson(model)
        kv.setString("payment_channel_" + userId + "_" + mark, json)
        emitter.onNext(model)
        emitter.onComplete()
    }
}
