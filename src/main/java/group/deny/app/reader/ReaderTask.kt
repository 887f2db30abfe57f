/*
 * Runs one reader action chosen by mode. Mode 0 opens the chapter-index drawer, mode 1 resets the
 * controller's indicator state to 0, and any other mode turns off keep-screen-on. target must be a
 * PageControllerView for modes 0 and 1 and a ReaderActivity otherwise.
 */
package group.deny.app.reader

import android.view.KeyEvent
import androidx.core.view.GravityCompat

class ReaderTask(val target: KeyEvent.Callback, val i: Int) : Runnable {
  override fun run() {
    when (i) {
      0 -> {
        val view = target as PageControllerView
        val activity = (view.callback as ReaderPageCallbacks).activity
        // An empty index asks for chapters. The list is still refreshed and scrolled to the
        // current chapter before the drawer opens.
        if (activity.mAdapter.isEmpty) {
          activity.mViewModel.requestChapters(false)
        }
        activity.mAdapter.notifyDataSetChanged()
        val position = activity.findChapterPosition(activity.mViewModel.currentChapter().id)
        activity.mIndexView.setSelection(position)
        activity.mReaderView.openDrawer(GravityCompat.START)
      }
      1 -> (target as PageControllerView).indicatorState = 0
      else -> (target as ReaderActivity).mReaderView.keepScreenOn = false
    }
  }
}
