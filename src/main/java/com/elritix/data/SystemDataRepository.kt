/*
 * Implements SystemRepository on top of CoreStore. Network calls go through coreStore.network.api
 * and an AppUtils transform. Local flags and tokens go to the key-value store, and several of
 * those keys end with the current user id. The reading-mode guide check keeps a step counter in
 * ChapterApi's store and a timestamp in the key-value store.
 */
package com.elritix.data

import com.evbetor.app.injection.AppUtils
import com.elritix.data.network.model.MessageModel
import repository.SystemRepository
import util.TimeUtils
import y6.ChapterApi

class SystemDataRepository constructor(val coreStore: CoreStore) : SystemRepository {
    override fun bindAppId(userId: String?, distinctId: String, googlePlayId: String?) = run {
        // Null user and Google Play ids are sent as empty strings, and the second argument is
        // always empty.
        val source = coreStore.network.api.bindAppId(userId ?: "", "", distinctId, googlePlayId
                ?: "")
        // Only the code and message of the reply reach the caller.
        AppUtils.composeTransform(source, source).map(FunctionAdapter(2) { result: MessageModel ->
            Pair(result.code, result.message)
        })
    }

    override fun shouldShowReadingModeGuide(time: Long): Boolean {
        val keyValueStore = coreStore.keyValueStore
        val mmkv = ChapterApi.instance()
        // Moves the stored guide state forward on each call
        return when (mmkv.getInt(0, "show_reading_mode_guide_time")) {
            // For example, the first call stores 1 and shows the guide. The second call stores 2,
            // saves the time and hides it. At step 2, calls made on the same day as the saved time
            // show it, and a call on another day stores 3 and hides it. From step 3 on, the guide
            // is always shown.
            0 -> {
                ChapterApi.instance().putInt(1, "show_reading_mode_guide_time")
                true
            }
            1 -> {
                ChapterApi.instance().putInt(2, "show_reading_mode_guide_time")
                keyValueStore.setTime(time, "show_reading_mode_guide_time_stamp")
                false
            }
            2 -> {
                if (!TimeUtils.isToday(keyValueStore.getLong("show_reading_mode_guide_time_stamp"))) {
                    ChapterApi.instance().putInt(3, "show_reading_mode_guide_time")
                    false
                } else {
                    true
                }
            }
            else -> true
        }
    }

    override fun checkUpdateNew() = run {
        val source = coreStore.network.api.checkUpdateNew()
        AppUtils.composeTransform(source, source).map(SystemDataRepositoryCheckUpdateNew1)
    }

    override fun getShareTokenInfo(key: String) = run {
        val source = coreStore.network.api.getShareTokenInfo(key)
        AppUtils.composeTransform(source, source).map(SystemDataRepositoryGetShareTokenInfo1)
    }

    override fun resetVipRewardsTime() {
        coreStore.keyValueStore.setTime(0, "last_got_vip_rewards_time:" + coreStore.getUserId())
    }

    override fun saveSubscriptionPurchaseToken(token: String) {
        coreStore.keyValueStore.setString("subscription_purchase_token:" + coreStore.getUserId(), token)
    }

    override fun saveChannel(channel: String) {
        val sp = coreStore.keyValueStore

        // A blank channel leaves both keys untouched, including the first-update flag.
        if (channel.isBlank()) return
        sp.setBoolean("is_first_update_channel", false)
        sp.setString("sensors_channel", channel)
    }


    /**
     * Keeps the token of the latest store purchase, before it is consumed, so that the purchase can
     * still be confirmed to the server later.
     */
    fun saveToken(token: String) {
        coreStore.keyValueStore.setString("purchase_token", token)
    }
}
