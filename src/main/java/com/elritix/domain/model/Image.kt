package com.elritix.domain.model

import java.io.Serializable

/**
 * A cover image: the vertical picture and, where the server has one, the horizontal one.
 */
data class Image(
    val vert: String = "",
    val horz: String = ""
) : Serializable
