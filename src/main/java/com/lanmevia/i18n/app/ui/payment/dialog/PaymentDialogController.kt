/*
 * Turns payment channels and products into the item models of a payment dialog. Callers supply
 * state with setProducts or setSingleProduct and change the selection with updateCurrentChannel or
 * updateCurrentSku. Each of these stores its values and calls requestModelBuild. buildModels then
 * reads that shared state to add a channel carousel, a product title, a horizontal scroller and a
 * purchase panel. Clicks reach the registered EpoxyOnItemClickListener with code 15, 29 or 13.
 */
package com.lanmevia.i18n.app.ui.payment.dialog

import app.model.ActBanner
import app.model.PaymentChannel
import banner.BannerVisibleListener
import billing.SkuWrapper
import com.airbnb.epoxy.p0_2
import com.airbnb.epoxy.v_2
import com.lanmevia.i18n.app.ui.payment.ListSpacingDecoration
import com.lanmevia.i18n.app.ui.payment.epoxy_helpers.EpoxyOnItemClickListener
import com.lanmevia.i18n.app.ui.payment.epoxy_helpers.carouselNoSnapBuilder
import com.lanmevia.i18n.app.ui.payment.epoxy_models.PaymentChannelItemModel_
import com.lanmevia.i18n.app.ui.payment.epoxy_models.PaymentChannelTitleItemModel_
import com.lanmevia.i18n.app.ui.payment.epoxy_models.PaymentDialogSinglePurchaseModel_
import com.lanmevia.i18n.app.ui.payment.epoxy_models.PaymentHorizontalScrollerModel_
import com.lanmevia.i18n.app.ui.payment.epoxy_models.PaymentSkuDialogItemModel_
import com.lanmevia.i18n.app.ui.payment.epoxy_models.PaymentSkuListTitleItemModel_

class PaymentDialogController : v_2() {

    /**
     * Null until setProducts or setSingleProduct runs; while it is null or empty, buildModels adds
     * nothing.
     */
    private var paymentChannels: List<PaymentChannel>? = null
    /**
     * Matched against PaymentChannel.code to mark the selected carousel item, and built into
     * scroller item ids. It is null until updateCurrentChannel runs, and the purchase panel then
     * gets an empty string.
     */
    private var currentSelectedChannel: String? = null

    private var skus: List<SkuWrapper> = emptyList()
    /**
     * When set, single-product mode wins: the title, the scroller and the list-based panel are
     * skipped. setProducts does not clear it.
     */
    private var skusSingle: SkuWrapper? = null

    /**
     * Index into skus that picks the highlighted scroller item and the product in the list-mode
     * purchase panel.
     */
    private var currentSelectedSku = 0

    private var act: ActBanner? = null

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    private var showFooter = false

    private var bannerItemVisibleChangeListener: BannerVisibleListener? = null

    private fun computeSelectPos() {
        // Prefer the sku with the smallest positive order, else the first sku flagged as default
        val preferred = skus.minByOrNull { if (it.sku.selectOrder <= 0) Int.MAX_VALUE else it.sku.selectOrder }
        // Example: selectOrder [0, 3, 2] maps to [MAX, 3, 2], so index 2 wins. If no order is
        // positive, the default flag is tried. If no sku has that either, indexOf(null) gives -1
        // and the old index stays, as it also does for an empty list.
        var selectIndex = if ((preferred?.sku?.selectOrder ?: 0) > 0) skus.indexOf(preferred) else -1
        if (selectIndex < 0) selectIndex = skus.indexOf(skus.firstOrNull { it.sku.defaultSelected })
        if (selectIndex in skus.indices) currentSelectedSku = selectIndex
    }

    internal fun onItemClicked(clickIndex: Int, realObject: Any? = null, extra: String? = null) {
        epoxyOnItemClickListener?.onClick(clickIndex, realObject, extra)
    }

