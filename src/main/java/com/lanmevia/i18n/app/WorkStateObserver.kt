/*
 * Receives WorkInfo updates for the worker enqueued by BaseActivity.showPageDialogs and, once the
 * work has succeeded and dialog config is present, shows that page's dialogs on the activity. Null
 * updates and every other state are ignored.
 */
package com.lanmevia.i18n.app

import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import config.RemoteConfigHolder

class WorkStateObserver(
    private val activity: BaseActivity,
    private val page: String
) :
    Observer<WorkInfo?> {
    override fun onChanged(t: WorkInfo?) {
        t ?: return
        if (t.state == WorkInfo.State.SUCCEEDED && RemoteConfigHolder.userActionDialogData != null) {
            activity.showPageDialog(page, RemoteConfigHolder.userActionDialogData!!)
        }
    }
}
