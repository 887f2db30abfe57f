package com.app.domain.model

/**
 * A reward handed out by a gift package: its title, description and image.
 */
data class GiftReward(
    val title: String,
    val desc: String,
    val image: String
)
