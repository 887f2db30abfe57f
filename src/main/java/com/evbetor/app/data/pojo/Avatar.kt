package com.evbetor.app.data.pojo

import com.google.gson.a.c

/**
 * url is a var, so holders can replace it after construction.
 */
class Avatar(
    @c(a = "url")
    var url: String
)
