/*
 * Opens one of two agreement web pages in ExternalWebActivity when a link is clicked, then reports
 * the click to the Sensors analytics helper. The fragment supplies the context for the intent, so
 * it must still be attached when the click arrives.
 */
package com.lanmevia.i18n.app.ui.authorization

import android.content.Intent
import android.view.View
import com.lanmevia.i18n.app.ui.common.ExternalWebActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import widget.MenuClickListener

class AgreementLinkClickListener(
    color: Int,
    private val fragment: SocialSignInFragment,
    private val linkType: Int
) : MenuClickListener(color, color) {
    override fun onClick(v: View) {
        // linkType 0 opens the terms-of-service page; any other value, not only 1, opens the
        // privacy agreement page.
        when (linkType) {
            0 -> {
                fragment.startActivity(
                    Intent(fragment.requireContext(), ExternalWebActivity::class.java)
                        .putExtra("url", "https://web.example/v1/h5/common/termsService.html")
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                fragment.startActivity(
                    Intent(fragment.requireContext(), ExternalWebActivity::class.java)
                        .putExtra("url", "https://web.example/v1/h5/common/privacyAgreement.html")
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
