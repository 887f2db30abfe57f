package common

import android.content.Context

/** Looks up the version of a module installed locally or available remotely (0 = none). */
interface VersionSource {
    fun getLocalVersion(context: Context?, name: String?): Int

    fun getRemoteVersion(context: Context?, name: String?, forceStaging: Boolean): Int
}
