package com.elritix.data.database

import app.ads.BookShelf
import com.elritix.common.transform.RxStore
import com.elritix.data.cache.CacheClient
import com.tencent.mmkv.MMKV
import androidx.room.RxRoom
import app.ads.AdsConfigEntity
import app.ads.PaymentOrderEntity
import app.ads.UserEntity
import com.elritix.data.network.model.UserModel
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import androidx.work.impl.model.toBookDomain
import app.ads.Book
import app.model.ReadLog
import app.util.UserDataCleanupStatement
import com.elritix.data.network.model.BaseDataModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookSubscriptionModel
import model.UserInfo
import storage.DatabaseHolder

/**
 * CoreStore's local side: the signed-in user read from the user table, and the writes the
 * repositories make to the app database.
 */
class DatabaseProvider(val holder: DatabaseHolder) {

    // The same holder under the names the repositories use.
    val provider: DatabaseHolder
        get() = holder

    val local: DatabaseHolder
        get() = holder

    val databaseHolder: DatabaseHolder
        get() = holder

    private val appDatabase: AppDatabase
        get() = holder.appDatabase

    /**
     * The most recently signed-in user that still holds a token, or null.
     */
    fun currentUser(): UserEntity? = appDatabase.getUserDao().getLastLoggedInUser()

    fun currentUserInfo(): UserInfo = currentUser()?.toUserInfo() ?: UserInfo()

    /**
     * The signed-in user now and after every write to the user table; id 0 when signed out.
     */
    fun userFlowable(): Flowable<UserInfo> =
        RxRoom.createFlowable(appDatabase, "user").observeOn(Schedulers.io()).map { currentUserInfo() }

    /**
     * The user for screens, on the main thread: they start this and listen to the subject it
     * feeds later in the same setup step, so the answer must not come before that step ends.
     */
    fun observeUser(): Flowable<UserInfo> = userFlowable().observeOn(AndroidSchedulers.mainThread())

    /**
     * The signed-in user's token, "" when signed out; repeats are dropped.
     */
    fun tokenFlowable(): Flowable<String> = userFlowable().map { it.token }.distinctUntilChanged()

    /**
     * Stores a balance reply on the signed-in user's row.
     */
    fun saveBalance(coin: Int, premium: Int, dedicatedPremium: Int) {
        val user = currentUser() ?: return
        user.coin = coin
        user.premium = premium
        user.dedicatedPremium = dedicatedPremium
        appDatabase.getUserDao().updateUser(user)
    }

    private fun UserEntity.toUserInfo(): UserInfo = UserInfo(
        id = uid,
        nick = nick,
        avatar = avatar,
        mobile = mobile,
        email = email,
        emailVerify = emailVerify == 1,
        regTime = regTime,
        vipLevel = vipLevel,
        vipTime = vipTime,
        vipExpiredTime = vipExpiredTime,
        coin = coin,
        premium = premium,
        dedicatedPremium = dedicatedPremium,
        checkedIn = checkedIn,
        vipState = vipState,
        lastLoginType = lastLoginType,
        token = token ?: "",
        followAuthorNumber = followAuthorNumber,
        userIdentity = userIdentity,
        isShortStoryUser = isShortStoryUser
    )

    /**
     * A fetched profile is written over the signed-in user's row.
     */
    fun updateUser(model: UserModel) {
        val user = currentUser()?.copy(email = model.email, emailVerify = if (model.emailVerify) 1 else 0) ?: return
        user.nick = model.nick
        user.avatar = model.avatar
        user.vipExpiredTime = model.vipExpireTime
        user.coin = model.coin
        user.premium = model.premium
        user.dedicatedPremium = model.dedicatedPremium
        user.checkedIn = model.checkedIn
        user.vipState = model.vipState == 1
        appDatabase.getUserDao().updateUser(user)
    }

