package com.elritix.domain.model

/** A payment page's products of one channel, with the page's banner if it has one. */
data class PurchaseConfig(
    val items: List<PurchaseProduct>,
    val banner: LinkBanner?
)
