package com.elritix.domain.model

/** A banner that opens [link]. */
data class LinkBanner(
    val title: String,
    val image: String,
    val link: String
)
