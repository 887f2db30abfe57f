/*
 * Starts the AppsFlyer SDK when the system creates this content provider at process start, and
 * logs the conversion and app-open attribution data the SDK hands back. The provider exposes no
 * data: every query, insert, update, delete and getType call returns null or zero, so its only job
 * is to run the SDK setup early.
 */
package com.evbetor.app.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.util.Log
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.lanmevia.i18n.app.R

class AppsFlyerProvider : ContentProvider() {

    /**
     * Returning true tells the system the provider loaded. ContentProvider.onCreate runs on the
     * main thread, so the SDK setup runs there too.
     */
    override fun onCreate(): Boolean {
        initAppsFlyer()
        return true
    }

    /**
     * init registers the dev key from resources and the listener against the application context,
     * and start then begins tracking, so start must come after init. If context is null, nothing
     * is initialized.
     */
    fun initAppsFlyer() {
        val appsFlyerConversionListener = AttributionListener()
        context?.let {
            AppsFlyerLib.getInstance().init(
                it.resources.getString(R.string.appsflyer_dev_key),
                appsFlyerConversionListener,
                it.applicationContext
            )
            AppsFlyerLib.getInstance().start(it)
        }
    }

    class AttributionListener : AppsFlyerConversionListener {

        override fun onAttributionFailure(errorMessage: String?) =
            Unit.apply { "error onAttributionFailure :  $errorMessage" }

        override fun onConversionDataFail(errorMessage: String?) =
            Unit.apply { "error onAttributionFailure :  $errorMessage" }


        /**
         * Each conversion attribute is logged at info level as key = value. A null map logs
         * nothing.
         */
        override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
            conversionData?.forEach {
                Log.i("AppsFlyer_6.1.1", "conversion_attribute:  ${it.key} = ${it.value}")
            }
        }

        /**
         * App-open attribution entries are logged at debug level, one line per key.
         */
        override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
            attributionData?.forEach {
                Log.d("AppsFlyer_6.1.1", "onAppOpen_attribute: ${it.key} = ${it.value}")
            }
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null


    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0

    override fun getType(uri: Uri): String? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
