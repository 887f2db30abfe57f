/*
 * Runs after a remove-from-bookshelf attempt. A false result changes nothing. A true result resets
 * isLoaded, the add icon and the label, shows a toast, then queues a bookshelf push.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import app.work.WorkScheduler

internal class DelFullHandler(private val detail: BookDetailActivity) : (Boolean) -> Unit {
    override fun invoke(is_success: Boolean) {
        if (is_success) {
            detail.isLoaded = false
            detail.addIcon.setBackgroundResource(R.drawable.ic_book_detail_add)
            detail.addText.text = detail.getString(R.string.add_to_bookshelf)
            CommonUtils.showToast(
                detail,
                detail.getString(R.string.detail_book_del_by_shelf)
            )
            // Push the changed bookshelf to the server in the background.
            val data = Data.Builder().putString("BookShelfPushWorkerSection", "").build()
            // With REPLACE, an already pending or running BookShelfPushWorker unique work is
            // replaced by this request. Removals made in quick succession therefore lead to a
            // single push.
            WorkScheduler.mWorkManager.beginUniqueWork(
                "BookShelfPushWorker",
                ExistingWorkPolicy.REPLACE,
                WorkScheduler.createWorkRequest("BookShelfPushWorker", data)
            ).enqueue()
        }
    }
}
