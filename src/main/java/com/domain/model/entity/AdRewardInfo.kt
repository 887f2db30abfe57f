package com.domain.model.entity

/**
 * An extra reward to be had by watching an ad, under its title.
 */
data class AdRewardInfo(
    val title: String
)
