/*
 * Holds one ads_config row and converts it to and from the AdConfig model. toConfigModel copies
 * every field except userId, and fromConfig puts the userId back, so a round trip keeps all values
 * for the given user.
 */
package group.deny.ad.core.database

import ads.AdConfig

/**
 * The primary key is id together with userId, so the same placement id can be stored once per
 * user; lastShowTime is the only mutable field.
 */
data class AdsConfigEntity(
  val id: String,
  val userId: Int,
  val platform: String,
  val page: String,
  val pageTitle: String,
  val desc: String,
  val reward: Int,
  val showNum: Int,
  val interval: Int,
  var lastShowTime: Long,
  val totalNum: Int,
  val versionId: Int,
  val pageId: Int,
  val advertisType: Int,
  val nextAdIntervalTime: Int,
  val loopUnit: String,
  val loopNum: Int
) {
  fun toConfigModel(): AdConfig {
    return AdConfig(
      id = id,
      platform = platform,
      page = page,
      pageTitle = pageTitle,
      desc = desc,
      reward = reward,
      showNum = showNum,
      interval = interval,
      lastShowTime = lastShowTime,
      totalNum = totalNum,
      versionId = versionId,
      pageId = pageId,
      advertisType = advertisType,
      nextAdIntervalTime = nextAdIntervalTime,
      loopUnit = loopUnit,
      loopNum = loopNum,
    )
  }

  companion object {
    /**
     * The row of a placement for a user.
     */
    @JvmStatic
    fun fromConfig(userId: Int, config: AdConfig): AdsConfigEntity = AdsConfigEntity(
      config.id, userId, config.platform, config.page, config.pageTitle, config.desc, config.reward,
      config.showNum, config.interval, config.lastShowTime, config.totalNum, config.versionId,
      config.pageId, config.advertisType, config.nextAdIntervalTime, config.loopUnit, config.loopNum
    )
  }
}
