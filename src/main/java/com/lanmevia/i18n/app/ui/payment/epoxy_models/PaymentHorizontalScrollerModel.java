/*
 * An Epoxy model for a full-width PaymentHorizontalScroller built in code, carrying a list of
 * child models and a selected position. bind copies selectedPos into the view's scrollPosition and
 * passes models through setModels. Given a previous model of this type, each value is pushed only
 * when it differs, with the lists compared by equals. After binding, the view hands its models on
 * through setModelsToController. equals and hashCode cover both fields, so a change in either
 * counts as a different model.
 */
package com.lanmevia.i18n.app.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.ArrayList;
import java.util.BitSet;

public final class PaymentHorizontalScrollerModel extends EpoxyModel<PaymentHorizontalScroller> implements GeneratedModel<PaymentHorizontalScroller> {

  /**
   * addTo requires bit 2 to be set; reset() clears every bit.
   */
  public final BitSet assignedFlags = new BitSet(3);
  /**
   * Copied to the view's scrollPosition on bind; starts at 0 and returns to 0 on reset.
   */
  public int selectedPos = 0;
  /**
   * Compared with equals in bind and in equals, so the child models' own equality decides whether
   * the list changed.
   */
  public ArrayList models;

  public PaymentHorizontalScrollerModel() {
  }

  @Override public int getDefaultLayout() {
    // Views come from buildView, so there is no layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override public void onVisibilityStateChanged(int visibilityState, PaymentHorizontalScroller view) {
  }

  @Override public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PaymentHorizontalScroller view) {
  }

  /**
   * Post-bind hook: after the state check, the view's setModelsToController runs once
   * scrollPosition and models are set.
   */
  @Override public void handlePostBind(PaymentHorizontalScroller object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.setModelsToController();
  }

  @Override public PaymentHorizontalScrollerModel id(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override public PaymentHorizontalScrollerModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override public PaymentHorizontalScrollerModel id(long id) {
    super.id(id);
    return this;
  }

  @Override public PaymentHorizontalScrollerModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override public PaymentHorizontalScrollerModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override public PaymentHorizontalScrollerModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override public PaymentHorizontalScrollerModel layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override public PaymentHorizontalScrollerModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // The given callback is dropped and null passed up, leaving the width to getSpanSize.
    super.spanSizeOverride(null);
    return this;
  }

  @Override public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Thrown unless bit 2 of assignedFlags is set, for instance after reset() has cleared it.
    if (!assignedFlags.get(2)) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }

  public PaymentHorizontalScrollerModel useDefaultId() {
    super.id("paymentHorizontalScroller");
    return this;
  }

  @Override public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Full width: a 2-span grid gives 2.
    return totalSpanCount;
  }

  @Override public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, PaymentHorizontalScroller object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override public View buildView(ViewGroup parent) {
    PaymentHorizontalScroller view = new PaymentHorizontalScroller(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override public void bind(PaymentHorizontalScroller view) {
    view.scrollPosition = selectedPos;
    view.setModels(models);
  }

  @Override public void bind(PaymentHorizontalScroller view, EpoxyModel previousModel) {
    // With no earlier scroller model to compare against, both values are pushed.
    if (!(previousModel instanceof PaymentHorizontalScrollerModel)) {
      view.scrollPosition = selectedPos;
      view.setModels(models);
      return;
    }

    PaymentHorizontalScrollerModel that = (PaymentHorizontalScrollerModel) previousModel;
    // Compared by value: moving from 2 to 3 updates scrollPosition only, and equal lists skip
    // setModels.
    if (selectedPos != that.selectedPos) {
      view.scrollPosition = selectedPos;
    }
    // Null-safe: two null lists, or two lists equal element by element even as different
    // instances, skip setModels.
    if (models != null ? !models.equals(that.models) : that.models != null) {
      view.setModels(models);
    }
  }

  /**
   * Nothing is cleared; the view keeps its last position and models until the next bind.
   */
  @Override public void unbind(PaymentHorizontalScroller view) {
  }

  @Override public int getViewType() {
    return 0;
  }

  @Override public String toString() {
    return "PaymentHorizontalScrollerModel_{"
        + "firstSelect_Boolean=" + false
        + ", selectPos_Int=" + selectedPos
        + ", models_List=" + models
        + "}"
        + super.toString();
  }

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PaymentHorizontalScrollerModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    PaymentHorizontalScrollerModel that = (PaymentHorizontalScrollerModel) o;

    if (selectedPos != that.selectedPos) {
      return false;
    }
    if (models != null ? !models.equals(that.models) : that.models != null) {
      return false;
    }
    return true;
  }

  @Override public int hashCode() {
    // 887503681 is 31 to the sixth; for base hash h, position 2 and null models, the result is
    // (h*887503681 + 2)*31.
    int result = super.hashCode() * 887503681 + selectedPos;
    result = 31 * result + (models != null ? models.hashCode() : 0);
    return result;
  }

  @Override public PaymentHorizontalScrollerModel hide() {
    super.hide();
    return this;
  }

  @Override public PaymentHorizontalScrollerModel show() {
    super.show();
    return this;
  }

  @Override public PaymentHorizontalScrollerModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override public PaymentHorizontalScrollerModel reset() {
    assignedFlags.clear();
    // Back to the field defaults: position 0, no models.
    selectedPos = 0;
    models = null;
    super.reset();
    return this;
  }
}
