package com.app.domain.model

/**
 * A gift package the user has had: its title, description, image and badge colour, its period in
 * seconds, and its status (1 still running).
 */
data class GiftPackageRecord(
    val title: String,
    val desc: String,
    val image: String,
    val color: String,
    val startTime: Int,
    val endTime: Int,
    val status: Int
)
