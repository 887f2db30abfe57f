/*
 * Short names for Epoxy's four listener types, tied to the no-snap carousel's model and view.
 */
package com.lanmevia.i18n.app.ui.payment.epoxy_models

import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener

/* The callbacks a no-snap carousel row takes. */
typealias CarouselNoSnapBoundListener = OnModelBoundListener<CarouselNoSnapModel, CarouselNoSnap>
/**
 * Called when the carousel row is unbound.
 */
typealias CarouselNoSnapUnboundListener = OnModelUnboundListener<CarouselNoSnapModel, CarouselNoSnap>
/**
 * Receives the row's visible size and visible fraction.
 */
typealias CarouselNoSnapVisibilityChangedListener = OnModelVisibilityChangedListener<CarouselNoSnapModel, CarouselNoSnap>
/**
 * Receives the row's Epoxy visibility state.
 */
typealias CarouselNoSnapVisibilityStateChangedListener = OnModelVisibilityStateChangedListener<CarouselNoSnapModel, CarouselNoSnap>
