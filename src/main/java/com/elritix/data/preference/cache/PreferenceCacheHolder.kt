package com.elritix.data.preference.cache

import android.content.Context
import com.squareup.moshi.Moshi
import y6.ChapterApi

/** The key-value cache of the preference settings, with the Moshi that writes them as JSON. */
class PreferenceCacheHolder(context: Context) : ChapterApi(context) {

    val moshi = lazy {
        Moshi.Builder().build()
    }
}
