package com.evbetor.app.data.pojo

import app.model.BenefitItem

/**
 * The benefits page: the coins [gained] from claimed tasks, the coins still to claim
 * ([remainder]), the page's title and its tasks.
 */
class Benefits(
    @JvmField val gained: Int,
    @JvmField val remainder: Int,
    @JvmField val taskTitle: String,
    @JvmField val benefits: List<BenefitItem>
)
