/*
 * Handles button clicks in a RecommendDialog: kind 1 opens CouponActivity from the dialog's
 * context, and every other kind only dismisses the dialog, with each click then tracked.
 */
package com.evbetor.app.view

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanmevia.i18n.app.ui.coupon.CouponActivity

class RecommendDialogClickListener(
    val dialog: RecommendDialog,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val baseDialog: Dialog = dialog
        when (kind) {
            0 -> {
                baseDialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            1 -> {
                val context = baseDialog.context
                // The activity starts before dismiss, using the context taken from the dialog.
                context.startActivity(Intent(context, CouponActivity::class.java))
                baseDialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            else -> {
                baseDialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
