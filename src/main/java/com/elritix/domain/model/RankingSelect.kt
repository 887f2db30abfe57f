package com.elritix.domain.model

/** One filter of a ranking tab. */
data class RankingSelect(
    val id: Int,
    val type: Int,
    val name: String,
    val key: String,
    val desc: String,
    val icon: String
)
