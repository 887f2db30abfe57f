/*
 * Epoxy model that builds a CarouselNoSnap in code and pushes its props onto it. The builder-style
 * setters store each value and flag it in assignedAttributes, and addTo rejects the model unless
 * models were set. bind either applies every prop through applyProps or, when given the previous
 * model bound to the same view, applies only what changed. The padding setters form one group and
 * the item-count setters another; setting one member of a group clears the other members' flags,
 * and bind chooses the view call from whichever flag is set. handlePreBind and handlePostBind
 * check that the model was not changed after being added, and unbind empties the view. equals and
 * hashCode cover the same props.
 */
package com.lanmevia.i18n.app.ui.payment.epoxy_models

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import java.util.BitSet

/** Epoxy model for [CarouselNoSnap]. */
class CarouselNoSnapModel : EpoxyModel<CarouselNoSnap>(), GeneratedModel<CarouselNoSnap>, PaymentModelMarker {

    /**
     * Assigned props: 1 models, 2 padding, 4 numViewsToShowOnScreen,
     * 5 initialPrefetchItemCount, 6 paddingRes, 7 paddingDp.
     */
    @JvmField val assignedAttributes = BitSet(8)

    /**
     * Only whether this is null counts in equals, hashCode and the diffing bind, so replacing one
     * non-null decoration with another is not seen as a change.
     */
    @JvmField var itemDecoration: RecyclerView.ItemDecoration? = null

    /**
     * Required: addTo throws unless models() set bit 1, and both bind paths read it with !!.
     */
    @JvmField var models: List<EpoxyModel<*>>? = null

    @JvmField var hasFixedSize: Boolean = false

    /**
     * Used when bit 4 is set, and also as the fallback when neither 4 nor 5 is set, so a model
     * with neither flag sends 0.0f to the view.
     */
    @JvmField var numViewsToShowOnScreen: Float = 0.0f

    @JvmField var initialPrefetchItemCount: Int = 0

    @JvmField var paddingRes: Int = 0

    /**
     * -1 is what setPaddingDp receives when no padding setter was called.
     */
    @JvmField var paddingDp: Int = -1

    /**
     * buildView creates the view in code instead, so Epoxy never needs a layout resource here.
     */
    public override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Runs after bind. It fires the bound listener and then removes every decoration from the
     * RecyclerView, counting down from the last index so each removal leaves the remaining indices
     * unshifted. Last, it re-adds the decoration that bind stored on the view.
     */
    override fun handlePostBind(view: CarouselNoSnap, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        onModelBoundListener?.onModelBound(this, view, position)
        for (i in view.itemDecorationCount - 1 downTo 0) {
            view.removeItemDecorationAt(i)
        }
        view.itemDecoration?.let { view.addItemDecoration(it) }
    }

