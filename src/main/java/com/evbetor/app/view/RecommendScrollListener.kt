/*
 * Handles a tap on a book in the check-in popup's recommendation list by opening that book's
 * detail page and reporting the click to analytics. When the book has a trace id, it also queues a
 * click report through WorkScheduler. The book is taken from recommendAdapter at the tapped
 * position, not from the adapter passed in.
 */
package com.evbetor.app.view

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evbetor.app.injection.RepositoryProvider
import com.telrezo.app.analytics.SensorsAnalytics
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailHelper
import app.model.BookInfo
import app.model.Recommend
import app.work.WorkScheduler

class RecommendScrollListener(
    val recommendAdapter: BaseQuickAdapter<BookInfo, *>,
    val recommend: Recommend,
    val dialog: CheckInSuccessDialog,
    val selected: Recommend,
) : OnItemClickListener() {
    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        val bookInfo = recommendAdapter.getItem(position)
        val map = HashMap<String, String>()
        // A missing item gives book id 0, and the detail page still opens with that id.
        val bookId = bookInfo?.bookId ?: 0
        map["position"] = recommend.index.toString()
        map["book_id"] = bookId.toString()
        BookDetailHelper.startBookDetail(dialog.requireContext(), "checkin_popup", bookId)
        SensorsAnalytics.trackItemClick(
            position,
            position,
            selected.index.toString(),
            "checkin_popup",
            bookId = bookId.toString(),
            traceId = bookInfo?.traceId ?: "",
        )
        val traceId = bookInfo?.traceId
        // A blank or missing trace id skips the queued report; recommend's index is sent as
        // recommend_id, while the tracking call above uses selected's index.
        if (!traceId.isNullOrBlank()) {
            val params: LinkedHashMap<String, Any> =
                linkedMapOf(
                    "book_id" to bookId.toString(),
                    "page" to "checkin_popup",
                    "section" to RepositoryProvider.getSectionId().toString(),
                    "trace_id" to traceId,
                    "recommend_id" to recommend.index.toString(),
                )
            WorkScheduler.enqueueBookClick(params)
        }
    }
}
