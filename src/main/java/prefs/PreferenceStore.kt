package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * A process-wide key-value store on SharedPreferences, for the ads and H5 popup settings.
 * init(context) must run before getInstance(); AdDatabaseHolder2 does it when it is built.
 * The put methods take the value first and the key second.
 */
class PreferenceStore private constructor(private val prefs: SharedPreferences) {

    fun getLong(key: String): Long = prefs.getLong(key, 0L)

    fun getInt(defaultValue: Int, key: String): Int = prefs.getInt(key, defaultValue)

    fun getString(key: String): String? = prefs.getString(key, null)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun putLong(value: Long, key: String) {
        prefs.edit().putLong(key, value).apply()
    }

    fun putInt(value: Int, key: String) {
        prefs.edit().putInt(key, value).apply()
    }

    fun putString(value: String, key: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun putBoolean(value: Boolean, key: String) {
        prefs.edit().putBoolean(key, value).apply()
    }

    companion object {
        @Volatile
        private var instance: PreferenceStore? = null

        @JvmStatic
        fun init(context: Context) {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = PreferenceStore(
                            context.applicationContext.getSharedPreferences("ads_prefs", Context.MODE_PRIVATE)
                        )
                    }
                }
            }
        }

        @JvmStatic
        fun getInstance(): PreferenceStore =
            instance ?: throw IllegalStateException("PreferenceStore.init(context) has not run")
    }
}
