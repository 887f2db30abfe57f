package com.lanmevia.i18n.app.ui.authorization

/** One piece of user feedback (its id and text); empty when built without data. */
data class UserFeed(
    val id: Int = 0,
    val content: String = ""
)
