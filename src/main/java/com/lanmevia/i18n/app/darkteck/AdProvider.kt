/*
 * Uses a content provider only as a startup hook: onCreate initializes the Mobile Ads SDK with the
 * provider's context. Every data operation is a no-op that returns null or zero. Android creates
 * content providers during app startup, before Application.onCreate, so initialization placed here
 * runs early.
 */
package com.lanmevia.i18n.app.darkteck

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.google.android.gms.ads.MobileAds

class AdProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // The provider's context can be null, in which case MobileAds.initialize is skipped. Startup still
        // reports success.
        context?.let {
            MobileAds.initialize(it)
        }
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }
}
