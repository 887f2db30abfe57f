package com.elritix.data

import androidx.work.impl.model.toAdsConfig
import app.ads.AdsConfigEntity
import app.model.AdsConfig

/**
 * Uses the same toAdsConfig conversion that AdEntityListMapper applies to each element.
 */
internal object AdEntityToConfigMapper : (AdsConfigEntity) -> AdsConfig {
    override fun invoke(it: AdsConfigEntity): AdsConfig {
        return it.toAdsConfig()
    }
}
