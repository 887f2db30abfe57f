/*
 * Handles clicks for ManagementRenewalActivity: action 0 goes back and any other action opens the
 * Play Store subscriptions page, and both report the click to the analytics helper.
 */
package com.lanmevia.i18n.app.ui.vip.managementrenewal

import android.content.Intent
import android.net.Uri
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ManagementRenewalClickListener(private val activity: ManagementRenewalActivity, private val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                activity.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // A blank skuId opens the general page; otherwise the sku and the app's package
                // name become query parameters, so sku abc gives sku=abc followed by the package.
                if(activity.skuId.isBlank())
                    activity.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/account/subscriptions")))
                else
                    activity.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s", activity.skuId, activity.packageName))))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

    }


}
