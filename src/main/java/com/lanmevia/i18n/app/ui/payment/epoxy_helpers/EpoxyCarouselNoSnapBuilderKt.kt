/*
 * Adds an extension on any ModelCollector that runs a block against a new
 * EpoxyCarouselNoSnapBuilder, then adds the finished carousel model to the receiver and returns
 * it.
 */
@file:JvmName("EpoxyCarouselNoSnapBuilderKt")

package com.lanmevia.i18n.app.ui.payment.epoxy_helpers

import com.airbnb.epoxy.ModelCollector
import com.lanmevia.i18n.app.ui.payment.epoxy_models.CarouselNoSnapModel

fun ModelCollector.carouselNoSnapBuilder(builder: (EpoxyCarouselNoSnapBuilder.() -> Unit)): CarouselNoSnapModel =
    EpoxyCarouselNoSnapBuilder().apply(builder).run {
        this@carouselNoSnapBuilder.add(carouselNoSnapModel)
        carouselNoSnapModel
    }
