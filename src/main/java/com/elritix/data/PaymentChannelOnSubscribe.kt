/*
 * Reads payment channels cached under keys built from the user id and mark, emits them if they
 * hold any channels, then either completes at once or requests fresh channels from the network
 * API. The request passes through ExceptionTransform, then goes to PaymentChannelsCacheSaver on
 * success or PaymentChannelsErrorHandler on error, and both are handed the same emitter.
 */
package com.elritix.data

import com.evbetor.app.injection.AppUtils
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.network.model.PaymentChannelsModel
import com.elritix.data.network.model.PaymentChannelsModelJsonAdapter
import util.isTimeout

/**
 * Emits the cached payment channels first, then refreshes them from the network
 * unless the cache is still fresh and no refresh was forced.
 */
class PaymentChannelOnSubscribe(
    val repository: PurchaseDataRepository,
    val mark: String,
    val forceRefresh: Boolean
) : FlowableOnSubscribe<PaymentChannelsModel> {
    override fun subscribe(emitter: FlowableEmitter<PaymentChannelsModel>) {
        val it = repository.coreStore
        val storeManager = it.keyValueStore
        val userIdStr = it.getUserId().toString()
        val json = storeManager.getString("payment_channel_${userIdStr}_$mark")
        // A blank stored string means no cache: the time becomes 0 and the data null, so the early
        // completion below can never happen.
        val (cacheTime, cacheData) = if (json.isBlank()) {
            Pair<Long, PaymentChannelsModel?>(0L, null)
        } else {
            val time = storeManager.getLong("payment_channel_time_${userIdStr}_$mark")
            val model = PaymentChannelsModelJsonAdapter(storeManager.cacheClient.moshi()).fromJson(json)
            // A non-blank string that parses to null still gives an empty model, so cacheData is
            // non-null whenever the string is not blank.
            Pair(time, model ?: PaymentChannelsModel())
        }
        if ((cacheData?.channels.isNullOrEmpty()) == false) {
            emitter.onNext(cacheData!!)
        }
        val isTimeout = cacheTime.isTimeout()
        // The network is skipped only when all four conditions hold; with forceRefresh true the
        // request is made even right after the cached value was emitted.
        if (isTimeout && cacheTime + repository.cacheDuration >= System.currentTimeMillis() && cacheData != null && forceRefresh.not()) {
            emitter.onComplete()
            return
        }
        val source = it.network.api.getPaymentChannels()
        val transformed = source.compose(ExceptionTransform())
        val successStage = transformed.doOnSuccess(PaymentChannelsCacheSaver(repository, mark, emitter)::invoke)
        val errorStage = successStage.doOnError(PaymentChannelsErrorHandler(cacheData, forceRefresh, emitter)::invoke)
        val completable = errorStage.ignoreElement()
        // onErrorComplete keeps the error, which the handler has already seen, from reaching a
        // subscribe() call that has no error consumer. setDisposable ties the request to the
        // subscriber, so cancelling the subscription disposes the request.
        emitter.setDisposable(completable.onErrorComplete().subscribe())
    }
}
