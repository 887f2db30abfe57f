package group.deny.ad.core

import group.deny.ad.core.database.AdDatabaseHolder2
import remote.RemoteProvider

/**
 * What the ads data needs: the ads API, the local ads database and the current user's id (read
 * each time, so it follows sign-in and sign-out; 0 or less means signed out).
 */
class AdsStore(
    val remote: RemoteProvider,
    val local: AdDatabaseHolder2,
    private val userIdProvider: () -> Int,
) {
    fun userId(): Int = userIdProvider()

    /** The ads database under the name the H5 config statements read it by. */
    val databaseHolder: AdDatabaseHolder2 get() = local

    /** The user the H5 config rows belong to (the same as [userId]). */
    fun scopeId(): Int = userId()
}
