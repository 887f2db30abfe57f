/*
 * An Epoxy banner row that shows one ActOperation's image and reports taps and impressions.
 * loadImage runs after the model has set act and the listeners; it loads the image with Glide and
 * wires the click. Visibility events go to updateVisibility, which calls visibleChangeListener
 * only for partial-impression changes.
 */
package com.lanmevia.i18n.app.ui.payment.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.OnVisibilityStateChanged
import com.airbnb.epoxy.VisibilityState
import com.bumptech.glide.Glide
import com.elritix.domain.model.ActOperation
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.actcenter.ImageTransformation
import app.binding.PaymentBannerBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class PaymentBanner(
    context: Context
) : FrameLayout(context, null, 0) {

    /**
     * Inflates the header layout without attaching it, then adds it as the child; this runs once,
     * on the first read of binding from any method.
     */
    private val binding: PaymentBannerBinding by lazy {
        PaymentBannerBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.item_google_play_header_new, this, false).also {
                addView(it)
            }
        )
    }


    @Suppress("unused")
     fun checkBinding() {
        val binding = binding
        val rootView = binding.rootLayout
        // Touches the lazily inflated binding; the values themselves are unused.
        System.identityHashCode(this)
        rootView.toString()
    }

    /**
     * Must be set before loadImage runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var act: ActOperation

    var listener: ((ActOperation) -> Unit)? = null

    var visibleChangeListener: ((Boolean) -> Unit)? = null

    @AfterPropsSet
    @SuppressLint("CheckResult")
    fun loadImage() {
        // Glide.with on the view ties the request to it, and into replaces any earlier request on
        // the same view when it is rebound; one drawable serves as both placeholder and error
        // image.
        val size = act.image
        Glide.with(binding.bannerImage)
            .load(size)
            .centerCrop()
            .transform(ImageTransformation(6))
            .error(R.drawable.banner_place_holder_cover)
            .placeholder(R.drawable.banner_place_holder_cover)
            .into(binding.bannerImage)

        // The lambda reads listener and act at click time, so later changes to either are seen.
        binding.bannerImage.setOnClickListener {
            listener?.invoke(act)
        }
    }

    @OnVisibilityStateChanged
    fun updateVisibility(visibility: Int) {
        when (visibility) {
            VisibilityState.VISIBLE -> {
                rootView.toString()
            }
            VisibilityState.INVISIBLE -> {
                binding.rootLayout.toString()
            }
            VisibilityState.FOCUSED_VISIBLE -> binding.rootLayout.toString()
            VisibilityState.UNFOCUSED_VISIBLE -> binding.rootLayout.toString()
            VisibilityState.FULL_IMPRESSION_VISIBLE -> binding.rootLayout.toString()
            // Only the partial-impression states reach visibleChangeListener: true when the row
            // becomes partly visible, false when it leaves.
            VisibilityState.PARTIAL_IMPRESSION_VISIBLE -> {
                binding.rootLayout.toString()
                visibleChangeListener?.invoke(true)
            }
            VisibilityState.PARTIAL_IMPRESSION_INVISIBLE -> {
                binding.rootLayout.toString()
                visibleChangeListener?.invoke(false)

            }
        }
    }

    /* The hooks under the names its model (PaymentBannerModel) calls them by. */
    fun handleVisibilityStateChanged(visibility: Int) = updateVisibility(visibility)

    fun handleVisibilityChanged() = checkBinding()

    fun afterPropsSet() = loadImage()
}
