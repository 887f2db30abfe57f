/*
 * Hand-written Epoxy model for a PaymentDialogSinglePurchase view that is built in code, not
 * inflated from a layout. Each setter records its attribute in assignedAttributes, and addTo
 * throws unless product and channel were set. Binding copies sku, channel and listener onto the
 * view. Against a previous model of this type it copies only the changed ones, and bindPrice runs
 * after binding. equals and hashCode compare sku, channel and only whether a listener is present.
 */
package com.lanmevia.i18n.app.ui.payment.epoxy_models

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet
import billing.SkuWrapper

class PaymentDialogSinglePurchaseModel : EpoxyModel<PaymentDialogSinglePurchase>(),
    GeneratedModel<PaymentDialogSinglePurchase> {

    // Bit 0: product set, bit 1: channel set, bit 2: listener set.
    val assignedAttributes = BitSet(3)

    /**
     * The bit is set on any assignment, null included, so the check in addTo proves the setter
     * ran, not that the value is non-null.
     */
    var sku: SkuWrapper? = null
        set(value) {
            assignedAttributes.set(0)
            field = value
        }

    var channel: String? = null
        set(value) {
            assignedAttributes.set(1)
            field = value
        }

    /**
     * Optional: addTo does not check bit 2, and bind passes the value through as is.
     */
    var listener: ((Any) -> Unit)? = null
        set(value) {
            assignedAttributes.set(2)
            field = value
        }

    override fun handlePreBind(
        holder: EpoxyViewHolder,
        objectToBind: PaymentDialogSinglePurchase,
        position: Int
    ) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun handlePostBind(view: PaymentDialogSinglePurchase, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Runs after bind has set product and channel, so bindPrice sees both.
        view.bindPrice()
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // When debug validation is enabled, this lets Epoxy record the model's hashCode, so the
        // validate calls in handlePreBind and handlePostBind can report later changes.
        addWithDebugValidation(controller)
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for product")
        }
        if (!assignedAttributes.get(1)) {
            throw IllegalStateException("A value is required for channel")
        }
    }

    override fun buildView(parent: ViewGroup): PaymentDialogSinglePurchase {
        return PaymentDialogSinglePurchase(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Against a model of the same class, only changed values are pushed. For example, the same
     * channel with a new sku sets only view.product.
     */
    override fun bind(view: PaymentDialogSinglePurchase, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is PaymentDialogSinglePurchaseModel) {
            view.product = sku!!
            view.channel = channel!!
            view.listener = listener
        } else {
            if (sku != previouslyBoundModel.sku) {
                view.product = sku!!
            }
            if (channel != previouslyBoundModel.channel) {
                view.channel = channel!!
            }
            if ((listener == null) != (previouslyBoundModel.listener == null)) {
                view.listener = listener
            }
        }
    }

    override fun bind(view: PaymentDialogSinglePurchase) {
        view.product = sku!!
        view.channel = channel!!
        view.listener = listener
    }

    /**
     * Drops only the listener. Product and channel stay on the view until the next bind.
     */
    override fun unbind(view: PaymentDialogSinglePurchase) {
        view.listener = null
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun layout(layoutRes: Int): EpoxyModel<PaymentDialogSinglePurchase> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    // Always takes the full row.
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    override fun getViewType(): Int = 0

    /**
     * After reset every bit is clear, so addTo throws again until sku and channel are reassigned.
     */
    override fun reset(): EpoxyModel<PaymentDialogSinglePurchase> {
        sku = null
        channel = null
        listener = null
        assignedAttributes.clear()
        super.reset()
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is PaymentDialogSinglePurchaseModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (sku != other.sku) {
            return false
        }
        if (channel != other.channel) {
            return false
        }
        // Listeners are compared only by presence.
        return (listener == null) == (other.listener == null)
    }

    /**
     * Follows equals field by field. The listener adds 1 or 0, matching its presence-only
     * comparison.
     */
    override fun hashCode(): Int {
        var result = super.hashCode() * 28629151
        result = (result + (sku?.hashCode() ?: 0)) * 31
        result = (result + (channel?.hashCode() ?: 0)) * 31
        return result + if (listener != null) 1 else 0
    }

    /**
     * The listener is left out of the text.
     */
    override fun toString(): String {
        return "PaymentDialogSinglePurchaseModel_{product_SkuWrapper=" + sku + ", channel_String=" + channel + "}" +
            super.toString()
    }
}
