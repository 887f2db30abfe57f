/*
 * Epoxy model that creates a PaymentSkuDialogItem view in code and puts its selection index,
 * product, position and click listener onto it. bind copies every field. The two-argument bind
 * compares against the model bound before and writes only the fields that differ. unbind clears
 * both listeners so a recycled view holds no callback. equals and hashCode cover the same four
 * fields, with the listener counted only as null or non-null, and addTo throws unless bit 2 of
 * requiredFlags, the product flag, is set.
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

public final class PaymentSkuDialogItemModel extends EpoxyModel implements GeneratedModel {
    // Tracks which attributes have been assigned; checked in addTo.
    public final BitSet requiredFlags = new BitSet(5);
    /**
     * Copied to the view's position field on bind; starts at 0 and reset puts it back to 0.
     */
    public int realIndex = 0;
    /**
     * Copied to the view's selectedIndex on bind; starts at 0 and reset puts it back to 0.
     */
    public int selectPos = 0;
    /**
     * Compared with equals in both equals and the diff bind, so a null product matches only
     * another null product.
     */
    public SkuWrapper product;
    /**
     * Only whether it is null takes part in equals, hashCode and the diff bind.
     */
    public Function1 listener = null;

    @Override
    public final String toString() {
        // Lists the three data fields, leaves out the listener, and appends the base model's
        // description.
        return "PaymentSkuDialogItemModel_{realIndex_Int=" + this.realIndex + ", selectPos_Int=" + this.selectPos + ", product_SkuWrapper=" + this.product + "}" + super.toString();
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        PaymentSkuDialogItem paymentSkuDialogItem = (PaymentSkuDialogItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        paymentSkuDialogItem.bindItem();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int i) {
        PaymentSkuDialogItem paymentSkuDialogItem = (PaymentSkuDialogItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    /**
     * Sets a string id but returns nothing, so unlike the id overloads it cannot be chained.
     */
    public final void idString(String str) {
        super.id(str);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.requiredFlags.get(2)) {
            throw new IllegalStateException("A value is required for product");
        }
    }

    @Override
    public final void onVisibilityChanged(float maxValue, float maxValue2, int n, int n2, Object object) {
        PaymentSkuDialogItem paymentSkuDialogItem = (PaymentSkuDialogItem)object;
    }

    @Override
    public final void onVisibilityStateChanged(int n, Object object) {
        PaymentSkuDialogItem paymentSkuDialogItem = (PaymentSkuDialogItem)object;
    }

    @Override
    public final void bind(Object obj) {
        PaymentSkuDialogItem paymentSkuDialogItem = (PaymentSkuDialogItem) obj;
        paymentSkuDialogItem.selectedIndex = this.selectPos;
        paymentSkuDialogItem.product = this.product;
        paymentSkuDialogItem.position = this.realIndex;
        paymentSkuDialogItem.setLimitFinishListener(null);
        paymentSkuDialogItem.setListener(this.listener);
    }

    @Override
    public final void bind(Object obj, EpoxyModel epoxyModel) {
        PaymentSkuDialogItem paymentSkuDialogItem = (PaymentSkuDialogItem) obj;
        if (!(epoxyModel instanceof PaymentSkuDialogItemModel)) {
            bind(paymentSkuDialogItem);
            return;
        }
        PaymentSkuDialogItemModel paymentSkuDialogItemModel = (PaymentSkuDialogItemModel) epoxyModel;
        // Each field is written only if it differs, e.g. a previous selectPos of 2 and a new one
        // of 2 leaves selectedIndex alone, while 3 against 2 overwrites it.
        if(this.selectPos != paymentSkuDialogItemModel.selectPos) {
            paymentSkuDialogItem.selectedIndex = this.selectPos;
        }
        if (this.product != null ? !this.product.equals(paymentSkuDialogItemModel.product) : paymentSkuDialogItemModel.product != null)
            paymentSkuDialogItem.product = this.product;
        if(this.realIndex != paymentSkuDialogItemModel.realIndex) {
            paymentSkuDialogItem.position = this.realIndex;
        }
        // The listener is compared by nullness only, the same test equals uses; the limit-finish
        // listener is not touched on this path.
        if (((this.listener == null) != (paymentSkuDialogItemModel.listener == null)))
            paymentSkuDialogItem.setListener(this.listener);
    }

    @Override
    public final void unbind(Object obj) {
        PaymentSkuDialogItem paymentSkuDialogItem = (PaymentSkuDialogItem) obj;
        paymentSkuDialogItem.setListener(null);
        paymentSkuDialogItem.setLimitFinishListener(null);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        PaymentSkuDialogItem paymentSkuDialogItem = new PaymentSkuDialogItem(viewGroup.getContext());
        paymentSkuDialogItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return paymentSkuDialogItem;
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
        this.realIndex = 0;
        this.selectPos = 0;
        this.product = null;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public final int hashCode() {
        int n = ((super.hashCode() * 28629151 + this.realIndex) * 31 + this.selectPos) * 31;
        SkuWrapper skuWrapper = this.product;
        return ((n + (skuWrapper != null ? skuWrapper.hashCode() : 0)) * 31 + (this.listener != null ? 1 : 0)) * 31;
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
        if (!(object instanceof PaymentSkuDialogItemModel)) {
            return false;
        }
        if (super.equals(object)) {
            PaymentSkuDialogItemModel paymentSkuDialogItemModel = (PaymentSkuDialogItemModel)object;
            if (this.realIndex != paymentSkuDialogItemModel.realIndex) {
                return false;
            }
            if (this.selectPos != paymentSkuDialogItemModel.selectPos) {
                return false;
            }
            if (this.product != null ? !this.product.equals(paymentSkuDialogItemModel.product) : paymentSkuDialogItemModel.product != null) {
                return false;
            }
            if ((this.listener == null) != (paymentSkuDialogItemModel.listener == null)) {
                return false;
            }
            return true;
        }
        return false;
    }
}
