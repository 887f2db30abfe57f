/*
 * Describes one row of an Epoxy-driven notification list: it builds a NotificationBookItem view in
 * code, holds a message, a same-day flag and five callbacks, and copies them onto the view when
 * the RecyclerView binds. Setters call onMutation and return this so a controller can chain them,
 * and addTo rejects the model unless message(...) was called. When rebinding over a previous model
 * of the same class, only props whose value or listener presence differs are pushed.
 * handlePostBind then calls the view's own bind once the props are in place. unbind drops the
 * callbacks and reset restores the defaults so the instance can be reused.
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

public class NotificationBookItemModel extends EpoxyModel implements GeneratedModel {

    /**
     * Records which required props were supplied; only bit 1, set by message(...), is ever read,
     * in addTo, and reset clears it.
     */
    public final BitSet assignedFlags = new BitSet(7);
    /**
     * Every callback field takes part in equals, hashCode and the diffing bind only as null versus
     * non-null, so replacing one non-null lambda with another does not count as a change.
     */
    public Function1 listener = null;
    public Function2 actionListener = null;
    public Function2 visibleChangeListener = null;
    public Function1 expandListener = null;
    public Function2 fullVisibleChangeListener = null;
    /**
     * Required prop, but it can still be null if message(null) was called, because addTo checks
     * only that the setter ran.
     */
    public DeepLinkMessage message;
    public boolean sameDay_Boolean = false;

    @Override
    public int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource id to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object view, int position) {
        NotificationBookItem item = (NotificationBookItem) view;
        // Epoxy compares the current hashCode with the one recorded when the model was added, so
        // when debug validation is on, a setter called after addTo is reported here before
        // binding.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(Object view, int position) {
        NotificationBookItem item = (NotificationBookItem) view;
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after bind(...) has pushed the props, so the view renders from the complete set of
        // values, including the message field assigned directly.
        item.bind();
    }

    @Override
    public View buildView(ViewGroup parent) {
        View view = new NotificationBookItem(parent.getContext());
        // Width fills the parent and height wraps the content, so each row is as tall as its
        // contents need.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object view) {
        NotificationBookItem itemView = (NotificationBookItem) view;
        // Cases 3 and 4 report false and then true to the full-visibility callback, and cases 5
        // and 6 report true and then false to the visible-change callback; each call passes the
        // view's current message and is skipped when that callback is null. Any other value does
        // nothing.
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
                Function2 fullListener = itemView.getFullVisibleChangeListener();
                if (fullListener != null) {
                    fullListener.invoke(Boolean.FALSE, itemView.getMessage());
                }
                int messageId = itemView.getMessage().messageId;
                break;
            }
            case 4: {
                Function2 fullListener = itemView.getFullVisibleChangeListener();
                if (fullListener != null) {
                    fullListener.invoke(Boolean.TRUE, itemView.getMessage());
                }
                int messageId = itemView.getMessage().messageId;
                break;
            }
            case 5: {
                Function2 visibleListener = itemView.getVisibleChangeListener();
                if (visibleListener != null) {
                    visibleListener.invoke(Boolean.TRUE, itemView.getMessage());
                }
                int messageId = itemView.getMessage().messageId;
                break;
            }
            case 6: {
                Function2 visibleListener = itemView.getVisibleChangeListener();
                if (visibleListener != null) {
                    visibleListener.invoke(Boolean.FALSE, itemView.getMessage());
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
        NotificationBookItem item = (NotificationBookItem) view;
    }

    @Override
    public void bind(Object p0) {
        // Bind with no previous model: every prop is written to the view.
        applyToBookItem((NotificationBookItem) p0);
    }

    @Override
    public void bind(Object p0, EpoxyModel previousModel) {
        NotificationBookItem item = (NotificationBookItem) p0;
        // A previous model of a different class says nothing about the view's current state, so
        // every prop is written. With a matching previous model, only differences are applied; for
        // example, if only sameDay went from false to true, setSameDay(true) is the only call
        // made.
        if (!(previousModel instanceof NotificationBookItemModel)) {
            applyToBookItem(item);
        } else {
            NotificationBookItemModel model = (NotificationBookItemModel) previousModel;
            if (sameDay_Boolean != model.sameDay_Boolean) {
                item.setSameDay(sameDay_Boolean);
            }
            // A listener change is detected only when exactly one side is null; if both the old
            // and new callbacks are non-null, the view keeps the callback it already holds.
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
            if ((expandListener == null) != (model.expandListener == null)) {
                item.setExpandListener(expandListener);
            }
            // Null-safe comparison: the message is reassigned when exactly one side is null or
            // equals reports a difference.
            if (message != null ? !message.equals(model.message) : model.message != null) {
                // Assigned to the view's field rather than through a setter; the view picks it up
                // in the item.bind() call made by handlePostBind.
                item.message = message;
            }
        }
    }

    @Override
    public void unbind(Object p0) {
        NotificationBookItem item = (NotificationBookItem) p0;
        // Clears all five callbacks so a recycled view does not keep them; sameDay and message
        // stay on the view until the next bind.
        item.setListener(null);
        item.setActionListener(null);
        item.setExpandListener(null);
        item.setVisibleChangeListener(null);
        item.setFullVisibleChangeListener(null);
    }

    /**
     * Writes every prop unconditionally. It is shared by bind(Object) and the fallback path of
     * bind(Object, EpoxyModel).
     */
    public void applyToBookItem(NotificationBookItem view) {
        view.setSameDay(sameDay_Boolean);
        view.setVisibleChangeListener(visibleChangeListener);
        view.setFullVisibleChangeListener(fullVisibleChangeListener);
        view.setListener(listener);
        view.setActionListener(actionListener);
        view.setExpandListener(expandListener);
        view.message = message;
    }

    /**
     * Same as id(CharSequence), but it returns the concrete type so the prop setters can follow in
     * a chain.
     */
    public NotificationBookItemModel withStringId(String s) {
        super.id(s);
        return this;
    }

    @Override
    public int hashCode() {
        // Folds in the base hash, sameDay as 1 or 0, the message hash (0 when null), and each
        // listener as 1 or 0, multiplying by 31 at each step; int overflow wraps. Example: a base
        // hash of 0, sameDay true, a null message and no listeners gives 1*31, then five more
        // multiplications by 31, which is 31^6 = 887503681.
        int result = (super.hashCode() * 28629151 + (this.sameDay_Boolean ? 1 : 0)) * 31;
        DeepLinkMessage message = this.message;
        return (((((result + (message != null ? message.hashCode() : 0)) * 31
                + (this.listener != null ? 1 : 0)) * 31
                + (this.actionListener != null ? 1 : 0)) * 31
                + (this.expandListener != null ? 1 : 0)) * 31
                + (this.visibleChangeListener != null ? 1 : 0)) * 31
                + (this.fullVisibleChangeListener != null ? 1 : 0);
    }

    @Override
    public boolean equals(Object o) {
        // Checks, in order, identity, class, base-model equality, sameDay, message with null-safe
        // equals, and then the presence of each listener. It covers the same fields as hashCode,
        // so equal models hash alike.
        if (o == this) {
            return true;
        } else if (!(o instanceof NotificationBookItemModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            NotificationBookItemModel other = (NotificationBookItemModel) o;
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
                } else if ((this.expandListener == null) != (other.expandListener == null)) {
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
        // Only sameDay and message are listed; the callbacks are left out.
        return "NotificationBookItemModel_{sameDay_Boolean=" + sameDay_Boolean + ", message_DLMessage=" + message + "}" + super.toString();
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The message check runs after the base add, so a model without message(...) throws
        // IllegalStateException from inside the controller's add.
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        if (!this.assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for message");
        }
    }

    // The given callback is forwarded to the base model.
    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel reset() {
        // Clearing the bits means a reset model must receive message(...) again before addTo
        // accepts it.
        this.assignedFlags.clear();
        this.sameDay_Boolean = false;
        this.message = null;
        this.listener = null;
        this.actionListener = null;
        this.expandListener = null;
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
        // The view is built in buildView, so a layout resource cannot be set.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row takes the whole span count, so it always fills a full grid row.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        // Fixed at 0 because there is no layout resource id from which a view type could be
        // derived.
        return 0;
    }

    @Override
    public EpoxyModel id(long id) {
        // Each id overload passes its arguments to the base and returns this so that calls can
        // chain.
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
    public NotificationBookItemModel message(DeepLinkMessage message) {
        // Sets the required-prop bit that addTo checks. onMutation lets Epoxy detect a change made
        // after the model was added to a controller.
        assignedFlags.set(1);
        onMutation();
        this.message = message;
        return this;
    }

    public NotificationBookItemModel sameDay(boolean sameDay) {
        // Optional prop: no bit is set, and the value stays false unless it is assigned.
        onMutation();
        this.sameDay_Boolean = sameDay;
        return this;
    }

    public NotificationBookItemModel listener(kotlin.jvm.functions.Function1<? super DeepLinkMessage, kotlin.Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public NotificationBookItemModel actionListener(kotlin.jvm.functions.Function2<? super DeepLinkMessage, ? super View, kotlin.Unit> actionListener) {
        onMutation();
        this.actionListener = actionListener;
        return this;
    }

    public NotificationBookItemModel visibleChangeListener(kotlin.jvm.functions.Function2<? super Boolean, ? super DeepLinkMessage, kotlin.Unit> visibleChangeListener) {
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    public NotificationBookItemModel fullVisibleChangeListener(kotlin.jvm.functions.Function2<? super Boolean, ? super DeepLinkMessage, kotlin.Unit> fullVisibleChangeListener) {
        onMutation();
        this.fullVisibleChangeListener = fullVisibleChangeListener;
        return this;
    }

    /**
     * Only this model carries an expand callback; it is bound, cleared, compared and hashed in the
     * same way as the other callbacks.
     */
    public NotificationBookItemModel expandListener(kotlin.jvm.functions.Function1<? super DeepLinkMessage, kotlin.Unit> expandListener) {
        onMutation();
        this.expandListener = expandListener;
        return this;
    }
}
