/*
 * Handles every event of the catalog screen and picks the action by the sourceId fixed at
 * construction, so one class serves as each Rx step the activity builds. As a Consumer it updates
 * the activity's views, flags and CatalogAdapter data. As a Predicate it gates downloads on login
 * and lets only successful loads pass. An id with no matching branch stops the refresh spinner.
 */
package com.lanmevia.i18n.app.ui.bookdetail.index

import android.content.Intent
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.lanmevia.i18n.app.ui.download.ChapterDownloadActivity
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import app.model.AudioChapter
import app.model.BookInfo
import app.model.ChapterBuyInfo
import resource.ErrorState
import resource.Resource
import resource.SuccessState
import app.util.ErrorMessages
import java.io.Serializable
import java.util.Collections

class BookIndexListener(private val activity: BookIndexActivity, private val sourceId: Int) :
    Consumer<Any>, Predicate<Any> {
    override fun accept(any: Any) {
        when (sourceId) {
            0 -> {
                // Label and icon are chosen from the value before the toggle. The shown list is
                // then reversed in place and the flag flipped, which branch 1 applies to later
                // loads.
                if (activity.sortReversed) {
                    activity.sortButton.text = activity.getString(R.string.reverse)
                    activity.sortButton.setIcon(R.drawable.ic_sort_reverse_gray)
                } else {
                    activity.sortButton.text = activity.getString(R.string.positive)
                    activity.sortButton.setIcon(R.drawable.ic_sort_gray)
                }
                Collections.reverse(activity.adapter.items)
                activity.adapter.notifyDataSetChanged()
                activity.sortReversed = !activity.sortReversed
            }
            // Reverses the incoming list before branch 2 copies it, so chapters 1,2,3 arrive as
            // 3,2,1 while reversed.
            1 -> if (activity.sortReversed) Collections.reverse(any as MutableList<*>)
            2 -> {
                activity.adapter.items.clear()
                activity.adapter.items.addAll(any as List<AudioChapter>)
                activity.adapter.notifyDataSetChanged()
            }
            3 -> {
                // Ids are only added, never cleared, so once unlocked a chapter stays unlocked for
                // this screen.
                activity.adapter.subscribedIds.addAll((any as ChapterBuyInfo).chapterIds.toList())
                activity.adapter.allUnlocked = any.selected
                activity.adapter.notifyDataSetChanged()
            }
            4 -> activity.bookInfo = any as BookInfo
            5 -> {
                activity.adapter.historyChapterIds.clear()
                activity.adapter.historyChapterIds.addAll(any as Set<Any>)
                activity.adapter.notifyDataSetChanged()
            }
            // Downloads wait for the catalog load; with no bookInfo yet the click does nothing. A
            // null begin_chapter_id is passed explicitly.
            7 -> if (activity.refreshLayout.isRefreshing)
                CommonUtils.showToast(activity, activity.getString(R.string.hint_directory_loading))
            else {
                activity.bookInfo?.let {
                    val intent = Intent(activity, ChapterDownloadActivity::class.java)
                    intent.putExtra("book_id", it.id)
                    intent.putExtra("begin_chapter_id", null as Serializable?)
                    intent.putExtra("book_name", it.title.orEmpty())
                    activity.startActivity(intent)
                }
            }
            8 -> activity.viewModel.observeCatalog(true)
            else -> activity.refreshLayout.isRefreshing = false
        }
    }

    override fun test(any: Any): Boolean {
        when (sourceId) {
            6 -> {
                // Besides filtering, this sends a signed-out reader to login.
                if (!activity.viewModel.isSubscribeBook) {
                    CommonUtils.showToast(activity, activity.getString(R.string.hint_need_login))
                    val intent = Intent(activity, LoginActivity::class.java)
                    intent.putExtra("source_page", "catalog")
                    activity.startActivity(intent)
                }
                return activity.viewModel.isSubscribeBook
            }
            else -> {
                // Non-success results stop the spinner and show a toast built from the error's
                // code and desc, then are dropped.
                val resource = any as Resource<*>
                if (resource.state is SuccessState) {
                    return true
                } else {
                    activity.refreshLayout.isRefreshing = false
                    with(resource.state as ErrorState) {
                        CommonUtils.showToast(activity,
                            ErrorMessages.message(activity, code, desc))
                    }
                    return false
                }
            }
        }
    }

}
