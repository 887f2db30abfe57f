package com.elritix.data.audio.cache

import android.content.Context
import y6.ChapterApi as BaseCacheClient
import com.squareup.moshi.Moshi

class AudioCacheClient(
    context: Context
) : BaseCacheClient(context) {
    /**
     * Moshi is built on first use and then reused.
     */
    private val serializer by lazy {
        Moshi.Builder().build()
    }
}
