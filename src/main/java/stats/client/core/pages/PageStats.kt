package stats.client.core.pages

import com.telrezo.app.analytics.SensorsAnalytics

/**
 * Page views reported by name to the analytics SDK. Dropped until SensorsAnalytics.init has run.
 */
object PageStats {
    @JvmStatic
    fun track(page: String) {
        SensorsAnalytics.sensorsApi?.trackViewScreen(page, null)
    }
}
