package com.evbetor.app.data

import android.content.SharedPreferences

/**
 * The app-wide preference files, opened by EvbetorApp at start: [mPreferences] ("global_pref") holds
 * push tokens and user settings, [mPreferences2] ("global_pref_2") check times and pending links.
 */
object Preferences {
    @JvmStatic
    lateinit var mPreferences: SharedPreferences

    @JvmStatic
    lateinit var mPreferences2: SharedPreferences
}
