package repository

import app.model.AppVersionNew
import app.model.ShareTokenInfo
import io.reactivex.Single

/**
 * App-wide calls: install attribution, update checks, share tokens and a few stored flags.
 */
interface SystemRepository {
    fun bindAppId(userId: String?, distinctId: String, googlePlayId: String?): Single<Pair<Int, String>>
    fun shouldShowReadingModeGuide(time: Long): Boolean
    fun checkUpdateNew(): Single<AppVersionNew>
    fun getShareTokenInfo(key: String): Single<ShareTokenInfo>
    fun resetVipRewardsTime()
    fun saveSubscriptionPurchaseToken(token: String)
    fun saveChannel(channel: String)
}
