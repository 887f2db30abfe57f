/*
 * Routes list-item clicks by kind. With 0, the runtime type of the clicked adapter entry decides
 * what happens: related and recommended books reopen the detail page tagged "details", recommended
 * books also send an analytics event and may queue a click report, and topics open
 * TopicListActivity. Any other kind uses position as an index into the activity's items and opens
 * a tag-books link, with login as the fallback.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import android.content.Intent
import android.net.Uri
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evbetor.app.injection.RepositoryProvider
import com.telrezo.app.analytics.SensorsAnalytics
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.authorization.LoginIntents
import com.lanmevia.i18n.app.ui.booktopic.booktopiclist.TopicListActivity
import links.LinkChecker
import app.navigation.UriRouter
import app.work.WorkScheduler

class BookDetailItemClickListener(
    val activity: BookDetailActivity,
    val kind: Int,
) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (kind) {
            0 -> {
                val item = adapter?.data?.get(position)
                if (item is RelatedBookItem) {
                    // Related-book ids are converted with toInt() because startBookDetail takes an
                    // Int.
                    BookDetailHelper.startBookDetail(activity, "details", item.book.id.toInt())
                } else if (item is RecommendBookItem) {
                    BookDetailHelper.startBookDetail(activity, "details", item.book.id)
                    SensorsAnalytics.trackItemClick(
                        position, position, item.recommendId.toString(), "details", null,
                        item.book.id.toString(), null, null, item.book.traceId
                    )
                    // The click report is queued only when traceId contains non-whitespace text.
                    if (!item.book.traceId.isBlank()) {
                        val pairs = arrayOf(
                            Pair("book_id", item.book.id.toString()),
                            Pair("page", "details"),
                            Pair("section", RepositoryProvider.getSectionId().toString()),
                            Pair("trace_id", item.book.traceId),
                            Pair("recommend_id", item.recommendId.toString()),
                        )
                        // linkedMapOf keeps the pairs in the order they are listed.
                        WorkScheduler.enqueueBookClick(linkedMapOf<String, Any>(*pairs))
                    }
                } else if (item is TopicItem) {
                    val topicId = item.topic.id
                    val intent = Intent(activity, TopicListActivity::class.java)
                    intent.putExtra("ID", topicId)
                    activity.startActivity(intent)
                }
            }
            else -> {
                val items = activity.items
                if ((items?.size ?: 0) < position) {
                    return
                }
                // A missing book or section id leaves section as an empty string.
                val section = activity.book?.sectionId?.toString() ?: ""
                val parse = Uri.Builder()
                    .scheme(activity.getString(R.string.navigation_uri_scheme))
                    .authority(
                        activity.getString(R.string.navigation_uri_host)
                    )
                    .path("/tagbooks")
                val items2 = activity.items
                val s = items2?.get(position)
                val uri = parse
                    .appendQueryParameter("keyword", s)
                    .appendQueryParameter("section", section)
                    .build()
                // A link that LinkChecker rejects ends the click with no feedback.
                if (!LinkChecker.canOpen(uri.toString())) {
                    return
                }
                // When route returns false, the login screen opens instead, with source "details".
                if (!UriRouter().route(activity, uri, "")) {
                    LoginIntents.startLogin(activity, "details")
                }
            }
        }
    }
}
