/*
 * Builds the Epoxy model list for the payment screen from state pushed in through the setters,
 * each of which requests a rebuild. The list holds an optional banner, then a channel carousel
 * when two or more channels exist. After that come a title carrying the highest sku bonus, one
 * item per sku and a footer. Clicks leave through a single listener with numeric codes: 13 for a
 * sku, 14 for the banner, 15 for a channel. Nothing is built until both the skus and the channels
 * are non-empty.
 */
package com.lanmevia.i18n.app.ui.payment

import com.airbnb.epoxy.EpoxyController
import com.lanmevia.i18n.app.ui.payment.epoxy_helpers.EpoxyOnItemClickListener
import com.lanmevia.i18n.app.ui.payment.epoxy_helpers.carouselNoSnapBuilder
import com.lanmevia.i18n.app.ui.payment.epoxy_models.PaymentBannerModel_
import com.lanmevia.i18n.app.ui.payment.epoxy_models.PaymentChannelItemModel_
import com.lanmevia.i18n.app.ui.payment.epoxy_models.PaymentChannelTitleItemModel_
import com.lanmevia.i18n.app.ui.payment.epoxy_models.PaymentFooterModel_
import com.lanmevia.i18n.app.ui.payment.epoxy_models.PaymentSkuItemModel_
import com.lanmevia.i18n.app.ui.payment.epoxy_models.PaymentSkuListTitleItemModel_
import app.model.ActBanner
import app.model.PaymentChannel
import listener.BannerVisibleListener
import billing.SkuWrapper

class PaymentController : EpoxyController() {
    private var bannerItemVisibleChangeListener: BannerVisibleListener? = null

    private var paymentChannels: List<PaymentChannel>? = null

    private var skus: List<SkuWrapper>? = null

    private var currentSelectedChannel: String? = null

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    private var act: ActBanner? = null

    private fun onBannerVisibleChangeListener(type: String, id: String, position: String, visible: Boolean) {
        bannerItemVisibleChangeListener?.invoke(type, id, position, visible)
    }

    private fun onItemClicked(itemId: Int, any: Any? = null, string: String? = null) {
        epoxyOnItemClickListener?.onClick(itemId, any, string)
    }

    override fun buildModels() {
        // An empty or missing list of either kind leaves the screen without any models, banner
        // included.
        val skus = skus ?: return
        if (skus.isEmpty()) return

        val paymentChannels = paymentChannels ?: return
        if (paymentChannels.isEmpty()) return

        val bannerItem = act

        if (bannerItem != null) {
            val operations = bannerItem.operations
            if (!operations.isEmpty()) {
                add(PaymentBannerModel_().apply {
                    id("paymentBanner")
                    // Only the first banner operation is shown, and visibility is reported for it
                    // with type "2".
                    act(operations[0])
                    listener { onItemClicked(14, it) }
                    visibleChangeListener { visible ->
                        onBannerVisibleChangeListener(
                            "2",
                            operations[0].id.toString(),
                            operations[0].popPosition.toString(),
                            visible
                        )
                    }
                })
            }
        }

        // With a single channel no title or carousel is shown; sku items still receive
        // currentSelectedChannel.
        if (paymentChannels.size >= 2) {
            add(PaymentChannelTitleItemModel_().apply {
                id("paymentChannelTitleItem")
                singleChannel(paymentChannels.size <= 1)
            })

            carouselNoSnapBuilder {
                id("carouselNoSnap")
                paddingDp(0)
                itemDecoration(ListSpacingDecoration(paymentChannels, 0))
                // Index and code together keep model ids distinct even if two channels share a
                // code.
                paymentChannels.forEachIndexed { index, channel ->
                    add(
                        PaymentChannelItemModel_()
                            .id("paymentChannelItem $index ${channel.code}")
                            .paymentChannel(channel)
                            .singlePurchase(false)
                            .enableSwitch(paymentChannels.size > 1)
                            .let { model ->
                                if (this@PaymentController.paymentChannels?.size == 1) {
                                    model
                                        .selected(false)
                                        .clickListener { }
                                } else {
                                    // A click only reports code 15 with the channel code; the
                                    // highlight moves only when the caller answers with
                                    // updateCurrentChannel.
                                    model.selected(this@PaymentController.currentSelectedChannel == channel.code)
                                        .clickListener {
                                            this@PaymentController.onItemClicked(15, (it as PaymentChannel).code)
                                        }
                                }

                            }
                    )
                }
            }

        }

        add(PaymentSkuListTitleItemModel_().apply {
            id("paymentSkuListTitleItem")
            // the highest bonus percent among the skus
            var curPercent = 0
            var curFirst = false
            // Strict ">" keeps the first sku with the top percent, so percents 10, 20, 20 give 20
            // and the first flag of the second sku; all zero gives 0 and false.
            skus.forEach {
                if (it.sku.upPercent > curPercent) {
                    curPercent = it.sku.upPercent
                    curFirst = it.sku.first
                }
            }
            upPercent(curPercent)
            first(curFirst)
        })
        skus.forEachIndexed { index, skuWrapper ->
            add(PaymentSkuItemModel_().apply {
                // The channel is part of the id, so switching channel gives every sku item a new
                // id and they are bound afresh.
                id("paymentSkuItem ${skuWrapper.sku.id} $index $currentSelectedChannel")
                product(skuWrapper)
                // An empty string stands for no channel selected yet.
                channel(currentSelectedChannel ?: "")
                listener { view: Any? -> onItemClicked(13, view) }
            })
        }

        add(PaymentFooterModel_().apply {
            id("paymentFooter")
        })
    }

    fun getSkus(): List<SkuWrapper>? {
        return skus
    }

    fun setActBanner(act: ActBanner) {
        this.act = act
        // Before products arrive the banner is only stored; the build requested by setProducts
        // picks it up.
        if (skus == null) return
        requestModelBuild()
    }

    fun setOnBannerItemVisibleChangeListener(bannerItemVisibleChangeListener: BannerVisibleListener?) {
        this.bannerItemVisibleChangeListener = bannerItemVisibleChangeListener
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    /**
     * A null sku list is accepted and results in an empty build.
     */
    fun setProducts(channels: List<PaymentChannel>, list: List<SkuWrapper>?) {
        this.skus = list
        this.paymentChannels = channels
        requestModelBuild()
    }

    fun updateCurrentChannel(channel: String) {
        currentSelectedChannel = channel
        requestModelBuild()
    }
}
