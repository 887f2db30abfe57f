package com.elritix.data

import androidx.work.impl.model.f_2
import app.ads.AdsConfigEntity
import app.model.AdsConfig

/**
 * Uses the same f_2.o conversion that AdEntityListMapper applies to each element.
 */
internal object AdEntityToConfigMapper : (AdsConfigEntity) -> AdsConfig {
    override fun invoke(it: AdsConfigEntity): AdsConfig {
        return f_2.o(it)
    }
}