    /**
     * Fails if any setter changed the model after addTo, before any prop reaches the view.
     */
    override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, view: CarouselNoSnap, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    /**
     * models is the only required prop; every other unset prop falls back to its field default in
     * applyProps.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes.get(1)) {
            throw IllegalStateException("A value is required for setModels")
        }
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: CarouselNoSnap) {
        onModelVisibilityStateChangedListener?.onVisibilityStateChanged(this, view, visibilityState)
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: CarouselNoSnap
    ) {
        onModelVisibilityChangedListener?.onVisibilityChanged(
            this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth
        )
    }

    /**
     * Width fills the parent and height wraps the content; MarginLayoutParams lets the parent
     * apply margins.
     */
    override fun buildView(parent: ViewGroup): View {
        val view = CarouselNoSnap(parent.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    /**
     * Tells Epoxy to save and restore this view's state across recycling.
     */
    override fun shouldSaveViewState(): Boolean = true

    public override fun getViewType(): Int = 0

    override fun bind(view: CarouselNoSnap) {
        applyProps(view)
    }

    /**
     * Pushes every prop whatever the view held before. Padding goes by priority of bit 2, then 6,
     * then 7; with none of them set it still calls setPaddingDp with the -1 default. For the item
     * count, bit 4 wins over bit 5, and with neither set numViewsToShowOnScreen is sent. The
     * decoration is only stored on the view here; handlePostBind attaches it.
     */
    fun applyProps(view: CarouselNoSnap) {
        if (assignedAttributes.get(2)) {
            view.setPadding(null)
        } else if (assignedAttributes.get(6)) {
            view.setPaddingRes(paddingRes)
        } else if (assignedAttributes.get(7)) {
            view.setPaddingDp(paddingDp)
        } else {
            view.setPaddingDp(paddingDp)
        }
        view.setHasFixedSize(hasFixedSize)
        if (assignedAttributes.get(4)) {
            view.setNumViewsToShowOnScreen(numViewsToShowOnScreen)
        } else if (assignedAttributes.get(5)) {
            view.setInitialPrefetchItemCount(initialPrefetchItemCount)
        } else {
            view.setNumViewsToShowOnScreen(numViewsToShowOnScreen)
        }
        view.setModels(models!!)
        view.itemDecoration = itemDecoration
    }

    /**
     * Diffing bind: a previous model of another type gets a full applyProps; otherwise each group
     * is pushed only when its value or its chosen setter differs from the previous model's.
     */
    override fun bind(view: CarouselNoSnap, previousModel: EpoxyModel<*>) {
        if (previousModel !is CarouselNoSnapModel) {
            applyProps(view)
            return
        }
        // padding() stores no value, so two models that both used it count as equal, and the view
        // is touched only when the previous model had not used it.
        if (assignedAttributes.get(2)) {
            if (!previousModel.assignedAttributes.get(2)) {
                view.setPadding(null)
            }
        } else if (assignedAttributes.get(6)) {
            if (paddingRes != previousModel.paddingRes) {
                view.setPaddingRes(paddingRes)
            }
        } else if (assignedAttributes.get(7)) {
            if (paddingDp != previousModel.paddingDp) {
                view.setPaddingDp(paddingDp)
            }
        } else if (previousModel.assignedAttributes.get(2) ||
                previousModel.assignedAttributes.get(6) ||
                previousModel.assignedAttributes.get(7)) {
            // No padding setter was used on this model, so the dp default is restored only if the
            // previous model had used one. For example, a previous paddingRes(x) followed by a
            // bare model gives setPaddingDp(-1).
            view.setPaddingDp(paddingDp)
        }
        if (hasFixedSize != previousModel.hasFixedSize) {
            view.setHasFixedSize(hasFixedSize)
        }
        if (assignedAttributes.get(4)) {
            // Float compareTo treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike
            // ==.
            if (previousModel.numViewsToShowOnScreen.compareTo(numViewsToShowOnScreen) != 0) {
                view.setNumViewsToShowOnScreen(numViewsToShowOnScreen)
            }
        } else if (assignedAttributes.get(5)) {
            if (initialPrefetchItemCount != previousModel.initialPrefetchItemCount) {
                view.setInitialPrefetchItemCount(initialPrefetchItemCount)
            }
        } else if (previousModel.assignedAttributes.get(4) || previousModel.assignedAttributes.get(5)) {
            // Same fallback as for padding: the default count is re-sent only when the previous
            // model had chosen either count setter.
            view.setNumViewsToShowOnScreen(numViewsToShowOnScreen)
        }
        // List equality is element by element, so a new list holding equal models skips setModels.
        if (models != previousModel.models) {
            view.setModels(models!!)
        }
        // Only a switch between null and non-null reassigns the decoration on the view.
        if ((itemDecoration == null) != (previousModel.itemDecoration == null)) {
            view.itemDecoration = itemDecoration
        }
    }

    /**
     * Fires the unbound listener, drops the decoration stored on the view and calls the carousel's
     * clear().
     */
    override fun unbind(view: CarouselNoSnap) {
        onModelUnboundListener?.onModelUnbound(this, view)
        view.itemDecoration = null
        view.clear()
    }

    /**
     * The assignId overloads forward to the base id setters but return nothing, so they cannot be
     * chained.
     */
    fun assignId(id: Long) {
        super.id(id)
    }

    fun assignId(id1: Long, id2: Long) {
        super.id(id1, id2)
    }

    fun assignId(key: CharSequence?) {
        super.id(key)
    }

    fun assignId(key: CharSequence?, id: Long) {
        super.id(key, id)
    }

    fun assignId(key: CharSequence?, vararg otherKeys: CharSequence?) {
        super.id(key, *otherKeys)
    }

    fun assignId(vararg ids: Number?) {
        super.id(*ids)
    }

    fun clearSpanSizeOverride() {
        super.spanSizeOverride(null)
    }

    /**
     * The id overrides only narrow the return type, so a call can chain straight into this model's
     * own setters.
     */
    override fun id(id: Long): CarouselNoSnapModel {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): CarouselNoSnapModel {
        super.id(*ids)
        return this
    }

    override fun id(id1: Long, id2: Long): CarouselNoSnapModel {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): CarouselNoSnapModel {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): CarouselNoSnapModel {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): CarouselNoSnapModel {
        super.id(key, id)
        return this
    }

    override fun layout(layoutRes: Int): EpoxyModel<CarouselNoSnap> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    /**
     * Passes null to the base whatever callback is given, which leaves the span to getSpanSize.
     */
    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): CarouselNoSnapModel {
        super.spanSizeOverride(null)
        return this
    }

    override fun show(): EpoxyModel<CarouselNoSnap> {
        super.show()
        return this
    }

    override fun show(show: Boolean): EpoxyModel<CarouselNoSnap> {
        super.show(show)
        return this
    }

    override fun hide(): EpoxyModel<CarouselNoSnap> {
        super.hide()
        return this
    }

    /**
     * Every row takes the full span, for example 2 of 2 in a two-column grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    /**
     * Returns every field, flag and listener to its initial value, so a reused instance needs
     * models() again before addTo.
     */
    override fun reset(): EpoxyModel<CarouselNoSnap> {
        assignedAttributes.clear()
        itemDecoration = null
        models = null
        hasFixedSize = false
        numViewsToShowOnScreen = 0.0f
        initialPrefetchItemCount = 0
        paddingRes = 0
        paddingDp = -1
        onModelBoundListener = null
        onModelUnboundListener = null
        onModelVisibilityStateChangedListener = null
        onModelVisibilityChangedListener = null
        super.reset()
        return this
    }

    /**
     * Mixes the base hash with each prop. itemDecoration adds only 1 or 0 for its presence, and
     * numViewsToShowOnScreen adds its float bits unless it equals 0f. Because every stored setter
     * value feeds in, a change after adding alters the hash.
     */
    override fun hashCode(): Int {
        var result: Int = super.hashCode() * 28629151 + (if (itemDecoration != null) 1 else 0)
        result = (result * 31 + (models?.hashCode() ?: 0)) * 961 + (if (hasFixedSize) 1 else 0)
        result = 31 * result + if (numViewsToShowOnScreen != 0f) java.lang.Float.floatToIntBits(
            numViewsToShowOnScreen
        ) else 0
        result = 31 * result + initialPrefetchItemCount
        result = 31 * result + paddingRes
        result = 31 * result + paddingDp
        return result
    }

    /**
     * Compares the same props as hashCode, field by field: the float by compareTo and
     * itemDecoration by nullness alone.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is CarouselNoSnapModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (itemDecoration == null != (other.itemDecoration == null)) {
            return false
        }
        if (if (models != null) models != other.models else other.models != null) {
            return false
        }
        if (hasFixedSize != other.hasFixedSize) {
            return false
        }
        if (other.numViewsToShowOnScreen.compareTo(numViewsToShowOnScreen) != 0) {
            return false
        }
        if (initialPrefetchItemCount != other.initialPrefetchItemCount) {
            return false
        }
        if (paddingRes != other.paddingRes) {
            return false
        }
        return paddingDp == other.paddingDp
    }

    /**
     * padding always prints as null because the model keeps no padding value.
     */
    override fun toString(): String {
        return ("CarouselNoSnapModel_{"
                + "itemDecoration_ItemDecoration="
                + itemDecoration
                + ", "
                + "models_List="
                + models
                + ", "
                + "padding_Padding="
                + null
                + ", "
                + "hasFixedSize_Boolean="
                + hasFixedSize
                + ", "
                + "numViewsToShowOnScreen_Float="
                + numViewsToShowOnScreen
                + ", "
                + "initialPrefetchItemCount_Int="
                + initialPrefetchItemCount
                + ", "
                + "paddingRes_Int="
                + paddingRes
                + ", "
                + "paddingDp_Int="
                + paddingDp
                + "}"
                + super.toString())
    }

    /* The settings the payment screen's builder passes on; each marks its prop as assigned. */

    private var onModelBoundListener: OnModelBoundListener<CarouselNoSnapModel, CarouselNoSnap>? = null
    /**
     * These listeners are set through onBind, onUnbind and the two visibility setters, and reset()
     * clears them.
     */
    private var onModelUnboundListener: OnModelUnboundListener<CarouselNoSnapModel, CarouselNoSnap>? = null
    private var onModelVisibilityStateChangedListener: OnModelVisibilityStateChangedListener<CarouselNoSnapModel, CarouselNoSnap>? = null
    private var onModelVisibilityChangedListener: OnModelVisibilityChangedListener<CarouselNoSnapModel, CarouselNoSnap>? = null

    /**
     * Sets bit 1, the flag addTo requires. onMutation runs before the write, so a change to an
     * already-added model is caught.
     */
    override fun models(models: List<EpoxyModel<*>>): CarouselNoSnapModel {
        assignedAttributes.set(1)
        onMutation()
        this.models = models
        return this
    }

    override fun itemDecoration(decoration: RecyclerView.ItemDecoration?): CarouselNoSnapModel {
        onMutation()
        this.itemDecoration = decoration
        return this
    }

    /** The padding itself is not kept; the view gets the carousel's default padding. */
    override fun padding(padding: Carousel.Padding?): CarouselNoSnapModel {
        // Selects the padding branch in bind and clears bits 6 and 7, so the last padding setter
        // called wins. For example, paddingDp(8) followed by padding(x) ends with
        // setPadding(null).
        assignedAttributes.set(2)
        assignedAttributes.clear(6)
        assignedAttributes.clear(7)
        onMutation()
        return this
    }

    override fun paddingRes(res: Int): CarouselNoSnapModel {
        assignedAttributes.set(6)
        assignedAttributes.clear(2)
        assignedAttributes.clear(7)
        onMutation()
        this.paddingRes = res
        return this
    }

    override fun paddingDp(dp: Int): CarouselNoSnapModel {
        assignedAttributes.set(7)
        assignedAttributes.clear(2)
        assignedAttributes.clear(6)
        onMutation()
        this.paddingDp = dp
        return this
    }

    /**
     * This setter and numViewsToShowOnScreen exclude each other: each sets its own bit and clears
     * the other's, and bind sends only the flagged value.
     */
    override fun initialPrefetchItemCount(count: Int): CarouselNoSnapModel {
        assignedAttributes.set(5)
        assignedAttributes.clear(4)
        onMutation()
        this.initialPrefetchItemCount = count
        return this
    }

    override fun numViewsToShowOnScreen(count: Float): CarouselNoSnapModel {
        assignedAttributes.set(4)
        assignedAttributes.clear(5)
        onMutation()
        this.numViewsToShowOnScreen = count
        return this
    }

    /**
     * Sets no flag: applyProps always sends the value, and the diffing bind compares old and new
     * values.
     */
    override fun hasFixedSize(hasFixedSize: Boolean): CarouselNoSnapModel {
        onMutation()
        this.hasFixedSize = hasFixedSize
        return this
    }

    /**
     * The listener setters also call onMutation, so listeners must be set before addTo as well.
     */
    override fun onBind(callback: OnModelBoundListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapModel {
        onMutation()
        onModelBoundListener = callback
        return this
    }

    override fun onUnbind(callback: OnModelUnboundListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapModel {
        onMutation()
        onModelUnboundListener = callback
        return this
    }

    override fun onVisibilityStateChanged(
        callback: OnModelVisibilityStateChangedListener<CarouselNoSnapModel, CarouselNoSnap>?
    ): CarouselNoSnapModel {
        onMutation()
        onModelVisibilityStateChangedListener = callback
        return this
    }

    override fun onVisibilityChanged(
        callback: OnModelVisibilityChangedListener<CarouselNoSnapModel, CarouselNoSnap>?
    ): CarouselNoSnapModel {
        onMutation()
        onModelVisibilityChangedListener = callback
        return this
    }
}
