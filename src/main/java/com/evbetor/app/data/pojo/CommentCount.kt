package com.evbetor.app.data.pojo

import com.google.gson.a.c

/**
 * The count is a String, so parse it before comparing or summing.
 */
class CommentCount (
    @c(a = "comment_count")
    var count: String
)
