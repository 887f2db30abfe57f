package com.reader.analytics.event

import com.telrezo.app.analytics.SensorsAnalytics
import org.json.JSONObject

/**
 * The app's event report: an event name with the signed-in user's id and the event's own
 * parameters, sent through the analytics client.
 */
object Analytics {

    @JvmStatic
    fun logEvent(event: String, userId: Int, params: Map<String, String>) {
        val properties = JSONObject()
        params.forEach { (key, value) -> properties.put(key, value) }
        properties.put("user_id", userId)
        SensorsAnalytics.track(event, properties)
    }
}
