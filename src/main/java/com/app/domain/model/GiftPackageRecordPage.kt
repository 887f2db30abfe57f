package com.app.domain.model

/** One page of gift package records, and the page (the server's next id) that follows it. */
data class GiftPackageRecordPage(
    val items: List<GiftPackageRecord>,
    val page: Int
)
