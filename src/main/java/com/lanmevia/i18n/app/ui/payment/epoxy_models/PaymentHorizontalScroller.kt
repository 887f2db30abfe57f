/*
 * An Epoxy row that hosts its own horizontal EpoxyRecyclerView of child models. The generated
 * model first calls setModels to store the list. Then setModelsToController hands it to an inner
 * controller and, after a short delay, smooth-scrolls to scrollPosition.
 */
package com.lanmevia.i18n.app.ui.payment.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelView
import com.evbetor.app.widget.CenterLayoutManager
import com.lanmevia.i18n.app.R
import app.binding.EpoxyListBinding
import app.widget.ItemSpacingDecoration

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class PaymentHorizontalScroller(
    context: Context
) : FrameLayout(context, null, 0) {

    private val binding: EpoxyListBinding by lazy {
        EpoxyListBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.item_payment_sku_group_layout, this, false)
                .also { addView(it) }
        )
    }

    /**
     * buildModels relies on currentModels being set, and setModels sets it before requesting a
     * build.
     */
    private val controller = object : EpoxyController() {
        private var currentModels: List<EpoxyModel<*>>? = null
        override fun buildModels() {
            add(currentModels!!)
        }

        fun setModels(models: List<EpoxyModel<*>>) {
            currentModels = models
            requestModelBuild()
        }
    }

    private var models: List<EpoxyModel<*>> = emptyList()

    @JvmField
    var scrollPosition: Int = 0

    /**
     * Reading binding here inflates the layout during construction, so the layout manager, spacing
     * and controller are in place before any props arrive.
     */
    init {
        binding.recyclerView.layoutManager = CenterLayoutManager(RecyclerView.HORIZONTAL, false)
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration())
        binding.recyclerView.setController(controller)
    }

    @AfterPropsSet
    fun setModelsToController() {
        controller.setModels(models)
        // The scroll is posted to run 100 ms after the new models are handed over, not at once.
        binding.recyclerView.postDelayed(
            {
                binding.recyclerView.smoothScrollToPosition(scrollPosition)
            },
            100L
        )
    }

    fun setModels(models: List<EpoxyModel<*>>) {
        this.models = models
    }
}
