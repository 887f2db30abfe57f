package com.elritix.data

/**
 * One entry of the fuel log.
 */
data class FuelLog(
    val propsName: String,
    val consumeType: Int,
    val consumeFuel: Int,
    val leftFuel: Int,
    val leftVouchers: Int,
    val addTime: Long,
    val consumeTotal: Int
)
