package com.domain.model.entity

/**
 * One day of a sign-in period; status is "signed" once that day is signed.
 */
data class SignDay(
    val status: String
)
