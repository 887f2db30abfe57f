package app.network.mapper

import app.model.BenefitItem
import app.model.Benefits
import app.model.WelfareSign
import app.model.WelfareSignItem
import app.model.WelfareTask
import com.elritix.data.network.model.BenefitItemModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.WelfareSignItemModel
import com.elritix.data.network.model.WelfareSignModel

/*
 * The welfare page's models from the server's: the check-in run (v1/sign.continued_list) and the
 * task lists (v1/welfare.daily_new_reuse).
 */

fun WelfareSignItemModel.toWelfareSignItem(): WelfareSignItem = WelfareSignItem(
    signedDay, premium, finalPremium, status, iconUrl, inActivity, date, watchedCheckInAd, watchedCheckInAdVouchers
)

fun WelfareSignModel.toWelfareSign(): WelfareSign =
    WelfareSign(list.map { it.toWelfareSignItem() }, bgCover, todayPremium, tomorrowPremium, todayDate)

fun BenefitItemModel.toBenefitItem(): BenefitItem = BenefitItem(
    id, unit, rewardValue, statusCode, taskName, desc, icon, max, progress, progressUnit, actionName, action,
    adType, adId, url, deepLink, taskType, groupId, taskReuseNum, taskFinishNum, taskSeconds, nextNodeRealMax,
    preNodeProgress, preNodeRealMax, nextNodeProgress, nextStatusCode
)

/** The page's lists: daily tasks, once-only tasks and tasks that can be done again, with the banner and rules. */
fun BenefitsModel.toWelfareBenefits(): Benefits {
    val linkBanner = banner?.let { with(DataMapper) { it.toLinkBanner() } }
    return Benefits(
        ArrayList<Any>(welfareList.map { it.toBenefitItem() }),
        ArrayList<Any>(onceList.map { it.toBenefitItem() }),
        ArrayList<Any>(reuseList.map { it.toBenefitItem() }),
        linkBanner?.let { WelfareTask(it.title, it.image, it.link) },
        ruleUrl
    )
}
