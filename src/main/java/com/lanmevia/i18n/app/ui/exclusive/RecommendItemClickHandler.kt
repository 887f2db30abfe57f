/*
 * Handles a tap on the exclusive page's list. It finds the book id through the sub-adapter that
 * owns the tapped position and reports the click under the channel's page name. It then opens the
 * book detail screen. When the tapped item carries a non-blank trace id, it also queues a
 * book-click work request.
 */
package com.lanmevia.i18n.app.ui.exclusive

import androidx.recyclerview.widget.RecyclerView
import com.evbetor.app.injection.RepositoryProvider
import com.telrezo.app.analytics.SensorsAnalytics
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailHelper
import com.lanmevia.i18n.app.ui.bookstore.ItemSensorData
import com.lanmevia.i18n.app.ui.bookstore.RecyclerItemClickHandler
import app.work.WorkScheduler

class RecommendItemClickHandler(val fragment: ExclusiveFragment) : RecyclerItemClickHandler() {
    override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
        val findAdapterByPosition = fragment.mRecommendAdapter.findAdapterByPosition(position)
        // The pair's second element is the owning sub-adapter, and findOffsetPosition turns the
        // global position into its local one; e.g. position 12 in a sub-adapter starting at 10
        // asks for item 2. With no owner, the id is -1.
        val bookId = if (findAdapterByPosition == null) -1L else findAdapterByPosition.second.getItemId(fragment.mRecommendAdapter.findOffsetPosition(position))
        val itemAt: ItemSensorData? = fragment.mRecommendAdapter.getItemAt(position)
        // When the position has no ItemSensorData, the safe-call defaults apply and the trace id
        // is empty.
        SensorsAnalytics.trackItemClick(
            itemAt?.indexInGroup ?: 0,
            itemAt?.indexInPage ?: 0,
            itemAt?.recommendId,
            fragment.channelName,
            null,
            bookId.toString(),
            null,
            traceId = itemAt?.traceId ?: ""
        )
        BookDetailHelper.startBookDetail(fragment.requireContext(), fragment.channelName, bookId.toInt())
        val traceId = itemAt?.traceId ?: ""

        // A blank trace id, including the default used when the position has no tracking data,
        // skips the work request.
        if (traceId.isNotBlank()) {
            WorkScheduler.enqueueBookClick(
                linkedMapOf<String, Any>(
                    "book_id" to bookId.toString(),
                    "page" to fragment.channelName,
                    "section" to RepositoryProvider.getSectionId().toString(),
                    "trace_id" to traceId,
                    "recommend_id" to (itemAt?.recommendId ?: "")
                )
            )
        }
    }
}
