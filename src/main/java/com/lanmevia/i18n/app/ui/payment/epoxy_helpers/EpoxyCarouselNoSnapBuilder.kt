/*
 * Builds a carousel model for Epoxy by acting as a ModelCollector: child models added inside a
 * builder block collect here and are handed to the wrapped CarouselNoSnapModel, while each setter
 * forwards straight to that model. Setters return the carousel model itself rather than the
 * builder, so chained calls go on to act on the model. The builder's only state is its collected
 * list and the model it wraps.
 */
package com.lanmevia.i18n.app.ui.payment.epoxy_helpers

import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.lanmevia.i18n.app.ui.payment.epoxy_models.CarouselNoSnapBoundListener
import com.lanmevia.i18n.app.ui.payment.epoxy_models.CarouselNoSnapUnboundListener
import com.lanmevia.i18n.app.ui.payment.epoxy_models.CarouselNoSnapVisibilityChangedListener
import com.lanmevia.i18n.app.ui.payment.epoxy_models.CarouselNoSnapVisibilityStateChangedListener
import com.lanmevia.i18n.app.ui.payment.epoxy_models.CarouselNoSnapModel
import com.lanmevia.i18n.app.ui.payment.epoxy_models.PaymentModelMarker

/**
 * The wrapped model defaults to a fresh CarouselNoSnapModel, and callers such as
 * carouselNoSnapBuilder read it back through this internal property after the block has run.
 */
class EpoxyCarouselNoSnapBuilder(internal val carouselNoSnapModel: CarouselNoSnapModel = CarouselNoSnapModel()) : ModelCollector,
    PaymentModelMarker {

    /**
     * Children gathered by add, in insertion order; duplicates are kept as added and nothing is
     * ever removed.
     */
    private val models: MutableList<EpoxyModel<*>> = mutableListOf()

    /**
     * models
     */
    override fun add(model: EpoxyModel<*>) {
        // As the ModelCollector entry point, this receives models built inside the block with this
        // builder as receiver; after three adds the carousel holds all three, because the full
        // list is sent each time.
        models.add(model)
        // Every collected model is pushed straight into the carousel's model list
        carouselNoSnapModel.models(models)
    }

    /**
     * Sets the carousel's children directly without touching the collected list, so a later add
     * sends the collected list again and replaces what was set here.
     */
    override fun models(@NonNull models: List<EpoxyModel<*>>): PaymentModelMarker {
        carouselNoSnapModel.models(models)
        return carouselNoSnapModel
    }

    /**
     * id
     */
    override fun id(id: Long): PaymentModelMarker {
        // Each id overload passes its arguments unchanged to the carousel model's matching
        // overload and returns that model; how the parts combine into one id is decided by the
        // model.
        carouselNoSnapModel.id(id)
        return carouselNoSnapModel
    }

    override fun id(id: Long, postfix: Long): PaymentModelMarker {
        carouselNoSnapModel.id(id, postfix)
        return carouselNoSnapModel
    }

    override fun id(id: CharSequence?): PaymentModelMarker {
        carouselNoSnapModel.id(id)
        return carouselNoSnapModel
    }

    override fun id(id: CharSequence?, postfix: Long): PaymentModelMarker {
        carouselNoSnapModel.id(id, postfix)
        return carouselNoSnapModel
    }

    override fun id(id: CharSequence?, vararg ids: CharSequence?): PaymentModelMarker {
        carouselNoSnapModel.id(id, *ids)
        return carouselNoSnapModel
    }

    override fun id(vararg ids: Number?): PaymentModelMarker {
        carouselNoSnapModel.id(*ids)
        return carouselNoSnapModel
    }

    /**
     * itemDecoration
     */
    override fun itemDecoration(decoration: RecyclerView.ItemDecoration?): PaymentModelMarker {
        carouselNoSnapModel.itemDecoration(decoration)
        return carouselNoSnapModel
    }

    /**
     * padding
     */
    override fun padding(padding: Carousel.Padding?): PaymentModelMarker {
        carouselNoSnapModel.padding(padding)
        return carouselNoSnapModel
    }

    /**
     * padding res
     */
    override fun paddingRes(res: Int): PaymentModelMarker {
        carouselNoSnapModel.paddingRes(res)
        return carouselNoSnapModel
    }

    /**
     * padding dp
     */
    override fun paddingDp(dp: Int): PaymentModelMarker {
        carouselNoSnapModel.paddingDp(dp)
        return carouselNoSnapModel
    }

    /**
     * initialPrefetchItemCount
     */
    override fun initialPrefetchItemCount(count: Int): PaymentModelMarker {
        carouselNoSnapModel.initialPrefetchItemCount(count)
        return carouselNoSnapModel
    }

    /**
     * spanSizeOverride
     */
    override fun spanSizeOverride(overrideCallback: EpoxyModel.SpanSizeOverrideCallback?): PaymentModelMarker {
        carouselNoSnapModel.spanSizeOverride(overrideCallback)
        return carouselNoSnapModel
    }

    /**
     * numViewsToShowOnScreen
     */
    override fun numViewsToShowOnScreen(count: Float): PaymentModelMarker {
        // A fractional count such as 2.5 is accepted as a Float and handed to the model unchanged.
        carouselNoSnapModel.numViewsToShowOnScreen(count)
        return carouselNoSnapModel
    }

    /**
     * hasFixedSize
     */
    override fun hasFixedSize(hasFixedSize: Boolean): PaymentModelMarker {
        carouselNoSnapModel.hasFixedSize(hasFixedSize)
        return carouselNoSnapModel
    }

    /**
     * The listener setters, like the others, forward null as is; what a null listener means is up
     * to the model's own setter.
     */
    override fun onBind(callback: CarouselNoSnapBoundListener?): PaymentModelMarker {
        carouselNoSnapModel.onBind(callback)
        return carouselNoSnapModel
    }

    override fun onUnbind(callback: CarouselNoSnapUnboundListener?): PaymentModelMarker {
        carouselNoSnapModel.onUnbind(callback)
        return carouselNoSnapModel
    }

    override fun onVisibilityStateChanged(callback: CarouselNoSnapVisibilityStateChangedListener?): PaymentModelMarker {
        carouselNoSnapModel.onVisibilityStateChanged(callback)
        return carouselNoSnapModel
    }

    override fun onVisibilityChanged(callback: CarouselNoSnapVisibilityChangedListener?): PaymentModelMarker {
        carouselNoSnapModel.onVisibilityChanged(callback)
        return carouselNoSnapModel
    }
}
