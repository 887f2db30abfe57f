/*
 * Describes one notification row: it builds a NotificationItem view in code, holds a message, a
 * same-day flag and four callbacks, and copies them onto the view on bind. It follows the same
 * flow as the book-row model without an expand callback. Chained setters call onMutation, addTo
 * requires that message(...) was called, and diffing bind pushes only changed values or changed
 * listener presence. handlePostBind calls the view's bind once the props are set, unbind drops the
 * callbacks, and reset restores the defaults for reuse.
 */
package com.lanmevia.i18n.app.ui.message.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import app.model.DeepLinkMessage;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class NotificationItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Bit 1 is set by message(...) and read by addTo; no other bit is read in this model.
     */
    public final BitSet assignedFlags = new BitSet(6);
    /**
     * The callbacks count in equals, hashCode and the diffing bind only as null or non-null, so
     * swapping one non-null lambda for another is not seen as a change.
     */
    public Function1 listener = null;
    public Function2 actionListener = null;
    public Function2 visibleChangeListener = null;
    public Function2 fullVisibleChangeListener = null;
    /**
     * Required prop; addTo checks only that the setter ran, so the value itself may be null.
     */
    public DeepLinkMessage message;
    public boolean sameDay_Boolean = false;

    @Override
    public int getDefaultLayout() {
        // No layout resource exists because buildView constructs the view directly.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object view, int position) {
        NotificationItem item = (NotificationItem) view;
        // When debug validation is on, Epoxy throws here if the hash recorded at addTo no longer
        // matches, which catches a setter called after the model was added.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(Object view, int position) {
        NotificationItem item = (NotificationItem) view;
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Called after the props are written, so the view renders using the final message and
        // callbacks.
        item.bind();
    }

    @Override
    public View buildView(ViewGroup parent) {
        View view = new NotificationItem(parent.getContext());
        // The row fills the parent's width and wraps its content height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object view) {
        NotificationItem itemView = (NotificationItem) view;
        // Unlike the book model, states 3 and 4 go to visibleChangeListener (false, then true).
        // States 5 and 6 go to fullVisibleChangeListener (true, then false). actionListener is
        // never invoked here.
        switch (visibilityState) {
            case 0: {
                int messageId = itemView.getMessage().messageId;
                break;
            }
            case 1: {
                int messageId = itemView.getMessage().messageId;
                break;
            }
            case 2: {
                int messageId = itemView.getMessage().messageId;
                break;
            }
            case 3: {
                Function2 visibleListener = itemView.getVisibleChangeListener();
                if (visibleListener != null) {
                    visibleListener.invoke(Boolean.FALSE, itemView.getMessage());
                }
                int messageId = itemView.getMessage().messageId;
                break;
            }
            case 4: {
                Function2 visibleListener = itemView.getVisibleChangeListener();
                if (visibleListener != null) {
                    visibleListener.invoke(Boolean.TRUE, itemView.getMessage());
                }
                int messageId = itemView.getMessage().messageId;
                break;
            }
            case 5: {
                Function2 fullListener = itemView.getFullVisibleChangeListener();
                if (fullListener != null) {
                    fullListener.invoke(Boolean.TRUE, itemView.getMessage());
                }
                int messageId = itemView.getMessage().messageId;
                break;
            }
            case 6: {
                Function2 fullListener = itemView.getFullVisibleChangeListener();
                if (fullListener != null) {
                    fullListener.invoke(Boolean.FALSE, itemView.getMessage());
                }
                int messageId = itemView.getMessage().messageId;
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
        NotificationItem item = (NotificationItem) view;
    }

    @Override
    public void bind(Object p0) {
        // Bind with no previous model writes every prop through applyToItem.
        applyToItem((NotificationItem) p0);
    }

    @Override
    public void bind(Object p0, EpoxyModel previousModel) {
        NotificationItem item = (NotificationItem) p0;
        // A previous model of another class cannot be diffed against, so every prop is rewritten.
        // Otherwise only differences are pushed; for example, if only the visible-change callback
        // went from null to set, setVisibleChangeListener is the sole call.
        if (!(previousModel instanceof NotificationItemModel)) {
            applyToItem(item);
        } else {
            NotificationItemModel model = (NotificationItemModel) previousModel;
            if (sameDay_Boolean != model.sameDay_Boolean) {
                item.setSameDay(sameDay_Boolean);
            }
            // A change is seen only when exactly one of the old and new callbacks is null; two
            // different non-null callbacks leave the view's current one in place.
            if ((visibleChangeListener == null) != (model.visibleChangeListener == null)) {
                item.setVisibleChangeListener(visibleChangeListener);
            }
            if ((fullVisibleChangeListener == null) != (model.fullVisibleChangeListener == null)) {
                item.setFullVisibleChangeListener(fullVisibleChangeListener);
            }
            if ((listener == null) != (model.listener == null)) {
                item.setListener(listener);
            }
            if ((actionListener == null) != (model.actionListener == null)) {
                item.setActionListener(actionListener);
            }
            // The message is reassigned when exactly one side is null or equals reports a
            // difference.
            if (message != null ? !message.equals(model.message) : model.message != null) {
                // Written straight to the view's field; the view uses it in the item.bind() call
                // from handlePostBind.
                item.message = message;
            }
        }
    }

    @Override
    public void unbind(Object p0) {
        NotificationItem item = (NotificationItem) p0;
        // Clears all four callbacks before the view is recycled; sameDay and message stay until
        // the next bind.
        item.setListener(null);
        item.setActionListener(null);
        item.setVisibleChangeListener(null);
        item.setFullVisibleChangeListener(null);
    }

    /**
     * Pushes every prop unconditionally. It is used by the plain bind and by the fallback path of
     * the diffing bind.
     */
    public void applyToItem(NotificationItem view) {
        view.setSameDay(sameDay_Boolean);
        view.setVisibleChangeListener(visibleChangeListener);
        view.setFullVisibleChangeListener(fullVisibleChangeListener);
        view.setListener(listener);
        view.setActionListener(actionListener);
        view.message = message;
    }

    /**
     * Sets a string id and returns the concrete type so the setters can be chained after it.
     */
    public NotificationItemModel withStringId(String s) {
        super.id(s);
        return this;
    }

    @Override
    public int hashCode() {
        // Combines the base hash, sameDay as 1 or 0, the message hash (0 if null) and four
        // listener-presence bits, multiplying by 31 between each. Example: a base hash of 0,
        // sameDay false, a null message and only the listener set gives 0 until the listener term
        // adds 1, then three more multiplications by 31: 29791.
        int result = (super.hashCode() * 28629151 + (this.sameDay_Boolean ? 1 : 0)) * 31;
        DeepLinkMessage message = this.message;
        return ((((result + (message != null ? message.hashCode() : 0)) * 31
                + (this.listener != null ? 1 : 0)) * 31
                + (this.actionListener != null ? 1 : 0)) * 31
                + (this.visibleChangeListener != null ? 1 : 0)) * 31
                + (this.fullVisibleChangeListener != null ? 1 : 0);
    }

    @Override
    public boolean equals(Object o) {
        // Checks identity, class, base-model equality, sameDay, null-safe message equality, and
        // then the presence of each of the four callbacks. These are the same fields hashCode
        // uses.
        if (o == this) {
            return true;
        } else if (!(o instanceof NotificationItemModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            NotificationItemModel other = (NotificationItemModel) o;
            if (this.sameDay_Boolean != other.sameDay_Boolean) {
                return false;
            } else {
                DeepLinkMessage message = this.message;
                if (message != null) {
                    if (!message.equals(other.message)) {
                        return false;
                    }
                } else if (other.message != null) {
                    return false;
                }

                if ((this.listener == null) != (other.listener == null)) {
                    return false;
                } else if ((this.actionListener == null) != (other.actionListener == null)) {
                    return false;
                } else if ((this.visibleChangeListener == null) != (other.visibleChangeListener == null)) {
                    return false;
                } else {
                    return (this.fullVisibleChangeListener == null) == (other.fullVisibleChangeListener == null);
                }
            }
        }
    }

    @Override
    public String toString() {
        // Lists sameDay and message only.
        return "NotificationItemModel_{sameDay_Boolean=" + sameDay_Boolean + ", message_DLMessage=" + message + "}" + super.toString();
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The required-message check happens after the base add, so a model missing message(...)
        // throws IllegalStateException during the controller's add.
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        if (!this.assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for message");
        }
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
        // Clearing the bits means message(...) must be called again after reset before addTo
        // succeeds.
        this.assignedFlags.clear();
        this.sameDay_Boolean = false;
        this.message = null;
        this.listener = null;
        this.actionListener = null;
        this.visibleChangeListener = null;
        this.fullVisibleChangeListener = null;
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
        // The view is built in code, so layout resources are rejected.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row takes the full span count in a grid.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        // Returns 0 because no layout resource id is available to serve as the view type.
        return 0;
    }

    @Override
    public EpoxyModel id(long id) {
        // Each id overload passes its arguments to the base and returns this so calls can chain.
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
    public NotificationItemModel message(DeepLinkMessage message) {
        // Marks the required prop as supplied. onMutation lets Epoxy catch a change made after the
        // model was added.
        assignedFlags.set(1);
        onMutation();
        this.message = message;
        return this;
    }

    public NotificationItemModel sameDay(boolean sameDay) {
        // Optional prop with no assigned bit; it defaults to false.
        onMutation();
        this.sameDay_Boolean = sameDay;
        return this;
    }

    public NotificationItemModel listener(kotlin.jvm.functions.Function1<? super DeepLinkMessage, kotlin.Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public NotificationItemModel actionListener(kotlin.jvm.functions.Function2<? super DeepLinkMessage, ? super View, kotlin.Unit> actionListener) {
        onMutation();
        this.actionListener = actionListener;
        return this;
    }

    public NotificationItemModel visibleChangeListener(kotlin.jvm.functions.Function2<? super Boolean, ? super DeepLinkMessage, kotlin.Unit> visibleChangeListener) {
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    public NotificationItemModel fullVisibleChangeListener(kotlin.jvm.functions.Function2<? super Boolean, ? super DeepLinkMessage, kotlin.Unit> fullVisibleChangeListener) {
        onMutation();
        this.fullVisibleChangeListener = fullVisibleChangeListener;
        return this;
    }
}
