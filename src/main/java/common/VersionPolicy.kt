package common

import android.content.Context

/** Chooses between the local and the remote version of a module. */
interface VersionPolicy {
    fun selectVersion(context: Context?, name: String?, installerPackageName: VersionSource): VersionSelection
}
