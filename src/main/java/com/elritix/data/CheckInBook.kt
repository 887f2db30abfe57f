package com.elritix.data

/**
 * A book the check-in reply recommends, in the order the reply lists it.
 */
data class CheckInBook(
    val id: Int,
    val name: String,
    val cover: String,
    val abstraction: String,
    val tags: List<String>,
    val pos: Int
)

/**
 * The books of the last check-in reply, kept for the pages that show them.
 */
class CheckInBooksCache {
    @Volatile
    var checkInBooks: List<CheckInBook> = emptyList()
}

/**
 * The in-memory caches CoreStore keeps beside its stores.
 */
class CoreStoreCaches {
    val checkinBooksCache = CheckInBooksCache()
}
