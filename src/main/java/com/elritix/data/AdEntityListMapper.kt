/*
 * Converts ad config entities one by one with toAdsConfig, keeping their order; an empty list
 * gives an empty list.
 */
package com.elritix.data

import androidx.work.impl.model.toAdsConfig
import app.ads.AdsConfigEntity
import app.model.AdsConfig

internal object AdEntityListMapper : ((List<AdsConfigEntity>) -> List<AdsConfig>) {
    override fun invoke(it: List<AdsConfigEntity>): List<AdsConfig> {
        return it.map { entity ->
            entity.toAdsConfig()
        }
    }
}