    override fun buildModels() {
        // The local copy lets the null check below smart-cast the list for the rest of the build.
        val paymentChannels = this.paymentChannels

        // Nothing is shown until both the channels and the products are set
        if (paymentChannels.isNullOrEmpty())
            return
        if (skusSingle == null && skus.isEmpty()) return

        // The channel title and the carousel appear only with two or more channels.
        if (paymentChannels.size >= 2) {
            add(
                PaymentChannelTitleItemModel_().withDefaultId()
                    .singleChannel(paymentChannels.size <= 1)
            )

            val carousel = p0_2()
            carousel.f()
            carousel.h()
            carousel.carouselNoSnapBuilder {
                id("carouselNoSnap")
                paddingDp(0)
                itemDecoration(ListSpacingDecoration(paymentChannels, 1))
                paymentChannels.forEachIndexed { index, paymentChannel ->

                    val model = PaymentChannelItemModel_()
                        .setStringId("paymentChannelItem $index ${paymentChannel.code}")
                        .paymentChannel(paymentChannel)
                        .singlePurchase(true)
                        .enableSwitch(paymentChannels.size > 1)
                    if (this@PaymentDialogController.paymentChannels?.size == 1) {
                        model.selected(false)
                        model.clickListener { _ -> }
                    } else {
                        // A click sends code 15 with the channel; the highlight changes only after
                        // updateCurrentChannel.
                        model.selected(this@PaymentDialogController.currentSelectedChannel == paymentChannel.code)
                        model.clickListener { channel ->
                            this@PaymentDialogController.onItemClicked(15, channel, null)
                        }
                    }
                    add(model)
                }
            }
            add(carousel)
        }

        if (skusSingle == null) {
            add(
                PaymentSkuListTitleItemModel_()
                    .useTitleId()
                    .apply {
                        // Keeps the largest upPercent and the first flag of the sku that holds it.
                        // The strict comparison keeps the earliest on ties, so [10, 30, 30] takes
                        // the flag of the second sku. With no positive percent the title gets 0
                        // and false.
                        var maxUp = 0
                        var isFirst = false
                        skus.forEach {
                            if (it.sku.upPercent > maxUp) {
                                isFirst = it.sku.first
                                maxUp = it.sku.upPercent
                            }
                        }
                        first(isFirst)
                        upPercent(maxUp)
                    }
            )
        }

        // The scroller appears only in list mode with more than one sku; a click sends code 29
        // with the clicked index.
        if (skusSingle == null && skus.size > 1) {
            val scroller = PaymentHorizontalScrollerModel_()
                .useDefaultId()
                .selectedPos(currentSelectedSku)
            val models = ArrayList<PaymentSkuDialogItemModel_>()
            skus.forEachIndexed { index, skuWrapper ->
                models.add(
                    PaymentSkuDialogItemModel_()
                        .idString("paymentSkuItem ${skuWrapper.sku.id} $currentSelectedChannel")
                        .realIndex(index)
                        .selectPos(currentSelectedSku)
                        .product(skuWrapper)
                        .listener { clickIndex ->
                            epoxyOnItemClickListener?.onClick(29, clickIndex, null)
                        }
                )
            }
            scroller.models(models)
            add(scroller)
        }

        val singleSku = skusSingle
        if (singleSku != null) {
            add(
                PaymentDialogSinglePurchaseModel_()
                    .withDefaultId()
                    .product(singleSku)
                    .channel(currentSelectedChannel ?: "")
                    .listener { item ->
                        onItemClicked(13, item, null)
                    }
            )
        }

        if (skusSingle == null && skus.isNotEmpty()) {
            // Reads skus at currentSelectedSku, so that index must be within the range of skus
            // here.
            val sku = skus[currentSelectedSku]
            add(
                PaymentDialogSinglePurchaseModel_()
                    .withDefaultId()
                    .product(sku)
                    .channel(currentSelectedChannel ?: "")
                    .listener { item ->
                        onItemClicked(13, item, null)
                    }
            )
        }
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    fun setProducts(channels: List<PaymentChannel>, list: List<SkuWrapper>, showFooter: Boolean = false) {
        this.skus = list
        this.paymentChannels = channels
        this.showFooter = showFooter
        // An index left from an earlier, longer list is reset here, e.g. 5 with three skus becomes
        // 0. This keeps it in range when computeSelectPos leaves it unchanged.
        if (currentSelectedSku !in list.indices) currentSelectedSku = 0
        computeSelectPos()
        requestModelBuild()
    }

    fun setSingleProduct(channels: List<PaymentChannel>, skuWrapper: SkuWrapper) {
        this.skusSingle = skuWrapper
        this.paymentChannels = channels
        requestModelBuild()
    }

    fun updateCurrentChannel(channel: String) {
        this.currentSelectedChannel = channel
        // Resetting first means a channel switch falls back to the first sku unless an order or a
        // default flag picks another.
        currentSelectedSku = 0
        computeSelectPos()
        requestModelBuild()
    }

    fun updateCurrentSku(currentSelectedSku: Int) {
        // Stored as given, without the range check that setProducts applies.
        this.currentSelectedSku = currentSelectedSku
        requestModelBuild()
    }
}
