/*
 * An Epoxy model for a full-width PaymentFooter built in code that carries no props. With nothing
 * to set, bind, unbind and the visibility callbacks do nothing, equality falls back to the base
 * model's, and addTo has no required-prop check. The only per-bind work is the state check before
 * and after binding, plus the view's afterPropsSet.
 */
package com.lanmevia.i18n.app.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class PaymentFooterModel extends EpoxyModel<PaymentFooter> implements GeneratedModel<PaymentFooter> {

  public PaymentFooterModel() {
  }

  @Override public int getDefaultLayout() {
    // Views come from buildView, so no layout resource exists to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Empty: the footer has no visibility handling.
   */
  @Override public void onVisibilityStateChanged(int visibilityState, PaymentFooter view) {
  }

  @Override public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PaymentFooter view) {
  }

  @Override public void handlePostBind(PaymentFooter object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Called even though bind sets nothing, so the view's own setup still runs after every bind.
    object.afterPropsSet();
  }

  @Override public PaymentFooterModel id(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override public PaymentFooterModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override public PaymentFooterModel id(long id) {
    super.id(id);
    return this;
  }

  @Override public PaymentFooterModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override public PaymentFooterModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override public PaymentFooterModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override public PaymentFooterModel layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override public PaymentFooterModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // The callback given is dropped and null passed up; getSpanSize below fixes the width.
    super.spanSizeOverride(null);
    return this;
  }

  @Override public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // With no required props, unlike the banner, there is no check after adding.
    addWithDebugValidation(controller);
  }

  public PaymentFooterModel useDefaultId() {
    // A fixed id keeps the footer the same item across rebuilt model lists.
    super.id("paymentFooter");
    return this;
  }

  @Override public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Full width, e.g. 3 of 3 spans.
    return totalSpanCount;
  }

  @Override public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, PaymentFooter object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override public View buildView(ViewGroup parent) {
    PaymentFooter view = new PaymentFooter(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override public void bind(PaymentFooter view) {
  }

  @Override public void bind(PaymentFooter view, EpoxyModel previousModel) {
    // With no props there is nothing to diff, so this return and the fall-through both leave the
    // view as it is.
    if (!(previousModel instanceof PaymentFooterModel)) {
      return;
    }
  }

  /**
   * No callbacks to clear.
   */
  @Override public void unbind(PaymentFooter view) {
  }

  @Override public int getViewType() {
    return 0;
  }

  @Override public String toString() {
    return "PaymentFooterModel_{"
        + "}"
        + super.toString();
  }

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PaymentFooterModel)) {
      return false;
    }
    // With no fields, equality is the base model's alone.
    if (!super.equals(o)) {
      return false;
    }

    return true;
  }

  @Override public int hashCode() {
    // 923521 is 31 to the fourth; the hash is the base hash scaled by it, e.g. base 2 gives
    // 1847042.
    int result = super.hashCode() * 923521;
    return result;
  }

  @Override public PaymentFooterModel hide() {
    super.hide();
    return this;
  }

  @Override public PaymentFooterModel show() {
    super.show();
    return this;
  }

  @Override public PaymentFooterModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override public PaymentFooterModel reset() {
    // No fields or flags to clear, so reset is only the base one.
    super.reset();
    return this;
  }
}
