package com.evbetor.app.data.pojo

import com.google.gson.a.c

/**
 * value is kept as a String, and expire is a non-null Long.
 */
class Cache(
    @c(a = "key")
    val key: String,

    @c(a = "value")
    val value: String,

    @c(a = "expire")
    val expire: Long
)
