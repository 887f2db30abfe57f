/*
 * Opens the reader at the tapped chapter, but sends a user whose id is 0 to login when the
 * chapter's flag is 1. The chapter comes from the adapter's items by position, so it follows the
 * current sort order. The tap is reported to the list-view tracker in both branches.
 */
package com.lanmevia.i18n.app.ui.bookdetail.index

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import com.evbetor.app.injection.RepositoryProvider
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import group.deny.app.reader.ReaderActivity

class ItemClickListener(private val activity: BookIndexActivity) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(p: AdapterView<*>?, v: View?, index: Int, id: Long) {
        val chapter = activity.adapter.items[index]
        if (chapter.flag == 1 && RepositoryProvider.getUserId() == 0) {
            val intent = Intent(activity, LoginActivity::class.java)
            intent.putExtra("source_page", "catalog")
            activity.startActivity(intent)
            SensorsDataAutoTrackHelper.trackListView(p, v, index)
        } else {
            ReaderActivity.start(
                activity,
                chapter.bookId,
                chapter.chapterId,
                false,
                "catalog",
                null)
            SensorsDataAutoTrackHelper.trackListView(p, v, index)
        }
    }
}
