package com.elritix.data

import android.text.format.DateUtils
import com.elritix.common.transform.RxStore

class ThemeDataRepository(
        val coreStore: CoreStore
) {

    /**
     * Cached under "theme_config" with a one-day freshness window for the fetch.
     */
    fun rxThemeConfig() = RxStore.createFlowable("theme_config") {
        ThemeConfigCallable(this, DateUtils.DAY_IN_MILLIS).call()
    }

}
