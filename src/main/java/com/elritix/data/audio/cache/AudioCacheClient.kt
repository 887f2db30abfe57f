/*
 * A ChapterApi subclass built from a Context, holding a lazily built default Moshi instance.
 */
package com.elritix.data.audio.cache

import android.content.Context
import y6.ChapterApi
import com.squareup.moshi.Moshi

class AudioCacheClient(
    context: Context
) : ChapterApi(context) {
    private val serializer by lazy {
        Moshi.Builder().build()
    }
}
