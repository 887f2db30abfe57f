/*
 * Handles child-view taps in three list screens, picking the behaviour by type and casting target
 * to the screen that branch expects. Type 0 opens a book's per-chapter records, and type 1 opens
 * the topic page from a book detail header. Any other value adds a read-log book in the background
 * and sends an analytics event. A target of another class throws ClassCastException.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.evbetor.app.view.manager.DeferredIndexedRunnable
import com.telrezo.app.analytics.SensorsAnalytics
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.accountcenter.record.RecordActivity
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
import com.lanmevia.i18n.app.ui.bookshelf.readlog.ReadLogFragment
import com.lanmevia.i18n.app.ui.booktopic.BookTopicActivity
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import app.model.CostBook

class SubscribeItemClickListener(private val target: Any, private val type: Int) : OnItemChildClickListener() {
    override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        when (type) {
            TYPE_RECORD -> {
                val target = target as SubscribeRecordFragment
                // position counts header rows, so they are subtracted to index data: with one
                // header, a tap at position 3 reads data[2].
                val bookId = (target.adapter.data[position - target.adapter.headerLayoutCount] as CostBook).bookId
                // A tap on a whole-book subscription does nothing; any other opens RecordActivity
                // with recordType 3 and the id as a string.
                if(!(target.adapter.data[position - target.adapter.headerLayoutCount] as CostBook).entireSubscription){
                    val context = target.requireContext()
                    val intent = Intent(context, RecordActivity::class.java)
                    intent.putExtra("recordType", 3)
                    intent.putExtra("bookId", bookId.toString())
                    context.startActivity(intent)
                }
            }
            TYPE_BOOK_DETAIL -> when (view?.id) {
                R.id.list_item_title_more ->
                    (target as BookDetailActivity).run {
                        startActivity(Intent(this, BookTopicActivity::class.java))
                    }
            }

            else -> {
                when (view?.id) {
                    R.id.book_item_add -> {
                        (target as ReadLogFragment).let { fragment ->
                            fragment.viewModel.apply {
                                // The work runs on the io scheduler, and its disposable goes to
                                // the view model through addDisposable.
                                addDisposable(Completable.fromAction(DeferredIndexedRunnable(this, fragment.adapter.getItemId(position).toInt(), 2)).subscribeOn(Schedulers.io()).subscribe())
                            }
                            // If extension, book or sectionId is null, the ?. chain yields null
                            // and toString() sends the text "null".
                            SensorsAnalytics.trackAddToLibrary(fragment.adapter.getItemId(position).toString(), fragment.adapter.data[position].extension?.book?.sectionId.toString(), "", true)
                        }
                    }
                }
            }

        }
    }

    companion object {
        const val TYPE_RECORD = 0
        const val TYPE_BOOK_DETAIL = 1
    }

}
