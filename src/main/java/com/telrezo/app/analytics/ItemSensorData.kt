/*
 * Holds a book's analytics values: bookId and both indexes are required, and the rest default to
 * null.
 */
package com.telrezo.app.analytics

data class ItemSensorData(
    val bookId: String,
    val indexInGroup: Int,
    val indexInPage: Int,
    val recommendIndex: Int? = null,
    val recommendId: String? = null,
    val rankingType: String? = null,
    val rankId: String? = null,
    val rankingScope: String? = null

)
