/*
 * Holds one Moshi instance, built lazily on first use and returned by the moshi property and all
 * three accessor functions. It also opens per-book MMKV stores for a book's catalog and its
 * chapters, named by the book ID.
 */
package com.elritix.data.cache

import com.squareup.moshi.Moshi
import com.tencent.mmkv.MMKV
import com.lanmevia.i18n.app.EvbetorApp
import y6.ChapterApi

class CacheClient(context: EvbetorApp) :
    ChapterApi(context) {

    val serializer = lazy {
        Moshi.Builder().build()
    }

    /**
     * The getter is renamed on the JVM because its default name, getMoshi, would clash with the
     * getMoshi() function below.
     */
    @get:JvmName("moshiValue")
    val moshi: Moshi
        get() = serializer.value

    // The same Moshi under the names the repositories call it by.
    fun moshi(): Moshi = serializer.value

    fun getMoshi(): Moshi = serializer.value

    fun provideMoshi(): Moshi = serializer.value

    companion object {

        @JvmStatic
        fun getCatalogMmkv(bookId: Int): MMKV {
            return MMKV.mmkvWithID("book:$bookId:catalog")
        }

        @JvmStatic
        fun getChapterMmkv(bookId: Int): MMKV {
            return MMKV.mmkvWithID("book:$bookId:chapter")
        }
    }
}
