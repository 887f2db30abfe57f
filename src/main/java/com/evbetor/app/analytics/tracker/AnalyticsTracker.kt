package com.evbetor.app.analytics.tracker

import com.telrezo.app.analytics.SensorsAnalytics
import org.json.JSONObject

/**
 * App events reported through the analytics client.
 */
object AnalyticsTracker {
    /**
     * The first-run section (reading preference) was chosen.
     */
    @JvmStatic
    fun onSectionChosen() {
        SensorsAnalytics.track("section_chosen", JSONObject())
    }

    /**
     * Books were deleted from the shelf in the shelf manager.
     */
    @JvmStatic
    fun trackBookshelfDelete() {
        SensorsAnalytics.track("bookshelf_delete", JSONObject())
    }
}
