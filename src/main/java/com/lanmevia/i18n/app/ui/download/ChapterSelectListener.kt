/*
 * Handles a tap on one chapter row: marks that row selected, stores its position as the fragment's
 * selectedChapterIndex, has the fragment show that chapter, and finally reports the click for
 * tracking.
 */
package com.lanmevia.i18n.app.ui.download

import android.view.View
import app.model.DownloadChapterItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class ChapterSelectListener(
    private val rootView: View,
    private val fragment: ChapterDownloadFragment,
    private val position: Int,
    private val item: DownloadChapterItem,
) : View.OnClickListener {
    override fun onClick(view: View) {
        rootView.isSelected = true
        fragment.selectedChapterIndex = position
        fragment.showSelectedChapter(item, position)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
