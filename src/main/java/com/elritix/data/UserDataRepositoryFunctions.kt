/*
 * Holds the steps UserDataRepository puts in its Rx chains. The Consumer steps are side effects
 * that write a reply to the database or to the key-value store, and the Function steps map a reply
 * to an app model. The cached VIP info only round-trips if the caller of
 * refreshUserVipInfoFunction passes the key "vip_info:user:<userId>", because that is the key
 * userVipInfoFunction reads. Bound accounts are cached per user under
 * "bind_account:user:<userId>".
 */
package com.elritix.data

import app.ads.UserEntity
import app.model.DLMessageData
import app.model.MenuItem
import app.model.User
import app.model.VipInfo
import com.elritix.data.network.model.BalanceModel
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.DLMessageDataModel
import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.UploadAvatarModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.VIPInfoModel
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import model.UserInfo

// The steps UserDataRepository puts in its Rx chains.

/**
 * A fetched user is written over the signed-in user's row.
 */
internal fun userInfoFunction(repository: UserDataRepository) = Consumer<UserModel> { model ->
    repository.coreStore.database.updateUser(model)
}

/**
 * The arguments are positional. vipState becomes true only when it is 1, and lastLoginType is
 * fixed at 0. userType == 2 fills the slot where rxUserFunction passes isShortStoryUser.
 */
internal val userInfoResultFunction = Function<UserModel, User> { model ->
    User(
        model.id, model.nick, model.avatar, model.mobile, model.email, model.emailVerify, model.registerTime,
        model.vipLevel, model.vipTime, model.vipExpireTime, model.coin, model.premium, model.dedicatedPremium,
        model.checkedIn, model.vipState == 1, 0, model.followAuthorNumber, model.userIdentity, model.userType == 2
    )
}

/**
 * The VIP reply is cached under [key] for getUserVIPInfo.
 */
internal fun refreshUserVipInfoFunction(repository: UserDataRepository, key: String) = Consumer<VIPInfoModel> { model ->
    val store = repository.coreStore.keyValueStore
    // The reply is encoded with the generated adapter on the store client's Moshi and replaces any
    // earlier value under key.
    store.setString(key, com.elritix.data.network.model.VIPInfoModelJsonAdapter(store.client.getMoshi()).toJson(model))
    // The invalidation runs after the write, so a reload it triggers reads the new JSON rather
    // than the old.
    RxStoreKeys.invalidateUserVipInfo()
}

/**
 * The same four fields are mapped as in userVipOwnerFunction.
 */
internal val refreshUserVipInfoResultFunction = Function<VIPInfoModel, VipInfo> { model ->
    VipInfo(model.isVip, model.desc, model.expireTime, model.level)
}

/**
 * Only coin, premium and bonus are saved; no other balance field is stored.
 */
internal fun updateUserBalanceFunction(repository: UserDataRepository) = Consumer<BalanceModel> { model ->
    repository.coreStore.database.saveBalance(model.coin, model.premium, model.bonus)
}

/**
 * The message calls answer with the server's code; a code of 0 means every message was handled.
 */
internal val allReadDlMessageListFunction = Function<MessageModel, List<Int>> { listOf(it.code) }

/**
 * As with allReadDlMessageListFunction, the code is wrapped in a one-element list: a code of 0
 * gives [0].
 */
internal val batchDeleteFunction = Function<MessageModel, List<Int>> { listOf(it.code) }

internal val batchReadFunction = Function<MessageModel, List<Int>> { listOf(it.code) }

/**
 * The first list starts empty, and the second is a new list copied from the reply's list.
 */
internal val dlMessageListFunction = Function<DLMessageDataModel, DLMessageData> { model ->
    DLMessageData(ArrayList(), ArrayList<Any>(model.list))
}

/**
 * Reads the VIP reply cached by refreshUserVIPInfo.
 */
internal fun userVipInfoFunction(repository: UserDataRepository): () -> VipInfo = {
    val store = repository.coreStore.keyValueStore
    val json = store.getString("vip_info:user:${repository.coreStore.getUserId()}")
    val model = if (json.isBlank()) null
    else com.elritix.data.network.model.VIPInfoModelJsonAdapter(store.client.getMoshi()).fromJson(json)
    refreshUserVipInfoResultFunction.apply(model ?: VIPInfoModel())
}

/**
 * Maps the stored UserInfo row to the same User shape as userInfoResultFunction, but takes
 * vipState and lastLoginType from the row.
 */
internal val rxUserFunction = Function<UserInfo, User> { user ->
    User(
        user.id, user.nick, user.avatar, user.mobile, user.email, user.emailVerify, user.regTime, user.vipLevel,
        user.vipTime, user.vipExpiredTime, user.coin, user.premium, user.dedicatedPremium, user.checkedIn,
        user.vipState, user.lastLoginType, user.followAuthorNumber, user.userIdentity, user.isShortStoryUser
    )
}

/**
 * The uploaded avatar becomes the signed-in user's avatar.
 */
internal fun uploadAvatarFunction(repository: UserDataRepository) = Consumer<UploadAvatarModel> { model ->
    repository.coreStore.database.updateAvatar(model.avatar)
}

/**
 * Emits the cached motion menu, then fetches and caches a fresh one.
 */
internal fun userCenterMotionMenuSource(repository: UserDataRepository, isVip: Boolean) =
    ChannelAndMenuSource(1, repository, isVip)

/**
 * The input is typed Any and cast to a List whose elements are each cast to MotionMenuModel, so
 * any other element type throws ClassCastException, which the chain receives as an error. The menu
 * order is kept.
 */
internal val userCenterMotionMenuFunction = Function<Any, List<MenuItem>> { list ->
    (list as List<*>).map { it as MotionMenuModel }.map { MenuItem(it.id, it.title, it.icon, it.link, it.direction, it.badgeType, it.badgeText, it.badgeColor) }
}

/**
 * The row order is kept, and each row keeps only its uid, nick, avatar and last login type.
 */
internal val listUserHistoryFunction = Function<List<UserEntity>, List<UserHistory>> { list ->
    list.map { UserHistory(it.uid, it.nick, it.avatar, it.lastLoginType) }
}

/**
 * The number of badges the user center shows.
 */
internal val userBadgeFunction = Function<UserBadgeModel, Int> { model ->
    listOf(
        model.readingBadge, model.rechargeBadge, model.commentBadge, model.checkInBadge, model.rewardBadge,
        model.vipBadge, model.fanBadge
    ).count { it != null && it.isOwned }
}

/**
 * True only when the server code is 0.
 */
internal val saveUserPrefersFunction = Function<MessageModel, Boolean> { it.code == 0 }

/**
 * The bound accounts are cached for the bind page.
 */
internal fun bindAccountFunction(repository: UserDataRepository) = Consumer<BindAccountModel> { model ->
    val store = repository.coreStore.keyValueStore
    // The key includes the signed-in user's id, so each account has its own entry, and each reply
    // overwrites that account's entry.
    store.setString(
        "bind_account:user:${repository.coreStore.getUserId()}",
        com.elritix.data.network.model.BindAccountModelJsonAdapter(store.client.getMoshi()).toJson(model)
    )
}

/**
 * Passes the reply through unchanged, after bindAccountFunction has cached it.
 */
internal val bindAccountResultFunction = Function<BindAccountModel, BindAccountModel> { it }

private object RxStoreKeys {
    fun invalidateUserVipInfo() {
        // Invalidates the RxStore entry named "user_vip_info".
        com.elritix.common.transform.RxStore.invalidate("user_vip_info")
    }
}
