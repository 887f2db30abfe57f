/*
 * Serves two roles, chosen by how it is built. As an ObservableOnSubscribe it reads a
 * List<SkuQuery> payload, queries sku details through the owning GooglePayment in that owner's
 * coroutine scope, and emits the result. As an acknowledge listener it sends the acknowledgement
 * outcome to the owner's subject and listener. Both paths cast owner to GooglePayment.
 */
package group.deny.platform_google.payment

import payment.sku.SkuQuery
import billing.AcknowledgeResult
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import group.deny.platform_api.payment.SkuType
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

// kind selects which callback body runs for the owner and payload given.
class GooglePlayCallback(
    private val payload: Any,
    private val kind: Int,
    private val owner: Any
) : ObservableOnSubscribe<Any>, AcknowledgePurchaseResponseListener {
    /**
     * This is the acknowledgement form: it fixes kind to 1 and takes a String payload.
     */
    constructor(owner: GooglePayment, payload: String) : this(
        payload,
        1,
        owner
    )

    /**
     * Kind 1 reads owner. Success and failure both go through onPaymentError.
     */
    fun onPurchaseResult(result: BillingResult) {
        val payment = owner as GooglePayment
        // Only code 0 maps to SUCCESS. Any other code becomes UNKNOWN_ERROR.
        if (result.responseCode == 0) {
            payment.subject.onNext(AcknowledgeResult(ActionStatus.SUCCESS))
            payment.listener?.onPaymentError(AcknowledgeResult(ActionStatus.SUCCESS))
        } else {
            payment.subject.onNext(AcknowledgeResult(ActionStatus.UNKNOWN_ERROR))
            payment.listener?.onPaymentError(AcknowledgeResult(ActionStatus.UNKNOWN_ERROR))
        }
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        onPurchaseResult(billingResult)
    }

    /**
     * Kind 0: queries the store for the payload's skus (all of the first query's type) and emits
     * their details.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // This cast is unchecked. A payload that is not a List fails here with ClassCastException.
        // A wrong element type only fails when map reads the element.
        @Suppress("UNCHECKED_CAST")
        val queries = payload as List<SkuQuery>
        val skus = ArrayList(queries.map { it.skuId })
        // The first query's type is used for the whole batch. An empty list falls back to
        // CONSUMABLE.
        val type = queries.firstOrNull()?.type ?: SkuType.CONSUMABLE
        val payment = owner as GooglePayment
        // With no skus, an empty list is emitted at once, and the query below still runs.
        if (skus.isEmpty()) {
            emitter.onNext(emptyList<Any>())
        }
        val productFlow = flow {
            // launchIn runs this in payment.scope, so subscribe returns before any details are
            // emitted.
            emit(payment.querySkuDetails(skus, type))
        }
        val updates = productFlow.onEach { details ->
            emitter.onNext(details)
        }
        // A failure from querySkuDetails is emitted as an empty list rather than an error. The
        // emitter is never completed here.
        updates.catch {
            emitter.onNext(emptyList<Any>())
        }.launchIn(payment.scope)
    }
}
