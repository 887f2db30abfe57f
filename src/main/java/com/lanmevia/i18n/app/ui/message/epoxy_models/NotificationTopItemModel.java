/*
 * Describes the header row of the notification list: it builds a NotificationTopItem in code and
 * pushes an int type, a show-read-all flag and a no-argument callback onto it. No prop is
 * required, so addTo adds the model without a check, and no assigned-prop bitset is kept. On
 * rebind over a model of the same class, only a changed type, a changed flag or a change in
 * callback presence is pushed. handlePostBind calls the view's bind after the props are set,
 * unbind clears only the callback, and reset restores the defaults.
 */
package com.lanmevia.i18n.app.ui.message.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function0;

public class NotificationTopItemModel extends EpoxyModel implements GeneratedModel {

    /**
     * Starts as null. It is compared and hashed only by whether it is set.
     */
    public Function0 listener;
    /**
     * Any int is accepted; equals and hashCode compare it by value.
     */
    public int type = 0;
    public boolean showReadAll = false;

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object view, int position) {
        NotificationTopItem item = (NotificationTopItem) view;
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(Object view, int position) {
        NotificationTopItem item = (NotificationTopItem) view;
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Called after the props are written, so the view renders with its final type and flag.
        item.bind();
    }

    @Override
    public View buildView(ViewGroup parent) {
        View view = new NotificationTopItem(parent.getContext());
        // The header fills the parent's width and wraps its content height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object view) {
        NotificationTopItem itemView = (NotificationTopItem) view;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
        NotificationTopItem item = (NotificationTopItem) view;
    }

    @Override
    public void bind(Object p0) {
        NotificationTopItem item = (NotificationTopItem) p0;
        // Full bind with no previous model writes all three props.
        item.setListener(listener);
        item.setType(type);
        item.setShowReadAll(showReadAll);
    }

    @Override
    public void bind(Object p0, EpoxyModel previousModel) {
        NotificationTopItem item = (NotificationTopItem) p0;
        // A previous model of a different class cannot be diffed, so all three props are
        // rewritten.
        if (!(previousModel instanceof NotificationTopItemModel)) {
            item.setListener(listener);
            item.setType(type);
            item.setShowReadAll(showReadAll);
        } else {
            NotificationTopItemModel model = (NotificationTopItemModel) previousModel;
            // A callback change is seen only when exactly one side is null; replacing one non-null
            // callback with another leaves the view's current one in place.
            if ((listener == null) != (model.listener == null)) {
                item.setListener(listener);
            }
            if (type != model.type) {
                item.setType(type);
            }
            if (showReadAll != model.showReadAll) {
                item.setShowReadAll(showReadAll);
            }
        }
    }

    @Override
    public void unbind(Object p0) {
        NotificationTopItem item = (NotificationTopItem) p0;
        // Only the callback is cleared; type and showReadAll stay on the view until the next bind.
        item.setListener(null);
    }

    public NotificationTopItemModel withStringId(String s) {
        super.id(s);
        return this;
    }

    @Override
    public int hashCode() {
        // Multiplies the base hash and then adds type, showReadAll as 1 or 0, and listener
        // presence as 1 or 0, with a factor of 31 between each. Example: a base hash of 0, type 2,
        // showReadAll true and a listener set gives (2*31 + 1)*31 + 1 = 1954.
        return ((super.hashCode() * 28629151 + this.type) * 31 + (this.showReadAll ? 1 : 0)) * 31
                + (this.listener != null ? 1 : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof NotificationTopItemModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            // After identity, class and base-model checks, compares type, then showReadAll, then
            // whether each side has a callback. These are the same fields hashCode uses.
            NotificationTopItemModel other = (NotificationTopItemModel) o;
            if (this.type != other.type) {
                return false;
            } else if (this.showReadAll != other.showReadAll) {
                return false;
            } else {
                return (this.listener != null) == (other.listener != null);
            }
        }
    }

    @Override
    public String toString() {
        // The callback is left out; only type and showReadAll are printed.
        return "NotificationTopItemModel_{type_Int=" + type + ", showReadAll_Boolean=" + showReadAll + "}" + super.toString();
    }

    @Override
    public void addTo(EpoxyController controller) {
        // With no required props, the model is added without any extra check.
        super.addTo(controller);
        this.addWithDebugValidation(controller);
    }

    // The given callback is not forwarded; the override is always cleared.
    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(null);
        return this;
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel reset() {
        // Restores type 0, showReadAll false and no callback before the base state is reset.
        this.type = 0;
        this.showReadAll = false;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel layout(int layoutRes) {
        // The view is built in code, so a layout resource cannot be set.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The header always takes the whole span count.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        // Returns 0 because there is no layout resource id to use as the view type.
        return 0;
    }

    @Override
    public EpoxyModel id(long id) {
        // Each id overload passes its arguments to the base and returns this for chaining.
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    // Prop setters, in the form the controller calls them.
    public NotificationTopItemModel type(int type) {
        // Each setter calls onMutation first, so a change made after addTo can be detected by
        // Epoxy.
        onMutation();
        this.type = type;
        return this;
    }

    public NotificationTopItemModel showReadAll(boolean showReadAll) {
        onMutation();
        this.showReadAll = showReadAll;
        return this;
    }

    public NotificationTopItemModel listener(kotlin.jvm.functions.Function0<kotlin.Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }
}
