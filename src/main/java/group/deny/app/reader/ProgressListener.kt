/*
 * Seek-bar listener for the reader controller. Mode 0 moves between pages of the current chapter,
 * and any other mode sets the window brightness. In mode 0, dragging only records the position in
 * pendingCount and previews it. The jump itself happens on release, where pendingCount becomes the
 * chapter's page index and the indicator switches back to the chapter name.
 */
package group.deny.app.reader

import android.widget.SeekBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class ProgressListener(val page: PageControllerView, val i: Int) : SeekBar.OnSeekBarChangeListener {

  override fun onProgressChanged(
    seekBar: SeekBar,
    progress: Int,
    fromUser: Boolean
  ) {
    when (i) {
      0 -> {
        // This is stored on every change, user-driven or not, so onStopTrackingTouch reads the
        // last position.
        page.pendingCount = progress
        val callback = page.callback
        if (callback != null && fromUser) {
          val pending = page.pendingState
          val activity = (callback as ReaderPageCallbacks).activity
          // Both values are zero-based; e.g. progress 4 with pendingState 9 shows "5/10".
          activity.mControllerView.setPageIndicator("${progress + 1}/${pending + 1}")
        }
      }
      else -> {
        val callback = page.callback
        if (callback != null) {
          val window = (callback as ReaderPageCallbacks).activity.window
          val attributes = window.attributes
          // Negative progress gives -1, which tells the window to use the system brightness.
          // Otherwise 0 to 255 maps to 0 to 1; e.g. 128 gives about 0.5.
          attributes.screenBrightness = if (progress < 0) -1F else progress / 255F
          window.attributes = attributes
        }
      }
    }
  }

  override fun onStartTrackingTouch(seekBar: SeekBar) {
    // Nothing to do when tracking starts.
  }

  override fun onStopTrackingTouch(seekBar: SeekBar) {
    when (i) {
      0 -> {
        val callback = page.callback
        if (callback != null) {
          val index = page.pendingCount
          val activity = (callback as ReaderPageCallbacks).activity
          val pageView = activity.mPageView
          // With no current chapter, the jump is skipped but the indicator is still reset below.
          val chapter = pageView.currentChapter
          if (chapter != null) {
            // The jump, the listener update and the page redraw all finish before invalidate, or
            // the old page shows.
            chapter.setPageIndex(index)
            (pageView.readerEventListener as ReaderPageCallbacks).onPageChanged(
              chapter.pageIndex,
              chapter.pages.size,
              chapter.getCurrentItemType()
            )
            pageView.redrawCurrent()
            pageView.invalidate()
          }
          val detail = activity.mViewModel.currentChapter()
          // This replaces the "n/total" preview shown while dragging.
          activity.mControllerView.setPageIndicator(detail.name)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
      }
      else -> SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
    }
  }

}
