package com.domain.model.entity

/**
 * A sign-in's result: today's reward, tomorrow's reward and the days of the sign-in period.
 */
data class SignData(
    val rewardValue: Int,
    val nextRewardValue: Int,
    val signDays: List<SignDay>
)
