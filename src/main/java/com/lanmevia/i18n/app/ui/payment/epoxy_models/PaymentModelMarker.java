/*
 * Setters only, each returning PaymentModelMarker, so calls chain, but after the first call the
 * caller sees no methods specific to the model.
 */
package com.lanmevia.i18n.app.ui.payment.epoxy_models;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

/**
 * The settings of a no-snap carousel row, as both its model and the builder of the payment
 * screen take them; each returns the object it was called on, for chaining.
 */
public interface PaymentModelMarker {
    /**
     * Child models may be of any EpoxyModel type, mixed in one list.
     */
    PaymentModelMarker models(List<? extends EpoxyModel<?>> models);

    /**
     * Id overloads: one or two longs, a string with or without a suffix, or several numbers.
     */
    PaymentModelMarker id(long id);

    PaymentModelMarker id(long id, long postfix);

    PaymentModelMarker id(CharSequence id);

    PaymentModelMarker id(CharSequence id, long postfix);

    PaymentModelMarker id(CharSequence id, CharSequence... ids);

    PaymentModelMarker id(Number... ids);

    PaymentModelMarker itemDecoration(RecyclerView.ItemDecoration decoration);

    /**
     * Padding can come as a Carousel.Padding value, a dimension resource or a dp count.
     */
    PaymentModelMarker padding(Carousel.Padding padding);

    PaymentModelMarker paddingRes(int res);

    PaymentModelMarker paddingDp(int dp);

    PaymentModelMarker initialPrefetchItemCount(int count);

    PaymentModelMarker spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback overrideCallback);

    /**
     * A float, so 1.5 shows one and a half items, leaving the next one peeking in.
     */
    PaymentModelMarker numViewsToShowOnScreen(float count);

    PaymentModelMarker hasFixedSize(boolean hasFixedSize);

    /**
     * Lifecycle callbacks receive the CarouselNoSnapModel and its CarouselNoSnap view.
     */
    PaymentModelMarker onBind(OnModelBoundListener<CarouselNoSnapModel, CarouselNoSnap> callback);

    PaymentModelMarker onUnbind(OnModelUnboundListener<CarouselNoSnapModel, CarouselNoSnap> callback);

    PaymentModelMarker onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CarouselNoSnapModel, CarouselNoSnap> callback);

    PaymentModelMarker onVisibilityChanged(OnModelVisibilityChangedListener<CarouselNoSnapModel, CarouselNoSnap> callback);
}
