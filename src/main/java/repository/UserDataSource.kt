/*
 * Declares the account data contract in RxJava types. One-time server calls return Single or
 * Completable, while the user, VIP, menu and history data come as Flowable streams that callers
 * keep observing.
 */
package repository

import app.model.DLMessageData
import app.model.MenuItem
import app.model.PreferItem
import app.model.User
import app.model.VipInfo
import com.elritix.data.UserHistory
import com.elritix.data.network.model.BindAccountModel
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.io.File

/**
 * The signed-in user's account data: profile, VIP state, balance, site messages and bound
 * accounts.
 */
interface UserDataSource {
    fun getUserInfo(): Single<User>
    fun refreshUserVIPInfo(): Single<VipInfo>
    fun updateUserBalance(): Completable
    /**
     * The all-read call takes a message type, while the batch calls take the message ids as an
     * IntArray. All three answer with a list of ids.
     */
    fun allReadDLMessageList(type: Int): Single<List<Int>>
    fun batchDeleteDLMessageList(arr: IntArray): Single<List<Int>>
    fun batchReadDLMessageList(arr: IntArray): Single<List<Int>>
    fun dlMessageList(pageIndex: Int, pageSize: Int): Single<DLMessageData>
    fun getUserVIPInfo(): Flowable<VipInfo>
    fun rxUser(): Flowable<User>
    fun uploadAvatar(file: File): Completable
    fun getUserCenterMotionMenu(isVip: Boolean): Flowable<List<MenuItem>>
    fun listUserHistory(): Flowable<List<UserHistory>>
    fun getUserBadgeV3(): Single<Int>
    fun saveUserPrefers(select: ArrayList<PreferItem>, prefersType: Int): Single<Boolean>
    fun bindAccount(): Single<BindAccountModel>
}
