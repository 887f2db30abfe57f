/*
 * Converts a JSON array of offline entries into OfflineModel objects, and lazily opens a private
 * preference store named sp_h5_offline on first access.
 */
package com.elritix.compontent.jsbridge.offline.util

import android.content.Context
import android.content.SharedPreferences
import com.google.android.play.core.appupdate.e_2
import model.OfflineModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JsonUtils {

    val sharedPreferences: SharedPreferences by lazy {
        e_2.h.getSharedPreferences("sp_h5_offline", Context.MODE_PRIVATE)
    }

    fun parseOfflineModels(jsonArray: JSONArray,hasFile:Boolean): ArrayList<OfflineModel> {
        val list = ArrayList<OfflineModel>()
        try {
            for ( i in 0 until jsonArray.length()){
                val json: JSONObject = jsonArray.getJSONObject(i)
                val updateTime = json.getInt("update_time")
                val name = json.getString("name")
                val url = json.getString("url")
                val size = json.getLong("size")
                // filePath is read only when hasFile is true; otherwise it stays null, so that key
                // may be absent.
                val filePath = if (hasFile)  json.getString("filePath") else null
                list.add(OfflineModel(updateTime, name, url, size,filePath))
            }
        }catch (e: JSONException){
            e.printStackTrace()
        }
        return list
    }


}
