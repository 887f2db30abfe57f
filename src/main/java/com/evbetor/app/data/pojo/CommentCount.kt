/*
 * Reads the comment_count JSON key into count, which is kept as a String rather than a number.
 */
package com.evbetor.app.data.pojo

import com.google.gson.annotations.SerializedName

class CommentCount (
    @SerializedName(value = "comment_count")
    var count: String
)
