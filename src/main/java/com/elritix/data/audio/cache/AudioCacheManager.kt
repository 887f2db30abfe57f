package com.elritix.data.audio.cache

import com.squareup.moshi.Moshi
import com.lanmevia.i18n.app.EvbetorApp
import y6.ChapterApi as CacheClient

internal class AudioCacheManager(context: EvbetorApp) : CacheClient(context) {

    /**
     * Built on first access; lazy's default mode synchronizes that creation.
     */
    private val serializer by lazy { Moshi.Builder().build() }
}
