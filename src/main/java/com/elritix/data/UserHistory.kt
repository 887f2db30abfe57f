package com.elritix.data

/**
 * An account that signed in on this device, as the login history lists it.
 */
data class UserHistory(
    val userId: Int,
    val nick: String,
    val avatar: String,
    val lastLoginType: Int
)