    /**
     * Signs the user out: the row keeps the account (for the sign-in history) but loses its token,
     * so the token stream turns "" and no user is signed in.
     */
    fun clearToken() {
        val user = currentUser() ?: return
        user.token = null
        appDatabase.getUserDao().updateUser(user)
    }

    fun updateAvatar(avatar: String) {
        val user = currentUser() ?: return
        user.avatar = avatar
        appDatabase.getUserDao().updateUser(user)
    }

    /**
     * Every account that signed in on this device, newest sign-in first, again after each write
     * to the user table; handed over on the main thread, after the setup step that asked for it
     * (as [observeUser]).
     */
    fun listUsers(): Flowable<List<UserEntity>> =
        RxRoom.createFlowable(appDatabase, "user").observeOn(Schedulers.io()).map { readUsers() }
            .observeOn(AndroidSchedulers.mainThread())

    private fun readUsers(): List<UserEntity> {
        val cursor = appDatabase.query("select * from user order by lastLoginTime desc", null)
        return cursor.use {
            val list = ArrayList<UserEntity>(it.count)
            while (it.moveToNext()) {
                list.add(
                    UserEntity(
                        it.getInt(it.getColumnIndexOrThrow("uid")),
                        it.getString(it.getColumnIndexOrThrow("nick")) ?: "",
                        it.getString(it.getColumnIndexOrThrow("avatar")) ?: "",
                        it.getString(it.getColumnIndexOrThrow("mobile")) ?: "",
                        it.getString(it.getColumnIndexOrThrow("email")) ?: "",
                        it.getInt(it.getColumnIndexOrThrow("email_verify")),
                        it.getLong(it.getColumnIndexOrThrow("regTime")),
                        it.getInt(it.getColumnIndexOrThrow("vipLevel")),
                        it.getLong(it.getColumnIndexOrThrow("vipTime")),
                        it.getLong(it.getColumnIndexOrThrow("vipExpiredTime")),
                        it.getInt(it.getColumnIndexOrThrow("coin")),
                        it.getInt(it.getColumnIndexOrThrow("premium")),
                        it.getInt(it.getColumnIndexOrThrow("dedicated_premium")),
                        it.getInt(it.getColumnIndexOrThrow("checkedIn")) != 0,
                        it.getInt(it.getColumnIndexOrThrow("vipState")) != 0,
                        it.getInt(it.getColumnIndexOrThrow("lastLoginType")),
                        it.getString(it.getColumnIndexOrThrow("token")),
                        it.getLong(it.getColumnIndexOrThrow("lastLoginTime")),
                        it.getInt(it.getColumnIndexOrThrow("followAuthorNumber")),
                        it.getInt(it.getColumnIndexOrThrow("user_identity")),
                        it.getInt(it.getColumnIndexOrThrow("user_short_story")) != 0
                    )
                )
            }
            list
        }
    }

    /**
     * Keeps a created order until its purchase is confirmed.
     */
    fun insertPaymentOrder(order: PaymentOrderEntity) {
        appDatabase.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO `payment_order` (`skuId`,`id`,`coin`,`premium`,`price`,`createTime`," +
                "`status`,`statusDesc`,`expiryTime`,`channel`,`orderType`,`purchaseToken`) " +
                "VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
            arrayOf<Any?>(
                order.skuId, order.id, order.coin, order.premium, order.price, order.createTime, order.status,
                order.statusDesc, order.expiryTime, order.channel, order.orderType, order.purchaseToken
            )
        )
    }

    /**
     * The purchase of [sku] through [channel] is confirmed: its stored order no longer waits for a
     * confirmation (pending orders are those that still hold a purchase token).
     */
    fun markPaidOrder(sku: String, channel: String) {
        appDatabase.openHelper.writableDatabase.execSQL(
            "UPDATE `payment_order` SET `purchaseToken` = '' WHERE `skuId` = ? AND `channel` = ?",
            arrayOf<Any?>(sku, channel)
        )
    }

