/*
 * Shows or hides the account center's operation banner; any event whose type is not 19 leaves the
 * banner as it is, and a banner with content gets one holder per item plus a placeholder and error
 * drawable.
 */
package com.lanmevia.i18n.app.ui.accountcenter

import android.view.View
import com.lanmevia.i18n.app.R
import lh.ActEvent

class ActOperationHandler(private val fragment: AccountCenterFragment) : (ActEvent) -> Unit {
    override fun invoke(event: ActEvent) {
        // Only events of type 19 update the operation banner.
        if (event.type == 19) {
            // Both the count and the item list must be non-empty; either one being empty hides the
            // banner.
            if (event.banner.count > 0 && event.banner.items.isNotEmpty()) {
                fragment.binding.actOperationBanner.setData(event.banner.items.map { ActOperationHolder(it, 0) })
                fragment.binding.actOperationBanner.config.placeholderRes = R.drawable.banner_place_holder_cover
                fragment.binding.actOperationBanner.config.errorRes = R.drawable.banner_place_holder_cover
                fragment.binding.actOperationBanner.visibility = View.VISIBLE
            } else {
                fragment.binding.actOperationBanner.visibility = View.GONE
            }
        }
    }
}
