package y6

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * The app's key-value store: MMKV's default store, opened with the application context. The cache
 * clients extend it, and [instance] returns the one opened last. Numbers are written value first,
 * then key, as the callers write them.
 */
open class ChapterApi(context: Context) {

    val store: MMKV

    init {
        MMKV.initialize(context)
        store = MMKV.defaultMMKV()
        current = this
    }

    fun putString(key: String, value: String) {
        store.encode(key, value)
    }

    fun getString(key: String): String? = store.decodeString(key)

    fun putLong(value: Long, key: String) {
        store.encode(key, value)
    }

    fun getLong(key: String): Long = store.decodeLong(key, 0L)

    fun putInt(value: Int, key: String) {
        store.encode(key, value)
    }

    fun getInt(defaultValue: Int, key: String): Int = store.decodeInt(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        store.encode(key, value)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = store.decodeBool(key, defaultValue)

    fun remove(key: String) {
        store.removeValueForKey(key)
    }

    companion object {
        @Volatile
        private var current: ChapterApi? = null

        @JvmStatic
        fun instance(): ChapterApi =
            current ?: throw IllegalStateException("the key-value store is opened by the app at start")

        @JvmStatic
        fun getInstance(): ChapterApi = instance()

        @JvmStatic
        fun defaultStore(): MMKV = MMKV.defaultMMKV()
    }
}
