/*
 * toActivityResult turns each page key of the reply into an AdsConfig with lastShowTime starting
 * at 0. An item whose own page is empty takes its key instead, so key "reader" with an empty page
 * gives page "reader". toEntity then tags one config with a user id for storage.
 */
package com.elritix.data

import app.ads.AdsConfigEntity
import app.model.ActivityResultModel
import app.model.AdsConfig
import com.elritix.data.network.model.AdsConfigsModel

// The ads configuration reply as the app keeps it: by page, and per user in the ads_config table.

internal fun AdsConfigsModel.toActivityResult(): ActivityResultModel = ActivityResultModel(
    configs.mapValues { (page, item) ->
        AdsConfig(
            adId = item.adId,
            platform = item.platform,
            page = item.page.ifEmpty { page },
            pageTitle = item.pageTitle,
            desc = item.desc,
            reward = item.reward,
            showNum = item.showNum,
            interval = item.interval,
            lastShowTime = 0L,
            totalNum = item.totalNum,
            versionId = item.versionId,
            pageId = item.pageId,
            advertisType = item.advertisType,
            nextAdIntervalTime = item.nextAdIntervalTime,
            loopUnit = item.loopUnit,
            loopNum = item.loopNum
        )
    }
)

/**
 * Arguments are positional, so their order must match AdsConfigEntity's constructor, with userId
 * second.
 */
internal fun AdsConfig.toEntity(userId: Int): AdsConfigEntity = AdsConfigEntity(
    adId, userId, platform, page, pageTitle, desc, reward, showNum, interval, lastShowTime, totalNum, versionId,
    pageId, advertisType, nextAdIntervalTime, loopUnit, loopNum
)
