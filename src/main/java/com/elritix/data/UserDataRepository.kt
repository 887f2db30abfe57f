/*
 * Implements UserDataSource on top of a CoreStore, using its network API, its database and
 * RxStore. Most network calls pass the response through ExceptionTransform.applyResultTransform
 * and then map it with a top-level function. Some also run a doOnSuccess side effect, which is
 * given this repository so it can reach the store. The position of doOnSuccess matters: placed
 * before the transform, as in getUserInfo and uploadAvatar, it sees the raw response; placed
 * after, it sees only what the transform passes on. Local user data comes from the database as
 * Flowables that re-emit whenever the database does.
 */
package com.elritix.data

import app.model.DLMessageData
import app.model.MenuItem
import app.model.PreferItem
import app.model.User
import app.model.UserBadge
import app.network.mapper.DataMapper.Companion.toUserBadge
import com.elritix.data.network.model.UserBadgeModel
import app.model.VipInfo
import com.elritix.data.network.model.BindAccountModel
import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.transform.RxStore
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.request.DLBatchMessageModel
import com.elritix.data.network.request.PrefersItemModel
import com.elritix.data.network.request.PrefersModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import repository.UserDataSource

class UserDataRepository(val coreStore: CoreStore) :
    UserDataSource {

    /**
     * Five minutes, which works out to 300000 ms.
     */
    val cacheExpiryMillis = TimeUnit.MINUTES.toMillis(5)

    /**
     * Zero seconds, so this is 0 ms.
     */
    val timeoutMillis = TimeUnit.SECONDS.toMillis(0)

    /**
     * The side effect runs on the raw response before the result transform, so it fires even when
     * the transform turns the result into an error.
     */
    override fun getUserInfo() = coreStore.network.api.getUserInfo()
        .doOnSuccess(userInfoFunction(this))
        .compose(ExceptionTransform.applyResultTransform())
        .map(userInfoResultFunction)

    override fun refreshUserVIPInfo(): Single<VipInfo> {
        // The key is built per signed-in user; for a user id of 42 it is "vip_info:user:42".
        val key = "vip_info:user:${coreStore.getUserId()}"
        // Here doOnSuccess comes after the transform, so the key-based side effect runs only on a
        // result that passed the transform.
        return coreStore.network.api.getUserVIPInfo()
            .compose(ExceptionTransform.applyResultTransform()).doOnSuccess(refreshUserVipInfoFunction(this, key))
            .map(refreshUserVipInfoResultFunction)
    }

    override fun updateUserBalance(): Completable {
        // Only the side effect is wanted, so ignoreElement drops the balance and leaves a plain
        // completion or error.
        return coreStore.network.api.getUserBalance()
            .compose(ExceptionTransform.applyResultTransform())
            .doOnSuccess(updateUserBalanceFunction(this))
            .ignoreElement()
    }

    override fun allReadDLMessageList(type: Int): Single<List<Int>> =
        coreStore.network.api.allReadDLMessageList(type)
            .compose(ExceptionTransform.applyResultTransform())
            .map(allReadDlMessageListFunction)

    override fun batchDeleteDLMessageList(arr: IntArray): Single<List<Int>> =
        coreStore.network.api.batchDeleteDLMessageList(DLBatchMessageModel(arr))
            .compose(ExceptionTransform.applyResultTransform())
            .map(batchDeleteFunction)

    override fun batchReadDLMessageList(arr: IntArray): Single<List<Int>> =
        coreStore.network.api.batchReadDLMessageList(DLBatchMessageModel(arr))
            .compose(ExceptionTransform.applyResultTransform())
            .map(batchReadFunction)

    /**
     * The caller's paging values pass straight through; the third argument is fixed and cannot be
     * set by callers.
     */
    override fun dlMessageList(pageIndex: Int, pageSize: Int): Single<DLMessageData> =
        coreStore.network.api.dlMessageList(pageIndex, pageSize, 15)
            .compose(ExceptionTransform.applyResultTransform())
            .map(dlMessageListFunction)

    /**
     * Reads the stored "user_vip_info" entry through RxStore and makes no network request; use
     * refreshUserVIPInfo to fetch from the server.
     */
    override fun getUserVIPInfo() =
        RxStore.read("user_vip_info", userVipInfoFunction(this))

    override fun rxUser(): Flowable<User> {
        return coreStore.database.observeUser()
            .map(rxUserFunction)
    }

    override fun uploadAvatar(file: File): Completable {
        // The whole file is sent as the body under the "multipart/form-data" type.
        val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // The server receives the file as the "avatar" form field, keeping the file's own name.
        val part = MultipartBody.Part.createFormData("avatar", file.name, requestBody)
        return coreStore.network.api.uploadAvatar(part)
            .doOnSuccess(uploadAvatarFunction(this))
            .compose(ExceptionTransform.applyResultTransform())
            .ignoreElement()
    }

    override fun getUserCenterMotionMenu(isVip: Boolean): Flowable<List<MenuItem>> {
        // With LATEST, a slow subscriber gets only the newest menu list and skipped lists are
        // dropped. The source and the map both run on the IO scheduler.
        return Flowable.create(userCenterMotionMenuSource(this, isVip), BackpressureStrategy.LATEST)
            .subscribeOn(Schedulers.io())
            .map(userCenterMotionMenuFunction)

    }

    override fun listUserHistory(): Flowable<List<UserHistory>> {
        return coreStore.database.listUsers()
            .map(listUserHistoryFunction)
    }

    override fun getUserBadgeV3(): Single<Int> {
        // Unlike getUserBadge, no exception transform is applied, so the raw response goes
        // straight into the mapper.
        return coreStore.network.api.getUserBadgeV3().map(userBadgeFunction)
    }

    override fun saveUserPrefers(select: ArrayList<PreferItem>, prefersType: Int): Single<Boolean> {
        // The two saveUserPrefers overloads differ only in the second parameter: an Int argument
        // picks this one, and a Long picks the updatedAt version.
        return coreStore.network.api.saveUserPrefers(
            PrefersModel(
                1,
                prefersType,
                select.map {
                    // Only id and pid of each chosen item are sent.
                    PrefersItemModel(
                        it.id,
                        it.pid
                    )
                }
            )
        ).compose(ExceptionTransform.applyResultTransform())
            .map(saveUserPrefersFunction)
    }

    override fun bindAccount(): Single<BindAccountModel> {
        // The side effect runs only after the transform passes, and the mapped result comes after
        // it.
        return coreStore.network.api.bindAccount()
            .compose(ExceptionTransform.applyResultTransform())
            .doOnSuccess(bindAccountFunction(this))
            .map(bindAccountResultFunction)
    }

    /** The account center's badges of the signed-in user, as the main screen shows them. */
    fun getUserBadge(): Single<UserBadge> =
        coreStore.network.api.getUserBadgeV3().compose(ExceptionTransform<UserBadgeModel>()).map { it.toUserBadge() }

    /**
     * Uploads the reading preferences the user picked, with the time ([updatedAt], seconds) they
     * were last changed on the device.
     */
    fun saveUserPrefers(select: ArrayList<PreferItem>, updatedAt: Long): Single<Boolean> {
        // Preference type 0 is fixed here, and updatedAt is added as a fourth field.
        return coreStore.network.api.saveUserPrefers(
            PrefersModel(1, 0, select.map { PrefersItemModel(it.id, it.pid) }, updatedAt)
        ).compose(ExceptionTransform.applyResultTransform())
            .map(saveUserPrefersFunction)
    }

    /** The store this repository works on, under the name the workers use. */
    val store: CoreStore
        get() = coreStore
}
