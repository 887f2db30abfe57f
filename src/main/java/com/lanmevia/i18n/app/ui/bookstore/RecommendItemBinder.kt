/*
 * Handles a tap on a book store recommendation item. It first resolves the book id through the
 * fragment's recommendAdapter, then records a click with SensorsAnalytics and opens the book
 * detail screen. Last, if the item has a trace id, it queues a book-click report. Each step uses
 * channelKey(this, section) as the page key.
 */
package com.lanmevia.i18n.app.ui.bookstore

import androidx.recyclerview.widget.RecyclerView
import app.work.WorkScheduler
import com.evbetor.app.injection.RepositoryProvider
import com.telrezo.app.analytics.SensorsAnalytics
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailHelper
import com.lanmevia.i18n.app.ui.bookstore.BookStoreFragment.Companion.channelKey

class RecommendItemBinder(private val fragment: BookStoreFragment) :
    RecyclerItemClickHandler() {
    override fun onItemClick(viewHolder: RecyclerView.ViewHolder, layoutPosition: Int) {
        with(fragment) {
            val findAdapterByPosition =
                recommendAdapter.findAdapterByPosition(layoutPosition)

            // Stays -1 when no adapter matches the position. That -1 is then sent to analytics and
            // to the detail screen unchanged.
            var itemId: Long = -1
            if (findAdapterByPosition != null) {
                // The id comes from the adapter in the pair's second slot, at the position that
                // findOffsetPosition gives for this layout position.
                itemId = findAdapterByPosition.second.getItemId(
                    recommendAdapter.findOffsetPosition(layoutPosition)
                )
            }

            // May be null. The click event then uses 0 for both indexes, null for recommendId and
            // an empty trace id.
            val v = recommendAdapter.getItemAt(layoutPosition)

            SensorsAnalytics.trackItemClick(
                v?.indexInGroup ?: 0,
                v?.indexInPage ?: 0,
                v?.recommendId,
                channelKey(this, section),
                null,
                itemId.toString(),
                null,
                traceId = v?.traceId ?: ""
            )

            // toInt keeps only the low 32 bits of the Long id. For example, -1 stays -1.
            BookDetailHelper.startBookDetail(
                requireContext(),
                channelKey(this, section),
                itemId.toInt()
            )

            // Only items that came with a trace id are reported as recommendation clicks
            if (v != null && !v.traceId.isBlank()) {
                // linkedMapOf keeps the keys in the order listed. A null recommendId is sent as an
                // empty string.
                WorkScheduler.enqueueBookClick(
                    linkedMapOf<String, Any>(
                        *arrayOf(
                            "book_id" to itemId.toString(),
                            "page" to channelKey(this, section),
                            "section" to RepositoryProvider.getSectionId().toString(),
                            "trace_id" to v.traceId,
                            "recommend_id" to (v.recommendId?.toString() ?: "")
                        )
                    )
                )
            }
        }
    }
}
