/*
 * An Epoxy model for a full-width PaymentBanner built in code, carrying one ActOperation and two
 * callbacks. The controller sets props through act, listener and visibleChangeListener, each of
 * which calls onMutation first, and addTo then insists that act was set. On bind the props go to
 * the view, only the changed ones when a previous banner model is given, and afterPropsSet runs
 * last. equals and hashCode use act by value and the listeners only by presence.
 */
package com.lanmevia.i18n.app.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.elritix.domain.model.ActOperation;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;

public final class PaymentBannerModel extends EpoxyModel<PaymentBanner> implements GeneratedModel<PaymentBanner> {

  /**
   * Set by act() and cleared by reset(); addTo reads it, so a model reused after reset needs act()
   * again.
   */
  public final BitSet assignedFlags = new BitSet(3);
  public ActOperation act;
  public Function1 listener = null;
  public Function1 visibleChangeListener = null;

  public PaymentBannerModel() {
  }

  @Override public int getDefaultLayout() {
    // Views come from buildView, so there is no layout resource to give.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * The view handles visibility itself; this model adds no logic of its own.
   */
  @Override public void onVisibilityStateChanged(int visibilityState, PaymentBanner view) {
    view.handleVisibilityStateChanged(visibilityState);
  }

  @Override public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PaymentBanner view) {
    // Only the event reaches the view; the percentages and pixel sizes are dropped.
    view.handleVisibilityChanged();
  }

  @Override public void handlePostBind(PaymentBanner object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after bind has pushed every prop, so the view can act on them together.
    object.afterPropsSet();
  }

  @Override public PaymentBannerModel id(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override public PaymentBannerModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override public PaymentBannerModel id(long id) {
    super.id(id);
    return this;
  }

  @Override public PaymentBannerModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override public PaymentBannerModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override public PaymentBannerModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override public PaymentBannerModel layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override public PaymentBannerModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // The given callback is not passed on; null goes up instead, and getSpanSize below sets the
    // span.
    super.spanSizeOverride(null);
    return this;
  }

  @Override public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Thrown when act() has not been called since construction or the last reset().
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for act");
    }
  }

  public PaymentBannerModel useDefaultId() {
    super.id("paymentBanner");
    return this;
  }

  @Override public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always the full row: in a 4-column grid this returns 4.
    return totalSpanCount;
  }

  @Override public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, PaymentBanner object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override public View buildView(ViewGroup parent) {
    PaymentBanner view = new PaymentBanner(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override public void bind(PaymentBanner view) {
    view.act = act;
    view.setVisibleChangeListener(visibleChangeListener);
    view.setListener(listener);
  }

  @Override public void bind(PaymentBanner view, EpoxyModel previousModel) {
    // With no earlier banner model to compare against, every prop is pushed.
    if (!(previousModel instanceof PaymentBannerModel)) {
      view.act = act;
      view.setVisibleChangeListener(visibleChangeListener);
      view.setListener(listener);
      return;
    }

    PaymentBannerModel that = (PaymentBannerModel) previousModel;
    // act is compared null-safely with equals, so only a different operation replaces it on the
    // view.
    if (act != null ? !act.equals(that.act) : that.act != null) {
      view.act = act;
    }
    // Listeners are compared only by being set or not, so swapping one non-null lambda for another
    // does not reach the view.
    if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      view.setVisibleChangeListener(visibleChangeListener);
    }
    if ((listener == null) != (that.listener == null)) {
      view.setListener(listener);
    }
  }

  @Override public void unbind(PaymentBanner view) {
    // Only the callbacks are cleared; act stays on the view until the next bind overwrites it.
    view.setListener(null);
    view.setVisibleChangeListener(null);
  }

  @Override public int getViewType() {
    return 0;
  }

  @Override public String toString() {
    return "PaymentBannerModel_{"
        + "act_ActOperation=" + act
        + "}"
        + super.toString();
  }

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PaymentBannerModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    PaymentBannerModel that = (PaymentBannerModel) o;

    if (act != null ? !act.equals(that.act) : that.act != null) {
      return false;
    }
    // As in bind, listener identity is ignored and only presence counts, keeping equals in step
    // with hashCode.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      return false;
    }
    return true;
  }

  @Override public int hashCode() {
    // 28629151 is 31 to the fifth; listeners add 1 or 0 each, so with act null, only listener set
    // and base hash h, the result is (h*28629151*31 + 1)*31.
    int result = super.hashCode() * 28629151 + (act != null ? act.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (visibleChangeListener != null ? 1 : 0);
    return result;
  }

  @Override public PaymentBannerModel hide() {
    super.hide();
    return this;
  }

  @Override public PaymentBannerModel show() {
    super.show();
    return this;
  }

  @Override public PaymentBannerModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override public PaymentBannerModel reset() {
    assignedFlags.clear();
    act = null;
    listener = null;
    visibleChangeListener = null;
    super.reset();
    return this;
  }

  /* The props, as the payment controller sets them; act is required (bit 0). */

  public PaymentBannerModel act(ActOperation act) {
    // The flag is set even for act(null), so addTo checks that act was called, not that it is
    // non-null.
    assignedFlags.set(0);
    onMutation();
    this.act = act;
    return this;
  }

  public PaymentBannerModel listener(Function1<? super ActOperation, kotlin.Unit> listener) {
    // onMutation runs before each write, letting the base model check the change before the field
    // moves.
    onMutation();
    this.listener = listener;
    return this;
  }

  public PaymentBannerModel visibleChangeListener(Function1<? super Boolean, kotlin.Unit> visibleChangeListener) {
    onMutation();
    this.visibleChangeListener = visibleChangeListener;
    return this;
  }
}
