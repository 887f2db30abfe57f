/*
 * Reads the allowTrack flag from TrackingInfo inside withContext, and returns false whenever that
 * lookup throws any Exception.
 */
package com.telrezo.app.analytics

import android.content.Context
import kotlinx.coroutines.l0_2
import kotlinx.coroutines.withContext
import privacy.TrackingInfo

/**
 * Check whether tracking is allowed.
 */
suspend fun isAllowTrack(context: Context): Boolean {
    return withContext(l0_2.b) {
        try {
            TrackingInfo.get(context).allowTrack
        } catch (e: Exception) {
            false
        }
    }
}
