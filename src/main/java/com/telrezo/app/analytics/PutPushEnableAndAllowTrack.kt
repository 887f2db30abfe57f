package com.telrezo.app.analytics

import android.content.Context
import org.json.JSONException
import org.json.JSONObject

/**
 * Update the user profile property that tells whether tracking is allowed.
 */
suspend fun putPushEnableAndAllowTrack(context: Context) {
    // Only is_allow_track is sent in this profile update.
    val isAllowTrack = isAllowTrack(context)

    try {
        val properties = JSONObject()
        properties.put("is_allow_track", isAllowTrack)
        // When sensorsApi is null, nothing is sent and no error is raised.
        SensorsAnalytics.sensorsApi?.profileSet(properties)
    } catch (ex: JSONException) {
        // Log and swallow serialization errors.
        ex.printStackTrace()
    }
}
