package com.elritix.data

import com.elritix.common.network.ApiClient
import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.transform.RxEventBus
import com.elritix.data.cache.CacheClient
import com.elritix.data.database.DatabaseProvider
import com.elritix.data.network.PaymentRepository
import com.elritix.data.transform.ApiTransform
import com.lanmevia.i18n.app.EvbetorApp
import app.model.BookTopic
import app.model.BookInfo
import androidx.work.impl.model.toBookDomain
import androidx.work.impl.model.toBookRecord
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.data.database.LocalProvider
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.SplashModel
import com.elritix.data.network.model.SplashModelJsonAdapter
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import local.PreferenceStore
import model.UserInfo
import storage.DatabaseHolder
import java.util.concurrent.TimeUnit

class CoreStore(context: EvbetorApp, apiClient: ApiClient) {
    val keyValueStore: PreferenceStore = PreferenceStore(CacheClient(context))
    val database: DatabaseProvider = DatabaseProvider(DatabaseHolder(context))
    val network: PaymentRepository = PaymentRepository(apiClient)
    val disposables: CompositeDisposable = CompositeDisposable()
    val store: CoreStoreCaches = CoreStoreCaches()

    // The stores under the names the repositories' helpers use.
    val multiCallback: PreferenceStore
        get() = keyValueStore

    val networkApi: PaymentRepository
        get() = network

    val localDataSource: DatabaseProvider
        get() = database

    val preferences: PreferenceStore
        get() = keyValueStore
    var user: UserInfo? = null
    /**
     * This is 0 when no user is set, so per-user queries then match rows stored under userId 0.
     */
    @get:JvmName("userIdValue")
    val userId get() = user?.id ?: 0

    fun getUserId(): Int = userId

    fun currentUserId(): Int = userId
    var retryCount = 0
    var isBalanceRefreshing = false
    var currentToken: String? = null
    var tokenExpired = false

    /**
     * The subscriptions start as soon as the object is built, and all of them are held in
     * disposables.
     */
    init {
        // Follows token changes and reacts when the token expires.
        val tokenChanges = database.tokenFlowable().subscribeOn(Schedulers.io())
        val tokenWatcher = tokenChanges.doOnNext { token -> onTokenChanged(token) }
        val disposable = tokenWatcher.onBackpressureLatest().subscribe()
        // Both the token-expiry and token-change subscriptions go into disposables, so disposing
        // it stops both.
        disposables.addAll(ExceptionTransform.registerExpiredCallback { onTokenExpired() }, disposable)

        listenUpBalanceRefresh()
        listenVipInfo()
    }

    /**
     * The token of the signed-in user, "" when signed out, goes to the request headers; the user
     * row it came from becomes [user].
     */
    private fun onTokenChanged(token: String) {
        currentToken = token.ifEmpty { null }
        tokenExpired = false
        user = database.currentUserInfo().takeIf { it.id > 0 }
        network.setAuthToken(token)
    }

    /**
     * The server said the session expired: the held token is dropped until a new sign-in.
     */
    private fun onTokenExpired() {
        tokenExpired = true
        currentToken = null
        // The stored token goes too, which signs the user out (off the main thread: it writes
        // the user table).
        Schedulers.io().scheduleDirect { database.clearToken() }
    }

    private fun listenUpBalanceRefresh() {
        // Each event is taken as the user id it concerns; only a signed-in user has a balance.
        val refresh = RxEventBus.register("refresh_balance") { userId }
        val refreshed = refresh.filter { it > 0 }
        val unit = TimeUnit.SECONDS
        val scheduler: Scheduler = Schedulers.computation()
        val timed = refreshed.timeInterval(unit, scheduler).map { it as Any }
        // The stream passes through ApiTransform's balance refresh before it is subscribed, and
        // the subscription is held in disposables.
        disposables.add(ApiTransform(this).flowableRefreshBalance(timed).subscribe())
    }

    private fun listenVipInfo() {
        // A VIP change reported by the user detail page reloads the signed-in user.
        val vipInfo = RxEventBus.register("user_detail_vip_info") { it }
        disposables.add(
            vipInfo.observeOn(Schedulers.io()).doOnNext { refreshUserInfo() }
                .subscribe()
        )
    }

    fun observeShared(): Flowable<UserInfo> {
        val source = database.userFlowable().subscribeOn(Schedulers.io())
        // One subscription to the user table is shared by every observer.
        return source.share()
    }

    /**
     * Reads the signed-in user again from the user table.
     */
    fun refreshUserInfo() {
        user = database.currentUserInfo().takeIf { it.id > 0 }
    }

    /**
     * Sends a refresh_balance event only while a user is set. Otherwise it does nothing.
     */
    fun cancelBalanceRefresh() {
        if (user != null) {
            RxEventBus.send("refresh_balance")
        }
    }

    fun cancelRefresh() = cancelBalanceRefresh()

    /**
     * Keeps the last splash reply for the next start.
     */
    fun saveSplash(model: SplashModel) {
        keyValueStore.setString("splash", SplashModelJsonAdapter(keyValueStore.client.getMoshi()).toJson(model))
        keyValueStore.setTime(System.currentTimeMillis(), "splash:time")
    }

    /**
     * Keeps the last topic list for the topic pages.
     */
    fun saveBookTopicList(list: List<BookTopic>) {
        keyValueStore.setString("book_topic_list", list.joinToString(",") { it.id.toString() })
        keyValueStore.setTime(System.currentTimeMillis(), "book_topic_list:time")
    }

    /**
     * Puts the books in the signed-in user's library.
     */
    fun addBooksToLibrary(bookIds: List<Int>): Single<List<Int>> = Single.fromCallable {
        database.addToLibrary(userId, bookIds)
        bookIds
    }

    /**
     * Puts the books on the signed-in user's shelf, which lists the library's favourites.
     */
    fun addBooksToShelf(bookIds: List<Int>): Single<List<Int>> = addBooksToLibrary(bookIds)

    /**
     * The book [bookId]: the stored copy for 30 minutes after it was fetched, else (or with
     * [refresh]) the server's, which is stored first; when the server can't be reached the stored
     * copy is used however old it is. Blocks; run it off the main thread.
     */
    fun loadBook(bookId: Int, refresh: Boolean): BookInfo {
        val stored = database.holder.appDatabase.bookDao().getBook(bookId)
        if (stored != null && !refresh && System.currentTimeMillis() / 1000 - stored.bookUpdateTime <= 30 * 60) {
            return stored.toBookRecord()
        }
        val fetched = try {
            network.api.getBook(bookId).compose(ExceptionTransform<BookModel>()).blockingGet()
        } catch (e: RuntimeException) {
            // blockingGet wraps the resolved error; the caller gets it unwrapped.
            return stored?.toBookRecord() ?: throw (e.cause as? ResolvedErrorException ?: e)
        }
        return LocalProvider(database.holder).saveBook(fetched.toBookDomain()).toBookRecord()
    }

    // The local and remote sides under the names the screens and workers use.

    val local: DatabaseProvider
        get() = database

    val remote: PaymentRepository
        get() = network
}
