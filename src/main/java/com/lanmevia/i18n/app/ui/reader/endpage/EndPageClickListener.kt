/*
 * Turns a tap on an end-page button into the step chosen by the action it was built with, reading
 * the book, view model and current index from the activity it holds. Whichever branch runs, the
 * tap is then reported to the analytics helper, so each click is tracked once.
 */
package com.lanmevia.i18n.app.ui.reader.endpage

import android.content.Intent
import android.view.View
import app.model.EndPageBook
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.view.manager.DeferredIndexedRunnable
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.lanmevia.i18n.app.ui.bookdetail.HttpUtils
import io.reactivex.Completable
import group.deny.app.reader.ReaderActivity
import io.reactivex.schedulers.Schedulers

/**
 * One listener per button. Action 0 goes back, 1 opens comments, 2 opens home, 3 reads the current
 * book, 5 asks again for the page that failed, and any other value, including negatives, shows the
 * next book the same way as 4.
 */
class EndPageClickListener(val activity: EndPageActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                // A user id above zero counts as logged in; zero or a negative id opens the login
                // screen, tagged with source "reader_end", instead of the comment dialog.
                if (RepositoryProvider.getUserId() > 0) { // logged
                    HttpUtils.newCommentFragment(activity.bookId)
                        .show(activity.supportFragmentManager, "CommentDialogFragment")
                } else {
                    val intent = Intent(activity, LoginActivity::class.java)
                    intent.putExtra("source_page", "reader_end")
                    activity.startActivity(intent)
                }
            }
            2 -> {
                // The implicit intent is limited to this app's own package. CLEAR_TOP brings
                // forward a home activity already in the task and closes the activities above it,
                // and "tab" selects the recommend tab.
                val intent = Intent("open.page.HOME")
                intent.setPackage(activity.packageName)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("tab", "recommend")
                activity.startActivity(intent)
            }
            3 -> {
                // If no current book is set, the tap does nothing.
                activity.currentBook?.let { book ->
                    val bookId = book.bookId
                    val bookTitle = book.bookName
                    val viewModel = activity.viewModel
                    // The runnable runs on the io scheduler without blocking the tap. Its
                    // disposable is kept by the view model, and the reader opens without waiting
                    // for it.
                    viewModel.addDisposable(
                        Completable.fromAction(DeferredIndexedRunnable(viewModel, bookId, 3)).subscribeOn(Schedulers.io()).subscribe()
                    )
                    ReaderActivity.start(activity, bookId, -1, false, "reader_end", null)
                }
            }
            4 -> {
                activity.showNextBook()
            }
            5 -> {
                // EndPageViewModel.fetchEndPageBook treats each value on errorSubject as a page
                // request, so pushing the current index loads that same page again.
                activity.viewModel.errorSubject.onNext(activity.currentIndex)
            }
            else -> {
                activity.showNextBook()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

// The shown book's id and title under the names the "read" button uses.
private val EndPageBook.bookId: Int get() = id
private val EndPageBook.bookName: String get() = title
