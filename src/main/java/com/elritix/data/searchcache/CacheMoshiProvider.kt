/*
 * Exposes one Moshi instance, created with default settings on first access.
 */
package com.elritix.data.searchcache

import y6.ChapterApi
import com.squareup.moshi.Moshi
import com.lanmevia.i18n.app.EvbetorApp

class CacheMoshiProvider(context: EvbetorApp) : ChapterApi(context) {

    val moshi: Moshi by lazy {
        Moshi.Builder()
            .build()
    }
}
