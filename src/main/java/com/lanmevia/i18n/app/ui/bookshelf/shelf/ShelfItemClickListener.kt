/*
 * Routes taps on the shelf fragment's two lists by index: 0 is the shelf itself and any other
 * value is the recommendation strip. In edit mode, tapping a book row toggles its check and keeps
 * fragment.selectedBooks in step. Outside edit mode, an empty slot opens the store tab, a
 * selectable row opens book detail and logs a recommend click, and any other book row opens the
 * reader. A recommendation tap opens book detail and reports an item click. When the book carries
 * a trace id, it also queues a background book-click job.
 */
package com.lanmevia.i18n.app.ui.bookshelf.shelf

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evbetor.app.injection.AppUtils
import com.evbetor.app.injection.RepositoryProvider
import com.telrezo.app.analytics.SensorsAnalytics
import com.lanmevia.i18n.app.ui.MainActivity
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailHelper

import group.deny.app.reader.ReaderActivity

import app.work.WorkScheduler

class ShelfItemClickListener(private val fragment: ShelfFragment, private val index: Int) :
    OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (index) {
            0 -> {
                val shelfAdapter = fragment.mAdapter
                if (shelfAdapter.editMode) {
                    // Empty slots cannot be checked in edit mode.
                    if (shelfAdapter.data[position].extension != null) {
                        val item = fragment.mAdapter.data[position]
                        item.checked = !item.checked
                        if (item.checked) {
                            // A book without an id is recorded as -1.
                            fragment.selectedBooks.add(
                                item.extension?.bookExtension?.bookId ?: -1
                            )
                        } else {
                            fragment.selectedBooks.remove(item.extension?.bookExtension?.bookId)
                        }
                        // The fragment refreshes its edit controls from selectedBooks first, then
                        // only this row is redrawn to show its new check.
                        fragment.updateEditState()
                        fragment.mAdapter.notifyItemChanged(position)
                    }
                } else if (shelfAdapter.data[position].extension == null) {
                    (fragment.requireActivity() as? MainActivity)?.selectStoreTab()
                } else if (fragment.mAdapter.data[position].selectable) {
                    // The id comes from ShelfAdapter.getItemId, which reads the book info id of
                    // the row.
                    BookDetailHelper.startBookDetail(
                        context = fragment.requireContext(),
                        sourcePage = "library",
                        bookId = adapter.getItemId(position).toInt()
                    )
                    // The id and group id are passed to newJsonObject and also put under book_id
                    // and group_id. A missing group id is sent as the text null.
                    adapter.getItemId(position).toString().let { bookId ->
                        fragment.mAdapter.data[position].extension?.bookExtension?.groupId.toString()
                            .let { groupId ->
                                AppUtils.newJsonObject(bookId, "bookId", groupId, "groupId").apply {
                                    put("book_id", bookId)
                                    put("group_id", groupId)
                                }.let { properties ->
                                    SensorsAnalytics.track(
                                        "in_library_recommend_click",
                                        properties
                                    )
                                }
                            }
                    }
                } else {
                    // Non-selectable book rows open straight into the reader, with library as the
                    // source.
                    ReaderActivity.start(
                        fragment.requireContext(),
                        adapter.getItemId(position).toInt(),
                        -1,
                        true,
                        "library",
                        null
                    )
                }
            }

            else -> {
                // Recommendation ids come from ShelfRecommendAdapter.getItemId, which gives 0 when
                // the item is missing.
                BookDetailHelper.startBookDetail(
                    context = fragment.requireContext(),
                    sourcePage = "library",
                    bookId = fragment.mRecommendAdapter.getItemId(position).toInt()
                )
                // indexInGroup is always 0 and indexInPage is the adapter position, and a missing
                // trace id is sent as an empty string.
                SensorsAnalytics.trackItemClick(
                    indexInGroup = 0,
                    indexInPage = position,
                    recommendId = fragment.recommendId,
                    page = "library",
                    bookId = fragment.mRecommendAdapter.getItemId(position).toString(),
                    traceId = fragment.mRecommendAdapter.getItem(position)?.traceId.orEmpty()
                )
                // The background click is queued only for items with a non-blank trace id. The
                // section id is read from RepositoryProvider at tap time.
                fragment.mRecommendAdapter.getItem(position)?.traceId.orEmpty()
                    .takeIf { it.isNotBlank() }
                    ?.let {
                        WorkScheduler.enqueueBookClick(
                            linkedMapOf(
                                "book_id" to fragment.mRecommendAdapter.getItemId(position)
                                    .toString(),
                                "page" to "library",
                                "section" to RepositoryProvider.getSectionId()
                                    .toString(),
                                "trace_id" to fragment.mRecommendAdapter.getItem(position)?.traceId.orEmpty(),
                                "recommend_id" to fragment.recommendId.toString()
                            )
                        )
                    }
            }
        }
    }
}
