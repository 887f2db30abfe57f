package com.elritix.data

import android.text.format.DateUtils
import com.elritix.common.transform.RxStore
import app.model.ThemeConfig

class ThemeDataRepository(
        val coreStore: CoreStore
) {

    /**
     * The theme configs ThemeConfigCallable keeps, read again whenever a fetch saves new ones (key
     * "theme_config"); the type is the config's id.
     */
    fun rxThemeConfig() = RxStore.createFlowable("theme_config") {
        coreStore.keyValueStore.getThemeConfigCacheInfo().second.map { ThemeConfig(it.name, it.id, it.startTime, it.endTime, it.config) }
    }

}
