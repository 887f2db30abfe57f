/*
 * Turns a JSON array of offline entries into OfflineModel objects, and holds a SharedPreferences
 * instance that is built lazily. The parser and the preferences share no state.
 */
package com.elritix.compontent.jsbridge.offline.util

import android.content.SharedPreferences
import offline.OfflineModel
import org.json.JSONArray
import org.json.JSONException

object OfflineJsonUtils {

    @JvmStatic
    fun parseOfflineModels(jsonArray: JSONArray, hasPath: Boolean): ArrayList<OfflineModel> {
        val list = arrayListOf<OfflineModel>()
        try {
            val length = jsonArray.length()
            for (i in 0 until length) {
                val dataObject = jsonArray.getJSONObject(i)
                val updateTime = dataObject.getInt("update_time")
                val modelName = dataObject.getString("name")
                val offlinePath = dataObject.getString("url")
                val size = dataObject.getLong("size")
                // filePath is read only when hasPath is true, so a missing key can fail an entry
                // only in that mode; otherwise the model gets null.
                val filePath = if (hasPath) {
                    dataObject.getString("filePath")
                } else {
                    null
                }
                list.add(
                    OfflineModel(
                        updateTime,
                        modelName,
                        offlinePath,
                        filePath,
                        size
                    )
                )
            }
        } catch (e: JSONException) {
            // Any JSONException ends the loop, so the list keeps only the entries before the
            // failing one; for example, a bad third entry yields two models.
            e.printStackTrace()
        }
        return list
    }

    /**
     * Created on first access and reused after that; by lazy synchronizes that first call.
     */
    @JvmStatic
    val sharedPreferences: SharedPreferences by lazy { JsonUtilsSharedPreferences.getSharedPreferences() }
}
