/*
 * Holds an avatar image address that Gson reads from the "url" JSON key.
 */
package com.evbetor.app.data.pojo

import com.google.gson.annotations.SerializedName

class Avatar(
    @SerializedName(value = "url")
    var url: String
)