    /**
     * The store sold [sku] through [channel]: its stored order keeps [purchaseToken], pending, until
     * the server confirms the purchase (markPaidOrder).
     */
    fun savePurchaseToken(sku: String, channel: String, purchaseToken: String) {
        appDatabase.runStatement(UserDataCleanupStatement(appDatabase, 9)) {
            it.bindString(1, purchaseToken)
            it.bindString(2, sku)
            it.bindString(3, channel)
        }
    }

    fun deletePaymentOrder(sku: String, channel: String) {
        appDatabase.runStatement(UserDataCleanupStatement(appDatabase, 8)) {
            it.bindString(1, sku)
            it.bindString(2, channel)
        }
    }

    fun saveAdsConfig(config: AdsConfigEntity) {
        appDatabase.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO `ads_config` (`id`,`userId`,`platform`,`page`,`pageTitle`,`desc`," +
                "`reward`,`showNum`,`interval`,`lastShowTime`,`totalNum`,`versionId`,`pageId`,`advertisType`," +
                "`nextAdIntervalTime`,`loopUnit`,`loopNum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
            arrayOf<Any?>(
                config.id, config.userId, config.platform, config.page, config.pageTitle, config.desc, config.reward,
                config.showNum, config.interval, config.lastShowTime, config.totalNum, config.versionId, config.pageId,
                config.advertisType, config.nextAdIntervalTime, config.loopUnit, config.loopNum
            )
        )
    }

    fun deleteAdsConfigs(userId: Int) {
        appDatabase.openHelper.writableDatabase.execSQL(
            "DELETE FROM `ads_config` WHERE `userId` = ?", arrayOf<Any?>(userId)
        )
    }

    fun findAdsConfigs(userId: Int): List<AdsConfigEntity> {
        val cursor = appDatabase.query("SELECT * FROM `ads_config` WHERE `userId` = ?", arrayOf<Any?>(userId))
        return cursor.use {
            val list = ArrayList<AdsConfigEntity>(it.count)
            while (it.moveToNext()) {
                list.add(
                    AdsConfigEntity(
                        it.getString(it.getColumnIndexOrThrow("id")) ?: "",
                        it.getInt(it.getColumnIndexOrThrow("userId")),
                        it.getString(it.getColumnIndexOrThrow("platform")) ?: "",
                        it.getString(it.getColumnIndexOrThrow("page")) ?: "",
                        it.getString(it.getColumnIndexOrThrow("pageTitle")) ?: "",
                        it.getString(it.getColumnIndexOrThrow("desc")) ?: "",
                        it.getInt(it.getColumnIndexOrThrow("reward")),
                        it.getInt(it.getColumnIndexOrThrow("showNum")),
                        it.getInt(it.getColumnIndexOrThrow("interval")),
                        it.getLong(it.getColumnIndexOrThrow("lastShowTime")),
                        it.getInt(it.getColumnIndexOrThrow("totalNum")),
                        it.getInt(it.getColumnIndexOrThrow("versionId")),
                        it.getInt(it.getColumnIndexOrThrow("pageId")),
                        it.getInt(it.getColumnIndexOrThrow("advertisType")),
                        it.getInt(it.getColumnIndexOrThrow("nextAdIntervalTime")),
                        it.getString(it.getColumnIndexOrThrow("loopUnit")) ?: "",
                        it.getInt(it.getColumnIndexOrThrow("loopNum"))
                    )
                )
            }
            list
        }
    }

