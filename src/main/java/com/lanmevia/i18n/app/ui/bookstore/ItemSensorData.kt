package com.lanmevia.i18n.app.ui.bookstore

import com.evbetor.app.injection.RepositoryProvider

/**
 * Carries the tracking fields for one book item: its positions, recommendation and ranking
 * details, and a trace id. If no section is given, it is filled from RepositoryProvider.
 */
data class ItemSensorData(
    val bookId: String,
    val indexInGroup: Int,
    val indexInPage: Int,
    val recommendIndex: Int,
    val recommendId: String? = null,
    val rankingType: String? = null,
    val rankId: String? = null,
    val rankingScope: String? = null,
    val dataId: String? = null,
    val tag: String? = null,
    val section: String = RepositoryProvider.getSectionId().toString(),
    val traceId: String = "",
) {
    /**
     * Passes empty strings for rankingType, rankId, rankingScope, dataId, tag and section. Objects
     * built here therefore have an empty section instead of the RepositoryProvider id.
     */
    constructor(
        bookId: String,
        recommendId: String?,
        indexInGroup: Int,
        indexInPage: Int,
        recommendIndex: Int,
        traceId: String
    ) : this(bookId, indexInGroup, indexInPage, recommendIndex, recommendId, "", "", "", "", "", "", traceId)
}
