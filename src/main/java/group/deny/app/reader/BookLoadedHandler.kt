/*
 * Applies a freshly loaded book detail to the reader activity: it stores the book, syncs the
 * controller toggles with shelf and preference values, and records add-to-shelf analytics when the
 * activity auto-adds to the library. It then picks the starting chapter, starts loading the cover
 * into an image target, starts the report timer and records the read start time.
 */
package group.deny.app.reader

import android.content.res.Resources
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.facebook.appevents.AppEventsLogger
import com.evbetor.app.view.manager.ImageLoadTarget
import com.telrezo.app.analytics.SensorsAnalytics
import com.lanmevia.i18n.app.R
import app.model.BookDetail

class BookLoadedHandler(
    private val activity: ReaderActivity,
) : (BookDetail) -> Unit {

    override fun invoke(detail: BookDetail) {
        // Stored first because the auto-add tracking and the chapter fallback below read
        // activity.book rather than detail.
        activity.book = detail
        val shelf = detail.shelf
        activity.controllerView.setAutoSubscribe(shelf.autoSubscribe)
        activity.controllerView.setShowParagraphComments(
            activity.viewModel.configRepository.localSource.preferences.getBoolean("show_paragraph_comments", true)
        )
        val isOnShelf = shelf.favorite || activity.autoAddLibrary
        activity.exitDialogShown = isOnShelf
        if (activity.autoAddLibrary) {
            app.tracking.AppEvents.trackAddToShelf(activity.bookId.toString())
            SensorsAnalytics.trackAddToLibrary(
                activity.bookId.toString(), activity.book.info.bookId.toString(), "", false
            )
            activity.viewModel.loadChapterOnSchedule()
        }
        activity.stateHelper.setLoadingDesc(activity.getString(R.string.hint_request_content))
        val bookItem = detail.info
        activity.titleView.text = bookItem.title
        activity.pageView.setCoverItem(bookItem)
        // A requested chapter id of 0 or below falls back to the chapter saved on the shelf, so
        // requestChapterId 0 with shelf chapterId 57 gives 57.
        val chapterId =
            activity.requestChapterId.let { if (it > 0) it else activity.book.shelf.chapterId }
        activity.currentChapterId = chapterId
        val vert = bookItem.cover?.vert ?: ""

        val displayMetrics = Resources.getSystem().displayMetrics
        val widthPixels = displayMetrics.widthPixels
        // The cover target is half the screen width with a 3:4 ratio, so a 1080 px wide screen
        // gives 540 x 720, and integer division drops any remainder.
        val width = widthPixels / 2
        val height = 4 * width / 3
        val requestBuilder = Glide.with(activity).asBitmap().load(vert)
            .circleCrop()
            .error(R.drawable.default_cover)
        @Suppress("UNCHECKED_CAST")
        (requestBuilder as RequestBuilder<Any>).into(ImageLoadTarget(activity, width, height))
        activity.startReportTimer(0)
        activity.readStartTime = System.currentTimeMillis()
        SensorsAnalytics.trackReadStart(
            activity.bookId.toString(),
            activity.sourcePage,
            activity.sourcePosition,
            activity.viewModel.isFirstLoad
        )
    }
}
