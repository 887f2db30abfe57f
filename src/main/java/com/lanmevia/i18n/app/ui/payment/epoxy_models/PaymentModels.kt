package com.lanmevia.i18n.app.ui.payment.epoxy_models

import android.view.ViewParent
import app.model.PaymentChannel
import com.airbnb.epoxy.EpoxyController
import com.lanmevia.i18n.app.R

/* The models of the payment rows under the names Epoxy's processor gives them (Name_). */
typealias PaymentBannerModel_ = PaymentBannerModel
typealias PaymentFooterModel_ = PaymentFooterModel
typealias PaymentSkuItemModel_ = PaymentSkuItemModel
typealias PaymentSkuListTitleItemModel_ = PaymentSkuListTitleItemModel

/**
 * The model of [PaymentChannelItem] in the form Epoxy's processor generates: chainable setters of
 * its attributes, its layout and holder, and equality over the attributes (the click listener only
 * by whether it is set), so a changed channel or selection rebinds the row.
 */
class PaymentChannelItemModel_ : PaymentChannelItem() {

    private var hasClickListener = false

    override fun getDefaultLayout(): Int = R.layout.payment_item_channel

    override fun createNewHolder(parent: ViewParent): PaymentSkuHolder = PaymentSkuHolder()

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun id(key: CharSequence?): PaymentChannelItemModel_ {
        super.id(key)
        return this
    }

    fun paymentChannel(paymentChannel: PaymentChannel): PaymentChannelItemModel_ {
        onMutation()
        this.paymentChannel = paymentChannel
        return this
    }

    fun selected(selected: Boolean): PaymentChannelItemModel_ {
        onMutation()
        this.selected = selected
        return this
    }

    fun singlePurchase(singlePurchase: Boolean): PaymentChannelItemModel_ {
        onMutation()
        this.singlePurchase = singlePurchase
        return this
    }

    fun enableSwitch(enableSwitch: Boolean): PaymentChannelItemModel_ {
        onMutation()
        this.enableSwitch = enableSwitch
        return this
    }

    fun clickListener(clickListener: (Any?) -> Unit): PaymentChannelItemModel_ {
        onMutation()
        this.clickListener = clickListener
        hasClickListener = true
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PaymentChannelItemModel_ || !super.equals(other)) return false
        return paymentChannel == other.paymentChannel && selected == other.selected &&
            singlePurchase == other.singlePurchase && enableSwitch == other.enableSwitch &&
            hasClickListener == other.hasClickListener
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + paymentChannel.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + singlePurchase.hashCode()
        result = 31 * result + enableSwitch.hashCode()
        return 31 * result + hasClickListener.hashCode()
    }
}

/**
 * The model of [PaymentChannelTitleItem] in the form Epoxy's processor generates.
 */
class PaymentChannelTitleItemModel_ : PaymentChannelTitleItem() {

    override fun getDefaultLayout(): Int = R.layout.payment_item_channel_title

    override fun createNewHolder(parent: ViewParent): PaymentChannelTitleHolder = PaymentChannelTitleHolder()

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun id(key: CharSequence?): PaymentChannelTitleItemModel_ {
        super.id(key)
        return this
    }

    fun singleChannel(singleChannel: Boolean): PaymentChannelTitleItemModel_ {
        onMutation()
        this.singleChannel = singleChannel
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PaymentChannelTitleItemModel_ || !super.equals(other)) return false
        return singleChannel == other.singleChannel
    }

    override fun hashCode(): Int = 31 * super.hashCode() + singleChannel.hashCode()
}

/* The channel row's views under the names it binds them by. */
internal val app.binding.ChannelItemBinding.tvChannelExtraDiscount get() = channelExtraDiscount
internal val app.binding.ChannelItemBinding.ivSelected get() = selectedIcon

/** The banner row's root, under the name the banner view reads it by. */
internal val app.binding.PaymentBannerBinding.rootLayout get() = rootView

/* The SKU row's views under the names it binds them by. */
internal val app.binding.ProductItemBinding.productName get() = itemProductName
internal val app.binding.ProductItemBinding.productPrice get() = itemProductPrice
internal val app.binding.ProductItemBinding.productPremium get() = itemProductPremium
internal val app.binding.ProductItemBinding.vipPremiumGroup get() = itemProductVipPremiumGroup
internal val app.binding.ProductItemBinding.vipPremium get() = itemProductVipPremium
internal val app.binding.ProductItemBinding.vipDiamondText get() = vipDiamondTagText
internal val app.binding.ProductItemBinding.vipDiamondIcon get() = vipDiamondTagIcon
