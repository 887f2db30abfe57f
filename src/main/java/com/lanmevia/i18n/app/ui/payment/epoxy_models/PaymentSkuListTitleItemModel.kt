/*
 * Epoxy list model for the title row above the payment SKU list, bound to a PaymentFooterHolder.
 * The controller sets upPercent and first through the chaining setters and gives the model a fixed
 * id through withTitleId. Epoxy records the model's state when it is added and checks that state
 * before and after binding, so both props must be set before the add. equals and hashCode cover
 * both props, so diffing rebinds the row when either one changes.
 */
package com.lanmevia.i18n.app.ui.payment.epoxy_models

import android.view.View
import android.view.ViewParent

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.GeneratedModel
import com.lanmevia.i18n.app.R

class PaymentSkuListTitleItemModel : EpoxyModelWithHolder<PaymentFooterHolder>(), GeneratedModel<PaymentFooterHolder> {
    /**
     * The description shows only when this is above 0; 0 or a negative value hides it.
     */
    var upPercent: Int = 0

    /**
     * Read only when upPercent is positive; it appends the first-top-up note.
     */
    var first: Boolean = false

    /**
     * Runs after bind and fails if bind itself changed either prop.
     */
    override fun handlePostBind(holder: PaymentFooterHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Records the state at add time, which the pre-bind and post-bind checks compare against.
        addWithDebugValidation(controller)
    }

    override fun handlePreBind(viewHolder: com.airbnb.epoxy.EpoxyViewHolder, holder: PaymentFooterHolder, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    /**
     * With upPercent 20 and first true, the text is the up-to string formatted with 20, then a
     * space, then the first-top-up string. With first false, only the formatted string is shown.
     * With upPercent 0, the view is hidden and its old text is kept.
     */
    override fun bind(holder: PaymentFooterHolder) {
        val upDesc = holder.bind.upDesc
        if (upPercent > 0) {
            upDesc.visibility = View.VISIBLE
            val resources = holder.bind.root.resources
            val upDescStr =
                resources.getString(R.string.payment_sku_list_up_to, upPercent)
            if (first) {
                upDesc.text = upDescStr + " " + resources.getString(R.string.payment_sku_list_top_up_first)
            } else {
                upDesc.text = upDescStr
            }
        } else {
            upDesc.visibility = View.GONE
        }
    }

    /* The props, as the payment controller sets them. */
    fun upPercent(upPercent: Int): PaymentSkuListTitleItemModel {
        // Lets Epoxy reject a change made after the model was added, so it must run before the
        // field is written.
        onMutation()
        this.upPercent = upPercent
        return this
    }

    fun first(first: Boolean): PaymentSkuListTitleItemModel {
        onMutation()
        this.first = first
        return this
    }

    fun withTitleId(): PaymentSkuListTitleItemModel {
        // A constant string id keeps the row's identity across controller rebuilds.
        super.id("paymentSkuListTitleItem")
        return this
    }

    override fun createNewHolder(parent: ViewParent): PaymentFooterHolder {
        return PaymentFooterHolder()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is PaymentSkuListTitleItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (upPercent != other.upPercent) {
            return false
        }
        return first == other.first
    }

    override fun hashCode(): Int {
        // With base hash h, upPercent 20 and first true, the result is (h * 28629151 + 20) * 31 +
        // 1, so a change to either prop changes the hash.
        return (super.hashCode() * 28629151 + upPercent) * 31 + (if (first) 1 else 0)
    }

    /**
     * This override and the id, layout, show and span overrides below only delegate to the base
     * class and return this, so calls can be chained.
     */
    override fun hide(): EpoxyModel<PaymentFooterHolder> {
        super.hide()
        return this
    }

    override fun id(id: Long): EpoxyModel<PaymentFooterHolder> {
        super.id(id)
        return this
    }

    override fun layout(layoutRes: Int): EpoxyModel<PaymentFooterHolder> {
        super.layout(layoutRes)
        return this
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        holder: PaymentFooterHolder
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: PaymentFooterHolder) {
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    override fun reset(): EpoxyModel<PaymentFooterHolder> {
        // Restoring the defaults leaves a reused model with its description hidden.
        upPercent = 0
        first = false
        super.reset()
        return this
    }

    override fun show(): EpoxyModel<PaymentFooterHolder> {
        super.show()
        return this
    }

    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<PaymentFooterHolder> {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun toString(): String {
        return "PaymentSkuListTitleItem_{upPercent=" + upPercent + ", first=" + first + "}" + super.toString()
    }

    override fun unbind(holder: PaymentFooterHolder) {
        super.unbind(holder)
    }

    override fun id(vararg ids: Number?): EpoxyModel<PaymentFooterHolder> {
        super.id(*ids)
        return this
    }

    override fun show(show: Boolean): EpoxyModel<PaymentFooterHolder> {
        super.show(show)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<PaymentFooterHolder> {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): EpoxyModel<PaymentFooterHolder> {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<PaymentFooterHolder> {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): EpoxyModel<PaymentFooterHolder> {
        super.id(key, id)
        return this
    }

    override fun getDefaultLayout(): Int {
        return R.layout.payment_item_sku_list_title
    }
}
