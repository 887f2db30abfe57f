/*
 * Handles the three buttons of BindConfirmDialog, choosing the behaviour by the type it is built
 * with. Types 0 and 1 only dismiss the dialog. Any other type checks the parent BindFragment's
 * bound accounts, then either opens a second dialog explaining why unbinding is refused or asks
 * the view model to unbind the dialog's platform.
 */
package com.lanmevia.i18n.app.ui.account.bind

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanmevia.i18n.app.R

class BindClickListener(
    private val dialog: BindConfirmDialog,
    private val type: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            1 -> {
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            else -> {
                // The cast expects the dialog's listener to delegate to a BindFragment, and the
                // error dialog is shown on that fragment's child fragment manager.
                val fragment = dialog.mListener.delegate as BindFragment
                val confirmDialog = BindConfirmDialog()
                // If there is no component resource, nothing is unbound or shown, but the original
                // dialog is still dismissed below.
                fragment.componentResource?.let {
                    when (it.accounts.size) {
                        1 -> {
                            confirmDialog.errorMessage =
                                fragment.getString(R.string.bind_fail_only_one_hint)
                            confirmDialog.showError = true
                            confirmDialog.show(fragment.childFragmentManager, "BindDialog")
                        }

                        2 -> {
                            // With two bound accounts, an Apple account may only be unbound itself
                            if (it.accounts.any { account -> account.sns == "apple" && dialog.sns != "apple" }) {
                                confirmDialog.errorMessage =
                                    fragment.getString(R.string.bind_fail_apple_hint)
                                confirmDialog.showError = true
                                confirmDialog.show(fragment.childFragmentManager, "BindDialog")
                            } else {
                                fragment.viewModel.unbindPlatform(dialog.sns)
                            }
                        }

                        else -> fragment.viewModel.unbindPlatform(dialog.sns)
                    }
                }
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
