/*
 * Subclasses ChapterApi with the app context and lazily builds one Moshi instance for serializer.
 */
package com.elritix.data.audio.cache

import com.squareup.moshi.Moshi
import com.lanmevia.i18n.app.EvbetorApp
import y6.ChapterApi

internal class AudioCacheManager(context: EvbetorApp) : ChapterApi(context) {

    private val serializer by lazy { Moshi.Builder().build() }
}
