/*
 * Success callback that stores the returned token under "fcm_token" in the global preferences,
 * then tells the analytics tracker it was refreshed.
 */
package com.evbetor.app

import com.evbetor.app.data.Preferences
import com.evbetor.app.data.track.AnalyticsTracker
import h.j.a.c.l.e
import h.j.b.l.a

object FcmTokenListener : e<a> {
    override fun onSuccess(instanceIdResult: a) {
        val newToken = instanceIdResult.a()
        Preferences.mPreferences.edit().putString(
            "fcm_token", newToken
        ).apply()
        AnalyticsTracker.onTokenRefresh()
    }
}
