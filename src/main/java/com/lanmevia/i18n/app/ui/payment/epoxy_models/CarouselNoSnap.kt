/*
 * A horizontal Epoxy Carousel that scrolls freely: getSnapHelperFactory returns null, so the
 * Carousel attaches no snap helper and items never settle onto fixed positions.
 */
package com.lanmevia.i18n.app.ui.payment.epoxy_models

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel

class CarouselNoSnap(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : Carousel(context, attrs, defStyle) {

    /** The model builds this view in code, with no attributes. */
    constructor(context: Context) : this(context, null, 0)

    var itemDecoration: RecyclerView.ItemDecoration? = null

    override fun getSnapHelperFactory(): Nothing? {
        return null
    }
}
