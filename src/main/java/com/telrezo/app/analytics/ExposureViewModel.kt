/*
 * Registers views with the SensorsDataAPI exposure tracker, for book items and for
 * recommendations, each with a property JSON, an identifier and a config. Both methods attach a
 * listener whose shouldExposure adds the identifier to the shared exposedItems set. It allows the
 * exposure only when the identifier was not already there, so each identifier is reported at most
 * once per view model instance. Book items also queue a book expose event through WorkScheduler
 * when a trace id is present.
 */
package com.telrezo.app.analytics

import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModel
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureConfig
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureData
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureListener
import com.lanmevia.i18n.app.ui.bookstore.ItemSensorData
import org.json.JSONObject
import app.work.WorkScheduler

class ExposureViewModel : ViewModel() {

    /**
     * Both tracking methods share this set, and it only grows. Once added, an identifier stays
     * blocked until the view model is discarded.
     */
    val exposedItems: HashSet<Any> = HashSet()

    val tag: String = "SAExposureViewModel"

    /**
     * Track exposure of an item.
     */
    fun trackItemExposure(
        view: View,
        page: String,
        sensorData: ItemSensorData
    ) {
        val recommendId = sensorData.recommendId
        val properties = JSONObject()
        // recommend_id is added only when present, while page, book_id and both indexes are always
        // added.
        recommendId?.let { properties.put("recommend_id", it) }
        properties.put("page", page)
        val bookId = sensorData.bookId

        var exposureId = bookId

        val rankingType = sensorData.rankingType
        if (rankingType != null) {
            properties.put("ranking_type", rankingType)
            // A ranking type prefixes the identifier: rankingType "daily" with bookId "42" gives
            // "daily_42", so the same book in different rankings counts separately.
            exposureId = "${rankingType}_$bookId"
        }

        properties.put("book_id", bookId)

        val rankingScope = sensorData.rankingScope
        if (rankingScope != null) {
            properties.put("ranking_scope", rankingScope)
        }
        properties.put("index_in_group", sensorData.indexInGroup)
        properties.put("index_in_page", sensorData.indexInPage)

        // This is the same config as for recommendations except the first value, which is 0.75f
        // here and 1.0f there.
        val config = SAExposureConfig(0.75f, 1.0, false)
        val exposureData = SAExposureData("item_show", properties, exposureId, config)

        exposureData.setExposureListener(object : SAExposureListener {
            override fun shouldExposure(view: View, exposureData: SAExposureData): Boolean {
                Log.d(tag, "item_show: in dispatch")
                return exposedItems.add(exposureData.identifier)
            }

            override fun didExposure(view: View, exposureData: SAExposureData) {
            }
        })

        SensorsDataAPI.sharedInstance().addExposureView(view, exposureData)

        // 记录书籍曝光事件
        val traceId = sensorData.traceId
        // The book expose event is queued only for a non-empty traceId. A missing recommendId is
        // sent as an empty string.
        if (traceId.isNotEmpty()) {
            WorkScheduler.enqueueBookExpose(
                linkedMapOf<String, Any>(
                    "book_id" to bookId,
                    "page" to page,
                    "section" to sensorData.section,
                    "trace_id" to traceId,
                    "recommend_id" to (sensorData.recommendId ?: "")
                )
            )
        }
    }

    /**
     * Track exposure of a recommendation.
     */
    fun trackRecommendExposure(
        view: View,
        page: String,
        sensorData: ItemSensorData
    ) {
        // Without a recommendId, nothing is registered at all.
        val recommendId = sensorData.recommendId ?: return

        val properties = JSONObject()
        properties.put("recommend_id", recommendId)
        properties.put("page", page)

        val indexInPage = sensorData.recommendIndex
        properties.put("index_in_page", indexInPage)

        val config = SAExposureConfig(1.0f, 1.0, false)
        // The identifier joins page, recommendId and index, for example "home_r7_2". The same
        // recommendation at another index or page counts separately, and a null recommendIndex
        // appears as "null".
        val exposureId = "${page}_${recommendId}_${indexInPage}"
        val exposureData = SAExposureData("recommend_show", properties, exposureId, config)
        // 设置一个回调函数，实现control which items in the page can be exposured.
        exposureData.setExposureListener(object : SAExposureListener {
            override fun shouldExposure(view: View, exposureData: SAExposureData): Boolean {
                return exposedItems.add(exposureData.identifier)
            }

            override fun didExposure(view: View, exposureData: SAExposureData) {
            }
        })

        SensorsDataAPI.sharedInstance().addExposureView(view, exposureData)
    }

    /** Registers the cover view of a recommended item (exposure of the recommendation). */
    fun trackClick(view: View, page: String, item: ItemSensorData) =
        trackRecommendExposure(view, page, item)

    /** Registers the item view (exposure of the book). */
    fun trackExposure(view: View, page: String, item: ItemSensorData) =
        trackItemExposure(view, page, item)
}
