/*
 * Epoxy model for a PaymentSkuItem row: it carries a product, a channel string and an optional
 * click listener, creates the view in code, and copies those values onto it when bound. The
 * chainable setters product and channel set bits 0 and 1 of requiredFlags, and addTo throws unless
 * both were called, even if with null; listener is optional. bind writes the fields first, then
 * handlePostBind calls bindProduct, while the diff bind writes only what changed since the
 * previous model. equals and hashCode use product, channel and whether the listener is null.
 */
package com.lanmevia.i18n.app.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;

import billing.SkuWrapper;

public final class PaymentSkuItemModel extends EpoxyModel implements GeneratedModel {
    // Tracks which attributes have been assigned; checked in addTo.
    public final BitSet requiredFlags = new BitSet(3);
    /**
     * Copied to the view as given; a null passed through product() still counts as provided.
     */
    public SkuWrapper product;
    /**
     * Compared with String.equals, so the diff bind skips it when the text is unchanged.
     */
    public String channel;
    /**
     * Not required; a model that never calls listener() binds a null listener.
     */
    public Function1 listener = null;

    @Override
    public final String toString() {
        // Leaves the listener out and appends the base model's description.
        return "PaymentSkuItemModel_{product_SkuWrapper=" + this.product + ", channel_String=" + this.channel + "}" + super.toString();
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        PaymentSkuItem paymentSkuItem = (PaymentSkuItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        paymentSkuItem.bindProduct();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int i) {
        PaymentSkuItem paymentSkuItem = (PaymentSkuItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * String id setter that, unlike the dialog model's, returns this for chaining.
     */
    public final PaymentSkuItemModel idString(String str) {
        super.id(str);
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for product");
        }
        if (!this.requiredFlags.get(1)) {
            throw new IllegalStateException("A value is required for channel");
        }
    }

    @Override
    public final void onVisibilityChanged(float maxValue, float maxValue2, int n, int n2, Object object) {
        PaymentSkuItem paymentSkuItem = (PaymentSkuItem)object;
    }

    @Override
    public final void onVisibilityStateChanged(int n, Object object) {
        PaymentSkuItem paymentSkuItem = (PaymentSkuItem)object;
    }

    @Override
    public final void bind(Object obj) {
        PaymentSkuItem paymentSkuItem = (PaymentSkuItem) obj;
        paymentSkuItem.product = this.product;
        paymentSkuItem.channel = this.channel;
        paymentSkuItem.setListener(this.listener);
    }

    @Override
    public final void bind(Object obj, EpoxyModel epoxyModel) {
        PaymentSkuItem paymentSkuItem = (PaymentSkuItem) obj;
        if (!(epoxyModel instanceof PaymentSkuItemModel)) {
            bind(paymentSkuItem);
            return;
        }
        PaymentSkuItemModel paymentSkuItemModel = (PaymentSkuItemModel) epoxyModel;
        if (this.product != null ? !this.product.equals(paymentSkuItemModel.product) : paymentSkuItemModel.product != null)
            paymentSkuItem.product = this.product;
        if ((this.channel != null ? !this.channel.equals(paymentSkuItemModel.channel) : paymentSkuItemModel.channel != null))
            paymentSkuItem.channel = this.channel;
        // The listener is compared by nullness only, the same test equals uses.
        if (((this.listener == null) != (paymentSkuItemModel.listener == null)))
            paymentSkuItem.setListener(this.listener);
    }

    @Override
    public final void unbind(Object obj) {
        ((PaymentSkuItem) obj).setListener(null);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        // Full-width row whose height wraps its content.
        PaymentSkuItem paymentSkuItem = new PaymentSkuItem(viewGroup.getContext());
        paymentSkuItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return paymentSkuItem;
    }

    @Override
    public final int getSpanSize(int n, int n2, int n3) {
        return n;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final EpoxyModel layout(int n) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel show(boolean bl) {
        super.show(bl);
        return this;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel reset() {
        this.requiredFlags.clear();
        this.product = null;
        this.channel = null;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public final int hashCode() {
        int n = super.hashCode() * 28629151;
        SkuWrapper skuWrapper = this.product;
        int n2 = (n + (skuWrapper != null ? skuWrapper.hashCode() : 0)) * 31;
        String string = this.channel;
        return (n2 + (string != null ? string.hashCode() : 0)) * 31 + (this.listener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(null);
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] numberArray) {
        super.id(numberArray);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, long l) {
        super.id(charSequence, l);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArray) {
        super.id(charSequence, charSequenceArray);
        return this;
    }

    @Override
    public final EpoxyModel id(long l) {
        super.id(l);
        return this;
    }

    @Override
    public final EpoxyModel id(long l, long l2) {
        super.id(l, l2);
        return this;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof PaymentSkuItemModel)) {
            return false;
        }
        if (super.equals(object)) {
            PaymentSkuItemModel paymentSkuItemModel = (PaymentSkuItemModel) object;
            if (this.product != null ? !this.product.equals(paymentSkuItemModel.product) : paymentSkuItemModel.product != null) {
                return false;
            }
            if (this.channel != null ? !this.channel.equals(paymentSkuItemModel.channel) : paymentSkuItemModel.channel != null) {
                return false;
            }
            if ((this.listener == null) != (paymentSkuItemModel.listener == null)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /* The props, as the payment controller sets them; product (bit 0) and channel (bit 1) are
     * required. */

    public PaymentSkuItemModel product(SkuWrapper product) {
        // Marks product as provided before the value is stored, so even product(null) satisfies
        // addTo.
        requiredFlags.set(0);
        // onMutation runs before the field changes, which lets the base model reject a change made
        // after the model was added to a controller.
        onMutation();
        this.product = product;
        return this;
    }

    public PaymentSkuItemModel channel(String channel) {
        // Bit 1 is checked second in addTo.
        requiredFlags.set(1);
        onMutation();
        this.channel = channel;
        return this;
    }

    public PaymentSkuItemModel listener(Function1 listener) {
        // Sets no flag, which keeps the listener optional.
        onMutation();
        this.listener = listener;
        return this;
    }
}