    /**
     * Marks the books as favourites (on the shelf) in [uid]'s library; a book already there keeps
     * its reading position.
     */
    fun addToLibrary(uid: Int, bookIds: List<Int>) {
        val db = appDatabase.openHelper.writableDatabase
        val now = System.currentTimeMillis() / 1000
        db.beginTransaction()
        try {
            for (bookId in bookIds) {
                db.execSQL(
                    "INSERT OR IGNORE INTO `library` (`bookId`,`chapterId`,`chapterPosition`,`indexPosition`," +
                        "`chapterTitle`,`readTime`,`favorite`,`autoSubscribe`,`favTime`,`isGive`,`uid`,`badgeText`," +
                        "`badgeColor`,`firstChapterId`) VALUES (?,0,0,0,'',0,1,0,?,0,?,'','',0)",
                    arrayOf<Any?>(bookId, now, uid)
                )
                db.execSQL(
                    "UPDATE `library` SET `favorite` = 1, `favTime` = ? WHERE `bookId` = ? AND `uid` = ? AND `favorite` = 0",
                    arrayOf<Any?>(now, bookId, uid)
                )
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Records that [uid] read [chapterId] of [bookId] now, for the next push of the reading
     * history to the cloud.
     */
    fun bookReadOp(uid: Int, bookId: Int, chapterId: Int) {
        appDatabase.openHelper.writableDatabase.execSQL(
            "INSERT INTO `history_op` (`uid`,`bookId`,`chapterId`,`readTime`) VALUES (?,?,?,?)",
            arrayOf<Any?>(uid, bookId, chapterId, System.currentTimeMillis() / 1000)
        )
    }

    /**
     * Records a shelf change of [uid] for the next push to the cloud shelf: [op] 0 added [bookId],
     * 1 took it off.
     */
    fun addShelfOp(uid: Int, bookId: Int, op: Int) {
        appDatabase.openHelper.writableDatabase.execSQL(
            "INSERT INTO `shelf_op` (`bookId`,`uid`,`op`) VALUES (?,?,?)", arrayOf<Any?>(bookId, uid, op)
        )
    }

    /**
     * Stores the books of a batch reply (a book already stored keeps its update mark, see
     * LocalProvider.saveBook); with [toShelf] they also go on [uid]'s shelf.
     */
    fun saveBatchShelf(uid: Int, reply: BaseDataModel<List<BookModel>>, toShelf: Boolean) {
        val books = reply.data.orEmpty()
        val local = LocalProvider(holder)
        appDatabase.runInTransaction {
            books.forEach { local.saveBook(it.toBookDomain()) }
        }
        if (toShelf) addToLibrary(uid, books.map { it.id })
    }

    /**
     * Replaces the chapters of [bookId] that [uid] has bought with those of the reply. The library
     * row's auto-buy stays the reader's own switch: a reply asked for before a purchase that ticks
     * it would otherwise turn it back off.
     */
    fun saveSubscription(uid: Int, bookId: Int, model: BookSubscriptionModel) {
        val db = appDatabase.openHelper.writableDatabase
        db.beginTransaction()
        try {
            db.execSQL("DELETE FROM `subscribe` WHERE `userId` = ? AND `bookId` = ? AND `entire` = 0", arrayOf<Any?>(uid, bookId))
            for (chapterId in model.chapterIds) {
                db.execSQL(
                    "INSERT OR REPLACE INTO `subscribe` (`userId`,`bookId`,`chapterId`,`entire`) VALUES (?,?,?,0)",
                    arrayOf<Any?>(uid, bookId, chapterId)
                )
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** The books of [uid]'s library that buy their chapters automatically, last read first. */
    fun autoSubscribeBooks(uid: Int): Flowable<List<Book>> = LocalProvider(holder).getAutoSubscribeBooks(uid)

    /**
     * Records that [uid] read [chapterId] of [bookId] at [readTime] (seconds), for the next push of
     * the reading history to the cloud.
     */
    fun recordChapterRead(uid: Int, bookId: Int, chapterId: Int, readTime: Int) {
        appDatabase.openHelper.writableDatabase.execSQL(
            "INSERT INTO `history_op` (`uid`,`bookId`,`chapterId`,`readTime`) VALUES (?,?,?,?)",
            arrayOf<Any?>(uid, bookId, chapterId, readTime)
        )
    }

    /**
     * Forgets which chapters of [bookId] [uid] has bought, so the next read asks the server again
     * (after the whole book was bought).
     */
    fun clearCache(uid: Int, bookId: Int) {
        appDatabase.runStatement(UserDataCleanupStatement(appDatabase, 13)) {
            it.bindLong(1, bookId.toLong())
            it.bindLong(2, uid.toLong())
        }
    }

    /**
     * Keeps reading positions of [uid] from the cloud history in the library: a book's position is
     * replaced only by a later reading, and its shelf state stays.
     */
    fun saveReadLogs(uid: Int, logs: List<ReadLog>) {
        val db = appDatabase.openHelper.writableDatabase
        db.beginTransaction()
        try {
            for (log in logs) {
                db.execSQL(
                    "INSERT OR IGNORE INTO `library` (`bookId`,`chapterId`,`chapterPosition`,`indexPosition`," +
                        "`chapterTitle`,`readTime`,`favorite`,`autoSubscribe`,`favTime`,`isGive`,`uid`,`badgeText`," +
                        "`badgeColor`,`firstChapterId`) VALUES (?,0,0,0,'',0,0,0,0,0,?,'','',0)",
                    arrayOf<Any?>(log.bookId, uid)
                )
                db.execSQL(
                    "UPDATE `library` SET `chapterId` = ?, `chapterTitle` = ?, `chapterPosition` = ?, `readTime` = ? " +
                        "WHERE `bookId` = ? AND `uid` = ? AND `readTime` <= ?",
                    arrayOf<Any?>(log.chapterId, log.chapterTitle, log.position, log.readTime, log.bookId, uid, log.readTime)
                )
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    val databaseProvider: DatabaseHolder
        get() = holder

    /**
     * Where [uid] stopped reading [bookId] (chapter, its title, the position in it and when), from
     * the library; chapter 0 when the book was not read.
     */
    fun getReadLog(uid: Int, bookId: Int): ReadLog {
        val cursor = appDatabase.query(
            "SELECT `chapterId`,`chapterTitle`,`chapterPosition`,`readTime` FROM `library` WHERE `uid` = ? AND `bookId` = ?",
            arrayOf<Any?>(uid, bookId)
        )
        return cursor.use {
            if (it.moveToFirst()) ReadLog(bookId, it.getInt(0), it.getString(1) ?: "", it.getInt(2), it.getLong(3))
            else ReadLog(bookId, 0, "", 0, 0L)
        }
    }

    /** Remembers the payment channel the product [skuId] is being bought through. */
    fun saveSkuChannel(skuId: String, channel: String) {
        MMKV.mmkvWithID("sku_channel").encode(skuId, channel)
    }

    /** The payment channel the product [skuId] was last bought through, or null. */
    fun getSkuChannel(skuId: String): String? = MMKV.mmkvWithID("sku_channel").decodeString(skuId)

    /**
     * After [uid] bought the chapters [chapterIds] of [bookId], their stored copies (previews of
     * locked chapters) are dropped, so the reader loads them again, and their purchase is recorded.
     */
    fun clearCaches(chapterIds: IntArray, uid: Int, bookId: Int) {
        val store = CacheClient.getChapterMmkv(bookId)
        chapterIds.forEach { store.removeValueForKey(it.toString()) }
        val db = appDatabase.openHelper.writableDatabase
        db.beginTransaction()
        try {
            chapterIds.forEach {
                db.execSQL(
                    "INSERT OR REPLACE INTO `subscribe` (`userId`,`bookId`,`chapterId`,`entire`) VALUES (?,?,?,0)",
                    arrayOf<Any?>(uid, bookId, it)
                )
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        RxStore.invalidate("cached_chapter_ids")
    }

    /** [uid]'s default shelf folder (its book_shelf row with top 2), or null. */
    fun findDefaultFolder(uid: Int): BookShelf? = LocalProvider(holder).getTopShelfBook(uid)

    /** Creates [uid]'s default shelf folder. */
    fun createDefaultFolder(uid: Int) = LocalProvider(holder).createDefaultShelf(uid)
}
