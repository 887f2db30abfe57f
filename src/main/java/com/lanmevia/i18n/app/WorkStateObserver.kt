package com.lanmevia.i18n.app

import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import config.RemoteConfigHolder

class WorkStateObserver(
    private val activity: BaseActivity,
    private val page: String
) :
    Observer<Any?> {
    /**
     * Only SUCCEEDED with a loaded config shows dialogs. Failed or pending work shows nothing.
     */
    override fun d(t: Any?) {
        t as WorkInfo
        if (t.b == WorkInfo.State.SUCCEEDED && RemoteConfigHolder.c != null) {
            activity.showPageDialog(page, RemoteConfigHolder.c!!)
        }
    }
}
