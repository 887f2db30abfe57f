/*
 * Epoxy model for a notification row whose NotificationActiveItem view is built in code rather
 * than from a layout resource. A controller fills the model through the prop setters, and addTo
 * refuses the model if message was never set. Epoxy then copies the props onto the view in bind,
 * either all at once or only those that differ from the previous model, and unbind clears every
 * listener. Visibility-state callbacks become calls on the view's visible and fully-visible
 * listeners with a true or false flag and the view's message. Listener props count only by whether
 * they are null in equals, hashCode and the diffing bind.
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

public class NotificationActiveItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Records which props a setter has assigned; bit 1 is the only one ever set (by message) and
     * read (by addTo).
     */
    public final BitSet assignedFields = new BitSet(7);
    public boolean sameDay = false;
    public DeepLinkMessage message;
    /**
     * The five listener props count only by null-ness in equals, hashCode and the diffing bind, so
     * replacing one non-null lambda with another neither marks the model changed nor, in the
     * diffing bind, pushes the new lambda to the view.
     */
    public Function1 listener = null;
    public Function2 actionListener = null;
    public Function1 expandListener = null;
    public Function2 visibleChangeListener = null;
    public Function2 fullVisibleChangeListener = null;

    @Override
    public final void handlePostBind(Object object, int position) {
        NotificationActiveItem item = (NotificationActiveItem) object;
        // afterPropsSet is called last, after bind has applied every prop and the state check has
        // run.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        item.afterPropsSet();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
        NotificationActiveItem item = (NotificationActiveItem) object;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object object) {
        bindAllProps((NotificationActiveItem) object);
    }

    /**
     * Pushes every prop to the view with no comparison; message is written straight into the
     * view's field after the listeners.
     */
    public final void bindAllProps(NotificationActiveItem item) {
        item.setSameDay(sameDay);
        item.setVisibleChangeListener(visibleChangeListener);
        item.setFullVisibleChangeListener(fullVisibleChangeListener);
        item.setListener(listener);
        item.setActionListener(actionListener);
        item.setExpandListener(expandListener);
        item.message = message;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object object, EpoxyModel previousModel) {
        NotificationActiveItem item = (NotificationActiveItem) object;
        if (!(previousModel instanceof NotificationActiveItemModel)) {
            item.setSameDay(sameDay);
            item.setVisibleChangeListener(visibleChangeListener);
            item.setFullVisibleChangeListener(fullVisibleChangeListener);
            item.setListener(listener);
            item.setActionListener(actionListener);
            item.setExpandListener(expandListener);
            item.message = message;
            return;
        }
        NotificationActiveItemModel notificationActiveItemModel = (NotificationActiveItemModel) previousModel;
        if (sameDay != notificationActiveItemModel.sameDay) {
            item.setSameDay(sameDay);
        }
        // Example: old and new visibleChangeListener both non-null gives false != false, so the
        // view keeps its current lambda.
        if ((visibleChangeListener == null) != (notificationActiveItemModel.visibleChangeListener == null)) {
            item.setVisibleChangeListener(visibleChangeListener);
        }
        if ((fullVisibleChangeListener == null) != (notificationActiveItemModel.fullVisibleChangeListener == null)) {
            item.setFullVisibleChangeListener(fullVisibleChangeListener);
        }
        if ((listener == null) != (notificationActiveItemModel.listener == null)) {
            item.setListener(listener);
        }
        if ((actionListener == null) != (notificationActiveItemModel.actionListener == null)) {
            item.setActionListener(actionListener);
        }
        if ((expandListener == null) != (notificationActiveItemModel.expandListener == null)) {
            item.setExpandListener(expandListener);
        }
        DeepLinkMessage deepLinkMessage = message;
        DeepLinkMessage deepLinkMessage2 = notificationActiveItemModel.message;
        // Skips the write when both messages are null or message.equals the previous one; a new
        // null following a non-null message still reaches the assignment and clears the view's
        // field.
        if (deepLinkMessage != null) {
            if (deepLinkMessage.equals(deepLinkMessage2)) {
                return;
            }
        } else if (deepLinkMessage2 == null) {
            return;
        }
        item.message = message;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View notificationActiveItem = new NotificationActiveItem(parent.getContext());
        notificationActiveItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return notificationActiveItem;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        NotificationActiveItem item = (NotificationActiveItem) obj;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityStateChanged(int visibilityState, Object obj) {
        int i;
        NotificationActiveItem item = (NotificationActiveItem) obj;
        // Listeners receive the view's message rather than the model's, and every case from 0 to 6
        // reads its messageId, so a view with a null message throws here.
        switch (visibilityState) {
            case 0:
                i = item.getMessage().messageId;
                break;
            case 1:
                i = item.getMessage().messageId;
                break;
            case 2:
                i = item.getMessage().messageId;
                break;
            case 3:
                Function2 fullVisibleChangeListener = item.getFullVisibleChangeListener();
                if (fullVisibleChangeListener != null) {
                    fullVisibleChangeListener.invoke(false, item.getMessage());
                }
                i = item.getMessage().messageId;
                break;
            case 4:
                Function2 fullVisibleChangeListener2 = item.getFullVisibleChangeListener();
                if (fullVisibleChangeListener2 != null) {
                    fullVisibleChangeListener2.invoke(true, item.getMessage());
                }
                i = item.getMessage().messageId;
                break;
            case 5:
                Function2 visibleChangeListener = item.getVisibleChangeListener();
                if (visibleChangeListener != null) {
                    visibleChangeListener.invoke(true, item.getMessage());
                }
                i = item.getMessage().messageId;
                break;
            case 6:
                Function2 visibleChangeListener2 = item.getVisibleChangeListener();
                if (visibleChangeListener2 != null) {
                    visibleChangeListener2.invoke(false, item.getMessage());
                }
                i = item.getMessage().messageId;
                break;
            default:
                item.getClass();
                return;
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void unbind(Object obj) {
        NotificationActiveItem item = (NotificationActiveItem) obj;
        item.setListener(null);
        item.setActionListener(null);
        item.setExpandListener(null);
        item.setVisibleChangeListener(null);
        item.setFullVisibleChangeListener(null);
    }

    /**
     * Sets a string id and returns the concrete type so the prop setters can follow in the same
     * chain.
     */
    public final NotificationActiveItemModel withStringId(String id) {
        super.id(id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        // The callback argument is dropped and null is stored instead; getSpanSize below decides
        // the span width for this model.
        super.spanSizeOverride(null);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedFields.get(1)) {
            throw new IllegalStateException("A value is required for message");
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel reset() {
        assignedFields.clear();
        sameDay = false;
        message = null;
        listener = null;
        actionListener = null;
        expandListener = null;
        visibleChangeListener = null;
        fullVisibleChangeListener = null;
        super.reset();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationActiveItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        NotificationActiveItemModel notificationActiveItemModel = (NotificationActiveItemModel) obj;
        notificationActiveItemModel.getClass();
        if (sameDay != notificationActiveItemModel.sameDay) {
            return false;
        }
        DeepLinkMessage deepLinkMessage = message;
        if (deepLinkMessage == null ? notificationActiveItemModel.message != null : !deepLinkMessage.equals(notificationActiveItemModel.message)) {
            return false;
        }
        if ((listener == null) != (notificationActiveItemModel.listener == null)) {
            return false;
        }
        if ((actionListener == null) != (notificationActiveItemModel.actionListener == null)) {
            return false;
        }
        if ((expandListener == null) != (notificationActiveItemModel.expandListener == null)) {
            return false;
        }
        if ((visibleChangeListener == null) != (notificationActiveItemModel.visibleChangeListener == null)) {
            return false;
        }
        return (fullVisibleChangeListener == null) == (notificationActiveItemModel.fullVisibleChangeListener == null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        // Mirrors equals: sameDay as 1 or 0, the message hash or 0, then 1 or 0 per listener, so
        // models differing only in which non-null lambdas they hold hash alike.
        int hashCode = (((super.hashCode() * 28629151) + (sameDay ? 1 : 0)) * 31) + (message != null ? message.hashCode() : 0);
        return (((((((((hashCode * 31) + (listener != null ? 1 : 0)) * 31) + (actionListener != null ? 1 : 0)) * 31) + (expandListener != null ? 1 : 0)) * 31) + (visibleChangeListener != null ? 1 : 0)) * 31) + (fullVisibleChangeListener == null ? 0 : 1);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        // Listeners are left out; only sameDay and message appear.
        return "NotificationActiveItemModel_{sameDay_Boolean=" + sameDay + ", message_DLMessage=" + message + "}" + super.toString();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getViewType() {
        return 0;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    // Prop setters, in the form the controller calls them.
    public NotificationActiveItemModel message(DeepLinkMessage message) {
        // Bit 1 is set even when the argument is null, and the bit is all that addTo checks.
        assignedFields.set(1);
        // onMutation precedes each field write so Epoxy's mutation check runs before the model
        // changes.
        onMutation();
        this.message = message;
        return this;
    }

    public NotificationActiveItemModel sameDay(boolean sameDay) {
        // Optional prop: it marks no bit in assignedFields and defaults to false.
        onMutation();
        this.sameDay = sameDay;
        return this;
    }

    public NotificationActiveItemModel listener(kotlin.jvm.functions.Function1<? super DeepLinkMessage, kotlin.Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public NotificationActiveItemModel actionListener(kotlin.jvm.functions.Function2<? super DeepLinkMessage, ? super View, kotlin.Unit> actionListener) {
        onMutation();
        this.actionListener = actionListener;
        return this;
    }

    /**
     * The Boolean argument is the flag from onVisibilityStateChanged: true for state 5 and false
     * for state 6.
     */
    public NotificationActiveItemModel visibleChangeListener(kotlin.jvm.functions.Function2<? super Boolean, ? super DeepLinkMessage, kotlin.Unit> visibleChangeListener) {
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    /**
     * Invoked with true for state 4 and false for state 3.
     */
    public NotificationActiveItemModel fullVisibleChangeListener(kotlin.jvm.functions.Function2<? super Boolean, ? super DeepLinkMessage, kotlin.Unit> fullVisibleChangeListener) {
        onMutation();
        this.fullVisibleChangeListener = fullVisibleChangeListener;
        return this;
    }

    public NotificationActiveItemModel expandListener(kotlin.jvm.functions.Function1<? super DeepLinkMessage, kotlin.Unit> expandListener) {
        onMutation();
        this.expandListener = expandListener;
        return this;
    }
}
