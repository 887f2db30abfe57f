package com.lanmevia.i18n.app.ui.coupon

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * For EXIT, BUSINESS_LOGIC and RETRY target must be a CouponListFragment; any other type casts it
 * to CouponPopupDialog, so a mismatched pair throws ClassCastException.
 */
internal class CouponClickListener(
    private val target: View.OnCreateContextMenuListener,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            EXIT -> ActivityCompat.finishAfterTransition((target as CouponListFragment).requireActivity())
            BUSINESS_LOGIC -> {
                val context = (target as CouponListFragment).requireContext()
                context.startActivity(
                    Intent(
                        context,
                        LoseCouponActivity::class.java
                    )
                )
            }
            // Loading is shown first so the error page is replaced before the request starts.
            RETRY -> {
                (target as CouponListFragment).stateHelper.showLoading()
                target.viewModel.requestList()
            }
            // any other type closes the coupon popup dialog
            else -> (target as CouponPopupDialog).dismiss()
        }
        // Runs after every branch, so each click is tracked whatever its type.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    companion object {
        const val EXIT = 0
        const val BUSINESS_LOGIC = 1
        const val RETRY = 2
    }
}
