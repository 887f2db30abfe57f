/*
 * When the "deeplink" preference changes, its value is handed to the main activity as a deferred
 * deeplink.
 */
package com.lanmevia.i18n.app.ui

import android.content.SharedPreferences

class DeeplinkPreferenceListener(val activity: MainActivity) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if ("deeplink" == key) {
            // If the key was removed, getString returns null and nothing is handled.
            sharedPreferences.getString(key, null)?.let {
                activity.handleDeferredDeeplink(it)
            }
        }
    }

}
