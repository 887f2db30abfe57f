/*
 * Forwards a row's exposure to the activity's sensors view model as an item exposure, tagged with
 * the page name details.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import android.view.View
import com.lanmevia.i18n.app.ui.bookstore.ItemSensorData

internal class ItemExposureHandler(private val activity: BookDetailActivity) : (View, ItemSensorData) -> Unit {
    override fun invoke(view: View, sensorData: ItemSensorData) {
        activity.sensorsViewModel.value.trackItemExposure(view, "details", sensorData)
    }
}
