/*
 * Construction finds the banner view by id in source and assigns it, typed as RecommendBannerView,
 * to the holder; unbind clears nothing.
 */
package com.lanmevia.i18n.app.ui.welfare.adapter

import android.view.View
import butterknife.internal.Utils
import butterknife.Unbinder
import com.evbetor.app.widget.RecommendBannerView
import com.lanmevia.i18n.app.R

// ButterKnife finds this class through the holder's binary class name.
class `WelfareBannerAdapter$BannerHolder_ViewBinding`(target: WelfareBannerAdapter.BannerHolder, source: View) :
    Unbinder {

    init {
        // Throws, naming the field, when the id is missing or the view is not a
        // RecommendBannerView.
        target.headerBanenr = Utils.findRequiredViewAsType(
            Utils.findRequiredView(
                source, R.id.benefits_header_operation_banner, "field 'headerBanenr'"
            ), R.id.benefits_header_operation_banner, "field 'headerBanenr'", RecommendBannerView::class.java
        )
    }

    override fun unbind() {
    }
}
