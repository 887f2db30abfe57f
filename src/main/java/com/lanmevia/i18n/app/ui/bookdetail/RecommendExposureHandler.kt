/*
 * Forwards an exposure to the activity's sensors view model as a recommendation exposure, tagged
 * with the page name details.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import android.view.View
import com.lanmevia.i18n.app.ui.bookstore.ItemSensorData

internal class RecommendExposureHandler(private val activity: BookDetailActivity) : (View, ItemSensorData) -> Unit {
    override fun invoke(v: View, sensorData: ItemSensorData) {
        activity.sensorsViewModel.value.trackRecommendExposure(v, "details", sensorData)
    }
}
