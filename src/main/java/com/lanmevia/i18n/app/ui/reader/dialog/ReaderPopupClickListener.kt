/*
 * Handles the buttons of the reader's SubscribeDialog, chosen by action. Action 0 opens payment
 * when the balance is short and otherwise saves the auto-subscribe choice and buys the whole book
 * or the current chapter; action 1 opens the chapter download screen; any other action opens the
 * VIP screen. Each path reads the dialog's listener, whose first item is the NewBookInfo and third
 * the ReaderActivity, and reports the click to Sensors analytics last.
 */
package com.lanmevia.i18n.app.ui.reader.dialog

import android.content.Intent
import android.view.View
import com.evbetor.app.util.CommonUtils
import com.telrezo.app.analytics.SensorsAnalytics
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.elritix.common.transform.CompletableErrorTransform
import com.elritix.data.CacheUpdateAction
import com.elritix.data.network.request.ChapterBatchModel
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.download.ChapterDownloadActivity
import com.lanmevia.i18n.app.ui.payment.PaymentHelper
import group.deny.app.reader.ReaderActivity
import group.deny.app.reader.ReaderLoadTask
import app.model.NewBookInfo
import shared.common.app.ui.route.vip.intent.UserVipIntents

class ReaderPopupClickListener(val dialog: SubscribeDialog, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val dialog = this.dialog
        when (action) {
            0 -> {
                // A short balance, such as 30 against a price of 50, sends the user to payment
                // with request code 200 instead of buying.
                if (dialog.balance < dialog.price) {
                    val listener = dialog.listener!!
                    val activity = listener.third as ReaderActivity
                    activity.startActivityForResult(
                        PaymentHelper.createIntent(activity, activity.mBookId.toString(), "reader", 2), 200)
                } else {
                    val listener = dialog.listener
                    if (listener != null) {
                        // The checkbox state reaches the controller view and the view model, and
                        // the chapter is refreshed, before any purchase request is made.
                        val checked = dialog.autoSubscribeCheckBox.isChecked
                        val subscribeWholeBook = dialog.subscribeWholeBook
                        val activity = listener.third as ReaderActivity
                        activity.mControllerView.setAutoSubscribe(checked)
                        activity.mViewModel.checkedStateSubject.onNext(checked)
                        activity.mAutoSubscribeChanged = true
                        activity.mViewModel.refreshChapter()
                        val bookId = activity.mBookId.toString()
                        SensorsAnalytics.trackAutoSubscribe(bookId, activity.mBook.book.sectionId.toString(), "", false)
                        val info = listener.first as NewBookInfo
                        if (subscribeWholeBook) {
                            // Whole-book purchase: records the dialog's chapter as current, shows
                            // loading and sends one batch-buy request for the view model's book.
                            activity.mChapterId = info.chapterId
                            activity.setLoadingVisible(true)
                            val viewModel = activity.mViewModel
                            val repository = viewModel.bookRepository
                            val remote = repository.coreStore.network
                            val viewModelBookId = viewModel.bookId
                            val model = ChapterBatchModel(viewModelBookId, intArrayOf(1), true)
                            val single = remote.api.batchBuy(model)
                            // Completable that ignores the batch response
                            val completable = single.ignoreElement()
                            // On success the book's cache is updated first and ReaderLoadTask runs
                            // after; the subscription is held in the view model's disposables.
                            val withCacheUpdate = completable.doOnComplete(CacheUpdateAction(repository, viewModelBookId, 0))
                            val transformed = CompletableErrorTransform.transform(withCacheUpdate)
                            viewModel.addDisposable(transformed.doOnComplete(ReaderLoadTask(viewModel, 1)).subscribe())
                        } else {
                            activity.subscribeChapter(info.chapterId)
                        }
                    }
                }
                // Both the low-balance and the buy paths close this dialog, even when listener is
                // null.
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            1 -> {
                val listener = dialog.listener
                if (listener != null) {
                    val activity = listener.third as ReaderActivity
                    val chapterId = (listener.first as NewBookInfo).chapterId
                    val book = activity.mBook
                    // Only a positive chapter id opens the download screen; 0 or a negative id
                    // shows a hint toast instead.
                    if (chapterId > 0) {
                        activity.mChapterId = chapterId
                        val bookId = activity.mBookId
                        val beginChapterId: Int? = chapterId
                        val bookName = book.book.name
                        // The download screen starts at this chapter, a missing book name is sent
                        // as an empty string, and its result comes back with request code 50.
                        val intent = Intent(activity, ChapterDownloadActivity::class.java)
                        intent.putExtra("book_id", bookId)
                        intent.putExtra("begin_chapter_id", beginChapterId)
                        intent.putExtra("book_name", bookName ?: "")
                        activity.startActivityForResult(intent, 50)
                    } else {
                        CommonUtils.showToast(activity, activity.getString(R.string.download_count_hint))
                    }
                    // Loading is hidden whether or not the download screen opened.
                    activity.setLoadingVisible(false)
                }
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            else -> {
                val listener = dialog.listener
                if (listener != null) {
                    val chapterId = (listener.first as NewBookInfo).chapterId
                    val activity = listener.third as ReaderActivity
                    // The chapter is recorded before leaving for the VIP screen, which answers
                    // with request code 100.
                    activity.mChapterId = chapterId
                    activity.startActivityForResult(
                        UserVipIntents.createIntent(activity, "reader", activity.mBookId.toString()), 100)
                    (listener.second as SubscribeDialog).dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
        }
    }
}
