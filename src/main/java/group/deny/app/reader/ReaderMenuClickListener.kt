/*
 * Dispatches the reader's menu and panel buttons. Each listener is built with a fixed actionId,
 * and its click runs one branch of the when block against the shared ReaderActivity, mostly
 * through its view model, popup, controller panels and page view. Branches start other screens,
 * report analytics, save a bookmark off the main thread, re-run loading or reset the guide
 * overlay. Several branches check for a positive user id and send everyone else to the login
 * screen with source_page "reader". Whichever branch runs, the click itself is tracked at the end.
 */
package group.deny.app.reader

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.View.OnClickListener
import com.lanmevia.i18n.app.ui.common.ExternalWebActivity
import com.appsflyer.AppsFlyerLib
import androidx.core.os.bundleOf
import com.facebook.appevents.AppEventsLogger
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.telrezo.app.analytics.SensorsAnalytics
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.elritix.data.ChapterSaveRunnable
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
import com.lanmevia.i18n.app.ui.download.ChapterDownloadActivity
import app.text.layout.TextPage
import group.deny.app.page.movingView
import group.deny.app.page.pulseView
import group.deny.app.page.slidingView
import resource.LoadingState2
import app.work.WorkScheduler
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import kotlin.math.min

/** 布局 App 关于点击的回调 */
class ReaderMenuClickListener(
    val activity: ReaderActivity,
    val actionId: Int,
) : OnClickListener {
    @Suppress("SpellCheckingInspection")
    override fun onClick(view: View?) {
        // Any actionId outside 0 to 9 falls to the else branch that hides the guide overlay.
        when (actionId) {
            // Overflow menu entry that needs a signed-in user
            0 -> activity.apply {
                mPopupView.dismiss()
                mControllerView.hidePanels()
                // The popup and panels are closed first; onOverflowItemSelected is passed to
                // requireLogin with source "reader" rather than called directly.
                requireLogin("reader") { onOverflowItemSelected() }
            }
            // Retry loading after an error
            1 -> activity.apply {
                mStateHelper.showLoading()
                // The view model is reset before LOADING is emitted on statusSubject, then every
                // request the screen depends on is issued again.
                mViewModel.resetState()
                mViewModel.apply {
                    statusSubject.onNext(LoadingState2.LOADING)
                    loadBook()
                    loadChapterContent()
                    catalogAction()
                    loadChapterList()
                    loadUserInfo()
                    requestBookmark()
                }
            }
            // Download chapters starting at the next one
            2 -> activity.apply {
                if (RepositoryProvider.getUserId() > 0) {
                    val book = mBook
                    // When there is no next chapter the id falls back to 0, which the check below
                    // treats as nothing to download and answers with a toast.
                    val nextChapter = mViewModel.currentChapter.nextChapter?.id ?: 0
                    if (nextChapter > 0) {
                        val bookName = book.detail.name
                        val intent = Intent(this, ChapterDownloadActivity::class.java)
                        intent.putExtra("book_id", bookId)
                        intent.putExtra("begin_chapter_id", nextChapter)
                        // A null book name is sent as an empty string.
                        intent.putExtra("book_name", bookName ?: "")
                        startActivity(intent)
                    } else {
                        CommonUtils.showToast(this, getString(R.string.download_count_hint))
                    }
                } else {
                    val loginIntent = Intent(this, LoginActivity::class.java)
                    loginIntent.putExtra("source_page", "reader")
                    startActivity(loginIntent)
                }
            }
            // Report an error in the current chapter
            3 -> activity.apply {
                if (RepositoryProvider.getUserId() > 0) {
                    // Destructuring takes component1 of the current chapter and puts it in the
                    // query as chapter_id.
                    val (cid) = mViewModel.currentChapter
                    // appendQueryParameter encodes each value, and the built URL is handed to
                    // ExternalWebActivity in the "url" extra.
                    val url = Uri.parse("https://api.reader.example/v1/feedback/chapter-error-add").buildUpon()
                        .appendQueryParameter("chapter_id", "$cid")
                        .appendQueryParameter("book_id", "$bookId")
                        .build().toString()
                    startActivity(Intent(this, ExternalWebActivity::class.java).putExtra("url", url))
                } else {
                    val goLogin = Intent(this, LoginActivity::class.java)
                    goLogin.putExtra("source_page", "reader")
                    startActivity(goLogin)
                }
            }
            // Add the book to the shelf
            4 -> activity.apply {
                // The same add-to-shelf action is reported to four analytics trackers, each keyed
                // by the book id as a string.
                app.tracking.AppEvents.trackAddToShelf(bookId.toString())
                com.google.firebase.analytics.FirebaseAnalytics.getInstance(this).logEvent("add_to_wishlist", null)
                AppsFlyerLib.getInstance().logEvent(applicationContext, "af_add_to_wishlist", null)
                SensorsAnalytics.trackAddToLibrary(bookId.toString(), mBook.book.status.toString(), "", true)
                mPopupView.dismiss()
                CommonUtils.showToast(this, getString(R.string.read_has_joined_shelf))
                exitDialogShown = true
                // The shelf toast is shown and exitDialogShown is set before the view model's
                // scheduled chapter load.
                mViewModel.loadChapterOnSchedule()
            }
            // Share the book as plain text
            5 -> activity.apply {
                val subject = getString(R.string.share)
                val shareText = getString(R.string.share_book_message).format(
                    mBook.detail.name,
                ) + if (RepositoryProvider.getUserId() > 0) {
                    ""
                } else {
                    ""
                }
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                intent.putExtra(Intent.EXTRA_TEXT, shareText)
                startActivity(Intent.createChooser(intent, getString(R.string.share)))
                // enqueueFinishBenefits runs as soon as the chooser is launched, whether or not
                // the user finishes sharing.
                WorkScheduler.enqueueFinishBenefits()
                mPopupView.dismiss()
                mControllerView.hidePanels()
            }
            // Open the book detail page
            6 -> activity.apply {
                val intent = Intent(activity, BookDetailActivity::class.java)
                intent.putExtra("book_id", bookId.toString())
                // Started for a result with request code 300, so a reply from the detail page can
                // be matched to this call.
                startActivityForResult(intent, 300)

                mPopupView.dismiss()
                mControllerView.hidePanels()
            }
            // Bookmark the current page
            7 -> activity.apply {
                mPopupView.dismiss()
                mControllerView.hidePanels()
                // With no previous chapter and page content not ready, nothing is saved; the
                // panels are already closed, so the tap ends silently, and the !! throws if the
                // page view has no chapter.
                if (mViewModel.currentChapter.prevChapter == null && !mPageView.currentChapter!!.isContentReady()) {
                    return@apply
                }
                // One bookmark per page position: a position already in bookmarkPositions gets a
                // toast and no second save.
                if (mPageView.currentChapter!!.bookmarkPositions.contains(mPageView.currentPosition.toInt())) {
                    CommonUtils.showToast(this, getString(R.string.reader_bookmark_toast))
                    return@apply
                }
                val chapter = mViewModel.currentChapter
                val viewModel = mViewModel
                val chapterId = chapter.id
                // The page position is truncated with toInt, matching the Int values held in
                // bookmarkPositions.
                val position = mPageView.currentPosition.toInt()
                val chapterIndex = indexOfChapter(chapter.id)
                val chapterName = chapter.name
                val pageChapter = mPageView.currentChapter!!
                // The name stays empty when the current page is not a TextPage.
                var bookmarkName = ""
                if (pageChapter.pages[pageChapter.pageIndex] is TextPage) {
                    val page = pageChapter.pages[pageChapter.pageIndex] as TextPage
                    val lines = page.lines
                    // Text of the first lines of the page describes the bookmark
                    val end = lines[min(4, lines.size - 1)].offsetInText
                    // The name is the chapter text from the page start to the start of line min(4,
                    // size - 1). With 10 lines that is line index 4, so it covers the first four
                    // lines; with 3 lines it is index 2, so it covers the first two.
                    bookmarkName = pageChapter.text.subSequence(page.offsetInText, end).toString()
                }
                val saveAction = ChapterSaveRunnable(viewModel, chapterId, position, chapterIndex, chapterName, bookmarkName)
                // The save runs on the io scheduler, and its subscription is passed to the view
                // model through addDisposable.
                viewModel.addDisposable(
                    Completable.fromAction(saveAction).subscribeOn(Schedulers.io()).subscribe(),
                )
            }
            // Only hides the controller panels; the popup is left as it is.
            8 -> activity.mControllerView.hidePanels()
            // Reload the bookmark list
            9 -> activity.apply {
                // The bookmark list shows its loading state before the view model re-requests the
                // bookmarks.
                mBookmarkStateHelper.showLoading()
                mViewModel.requestBookmark()
            }
            // Hide the guide overlay and reset its animated views
            else -> activity.mGuideLayout.apply {
                visibility = View.GONE
                // Each running animator is cancelled first so it cannot keep updating the views
                // after their properties are reset below.
                val first = firstAnimator
                if (first != null && first.isRunning) {
                    first.cancel()
                }
                val second = secondAnimator
                if (second != null && second.isRunning) {
                    second.cancel()
                }
                val third = thirdAnimator
                if (third != null && third.isRunning) {
                    third.cancel()
                }
                // The animated views are hidden and given back their identity translation, scale
                // and alpha; each !! throws if the binding lacks that view.
                binding.movingView!!.apply {
                    visibility = View.GONE
                    translationX = 0.0f
                    translationY = 0.0f
                    alpha = 1.0f
                    scaleX = 1.0f
                    scaleY = 1.0f
                }
                binding.slidingView!!.apply {
                    visibility = View.GONE
                    translationY = 0.0f
                }
                binding.pulseView!!.apply {
                    visibility = View.GONE
                    scaleY = 1.0f
                    scaleX = 1.0f
                    alpha = 1.0f
                }
            }
        }
        // A return@apply in the bookmark branch leaves only the apply block, so the click is still
        // tracked on every path.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
