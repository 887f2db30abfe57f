/*
 * Handles a loaded chapter catalog by either restarting the reader or refilling the chapter index
 * list.
 */
package group.deny.app.reader

import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import app.model.AudioChapter

class CatalogLoadedHandler(
    private val activity: ReaderActivity,
) : (List<AudioChapter>) -> Unit {

    override fun invoke(chapters: List<AudioChapter>) {
        // While a page load is pending, the flag is cleared and the reader is started again for
        // the same book, and the catalog is not applied.
        if (activity.isLoadingPage) {
            activity.isLoadingPage = false
            ReaderActivity.start(activity, activity.bookId, 0, false, "reader")
        } else {
            // An empty catalog still replaces the list, which leaves it empty after the warning
            // toast.
            if (chapters.isEmpty()) {
                CommonUtils.showToast(activity, activity.getString(R.string.hint_directory_error))
            }
            val adapter = activity.adapter
            adapter.chapters.clear()
            adapter.chapters.addAll(chapters)
            adapter.notifyDataSetChanged()
            activity.indexView.setSelection(activity.chapterIndexOf(activity.viewModel.currentChapter().id))
        }
    }
}
