package com.elritix.domain.model

/** A ranking tab and its filters. */
data class RankingTab(
    val key: String,
    val name: String,
    val selects: List<RankingSelect>,
    val type: Int,
    val icon: String,
    val sort: Int,
    val desc: String
)
