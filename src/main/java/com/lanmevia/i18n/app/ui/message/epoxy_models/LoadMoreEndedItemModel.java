/*
 * Describes an Epoxy list row with no props of its own: the view comes from the base_no_more
 * layout and this model binds nothing into it. Each chaining override below forwards to EpoxyModel
 * and returns this, so calls can be strung together. withLoadMoreEndedId gives the row the fixed
 * id "loadMoreEndedItem". addTo pairs adding the model with debug validation, and the pre- and
 * post-bind hooks then check that the model has not changed since it was added.
 */
package com.lanmevia.i18n.app.ui.message.epoxy_models;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.lanmevia.i18n.app.R;

public class LoadMoreEndedItemModel extends EpoxyModel implements GeneratedModel {
    @Override
    public void handlePostBind(Object object, int position) {
        View view = (View) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
        View view = (View) object;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getDefaultLayout() {
        return R.layout.base_no_more;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void onVisibilityStateChanged(int visibilityState, Object obj) {
        View view = (View) obj;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        View view = (View) obj;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void unbind(Object obj) {
        View view = (View) obj;
    }

    /**
     * Every model built this way gets the same id, so two of them in one controller would share
     * it.
     */
    public LoadMoreEndedItemModel withLoadMoreEndedId() {
        super.id("loadMoreEndedItem");
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel reset() {
        super.reset();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadMoreEndedItemModel)) {
            return false;
        }
        LoadMoreEndedItemModel model = (LoadMoreEndedItemModel) obj;
        model.getClass();
        if (!super.equals(obj)) {
            return false;
        }
        return true;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int hashCode() {
        // Scales EpoxyModel's hash by a fixed factor and adds nothing else, so equal models hash
        // alike.
        return super.hashCode() * 923521;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public String toString() {
        // The braces stay empty because the model has no props to print.
        return "LoadMoreEndedItem_{}" + super.toString();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public EpoxyModel layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }
}
