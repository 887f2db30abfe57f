/*
 * Opens a chapter picked from the reader's chapter list. Tapping the chapter already shown does
 * nothing except track the click. A VIP chapter (vip == 1) tapped by a user whose id is not
 * positive opens the login screen instead. Any other chapter is loaded from offset 0 after the
 * drawers close and loading shows.
 */
package group.deny.app.reader

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import com.evbetor.app.injection.RepositoryProvider
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanmevia.i18n.app.ui.authorization.LoginActivity

class ChapterListItemClickListener(
    val activity: ReaderActivity
) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        activity.apply {
            val chapter = mAdapter.chapters[position]
            // Comparing with the view model's current chapter stops a reselection from reloading
            // it.
            if (chapter.id == mViewModel.currentChapter().id) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position)
                // Because apply is inline, this return leaves onItemClick itself, so the click is
                // tracked first.
                return
            }

            mReaderView.closeDrawers()

            // VIP chapters can only be opened by a signed-in user
            if (chapter.vip == 1 && RepositoryProvider.getUserId() <= 0) {
                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtra("source_page", "reader")
                startActivity(intent)
                SensorsDataAutoTrackHelper.trackListView(parent, view, position)
            } else {
                setLoadingVisible(true)
                mMode = 0
                currentChapterId = chapter.id
                mViewModel.loadCurrentChapter(false, currentChapterId, 0L)
                SensorsDataAutoTrackHelper.trackListView(parent, view, position)
            }
        }
    }
}
