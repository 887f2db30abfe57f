/*
 * Handles taps on reading-history buttons: action 0 deletes the selected books and any other value
 * opens the store tab, and each click is then reported to analytics.
 */
package com.lanmevia.i18n.app.ui.bookshelf.readlog

import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanmevia.i18n.app.ui.MainActivity

class ReadLogClickListener(
    private val fragment: ReadLogFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.viewModel.deleteReadLogBook(*fragment.selectedIds.toIntArray())
                // Checked before the selection is cleared, so selecting every row means the whole
                // history is now gone.
                if (fragment.selectedIds.size == fragment.adapter.data.size) {
                    fragment.shelfViewModel.onReadLogCleared()
                }
                fragment.selectedIds.clear()
                fragment.refreshSelectionState()
            }

            else -> {
                (fragment.requireActivity() as? MainActivity)?.selectStoreTab()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
