/*
 * Handles the reward code screen's two buttons. Action 0 goes back through the hosting activity,
 * and any other action checks the typed code and submits it.
 */
package com.lanmevia.i18n.app.ui.rewardcode

import android.view.View
import com.evbetor.app.util.CommonUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanmevia.i18n.app.R

class RewardCodeClickListener(val fragment: RewardCodeFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> { fragment.activity?.onBackPressed() }
            else -> {
                val code = fragment.editText.text.toString()
                // Lengths from 6 to 64 inclusive pass. For example, a 5-character code gets a
                // toast and never reaches the view model.
                if (code.length < 6 || code.length > 64) {
                    CommonUtils.showToast(fragment.requireContext(), fragment.getString(R.string.error_text_reward_code))
                } else {
                    fragment.loadingDialog.show()
                    // The dialog is shown at once. The code goes into errorSubject, which the
                    // chain built in RewardCodeFragment.onAttach turns into a redeem request.
                    fragment.viewModel.errorSubject.onNext(code)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
