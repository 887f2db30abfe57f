package com.data.model.entity

import app.data.model.entity.GiftPackage

/**
 * The gift package page: the package ([info], null when the server sends none), the rewards shown
 * above its gifts ([headers]) and its gifts.
 */
class GiftPackageResponse(
    val info: GiftPackageInfo?,
    val headers: List<GiftPackageHeader>,
    val gifts: List<GiftPackage>
)

/**
 * A gift package's id, period in seconds, image, how many of its [total] gifts are claimed
 * ([progress]) and a hint shown under the progress.
 */
class GiftPackageInfo(
    val id: Int,
    val startTime: Long,
    val endTime: Long,
    val imageUrl: String,
    val progress: Int,
    val total: Int,
    val hint: String
)

/**
 * A reward shown above the gifts: [amount] of [count] for [name]; status "receive",
 * "already_received" or "hang_in_the_air" (then [pendingText] labels the button that opens
 * [action]).
 */
class GiftPackageHeader(
    val id: Int,
    val imageUrl: String,
    val amount: String,
    val count: String,
    val name: String,
    val description: String,
    val status: String,
    val pendingText: String,
    val action: String
)
