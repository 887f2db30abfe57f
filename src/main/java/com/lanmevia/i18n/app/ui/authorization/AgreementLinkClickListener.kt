package com.lanmevia.i18n.app.ui.authorization

import android.view.View
import androidx.work.z_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import widget.MenuClickListener

class AgreementLinkClickListener(
    color: Int,
    private val fragment: SocialSignInFragment,
    private val linkType: Int
) : MenuClickListener(color, color) {
    override fun onClick(v: View) {
        // linkType 0 opens the terms of service page, and any other value opens the privacy
        // agreement.
        when (linkType) {
            0 -> {
                z_2.D(
                    fragment.requireContext(),
                    "https://web.example/v1/h5/common/termsService.html"
                )
                // The click is tracked after the page is opened, in both branches.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                z_2.D(
                    fragment.requireContext(),
                    "https://web.example/v1/h5/common/privacyAgreement.html"
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
