package com.elritix.data

import com.elritix.common.network.ApiClient
import com.elritix.common.transform.RxEventBus
import com.elritix.common.transform.TokenEvents
import com.elritix.data.cache.CacheClient
import com.elritix.data.database.DatabaseProvider
import com.elritix.data.network.PaymentRepository
import com.elritix.data.transform.CoreStoreTransformer
import com.lanmevia.i18n.app.EvbetorApp
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.flowable.y0_2
import io.reactivex.schedulers.Schedulers
import local.PreferenceStore
import model.UserInfo
import storage.DatabaseHolder
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

class CoreStore(context: EvbetorApp, apiClient: ApiClient) {
    val keyValueStore: PreferenceStore = PreferenceStore(CacheClient(context))
    val database: DatabaseProvider = DatabaseProvider(DatabaseHolder(context))
    val network: PaymentRepository = PaymentRepository(apiClient)
    val disposables: CompositeDisposable = CompositeDisposable()
    var user: UserInfo? = null
    /**
     * This is 0 when no user is set, so per-user queries then match rows stored under userId 0.
     */
    val userId get() = user?.id ?: 0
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
        val tokenChanges = database.tokenFlowable()
        val onToken = r_2(27, `CoreStore$listenUpToken$disposable$1`(this))
        val emptyAction = io.reactivex.internal.functions.b_2.d
        val tokenWatcher = io.reactivex.internal.operators.flowable.p_2(tokenChanges, onToken, emptyAction)
        val disposable = io.reactivex.internal.operators.flowable.g0_2(tokenWatcher).subscribe()
        // Both the token-expiry and token-change subscriptions go into disposables, so disposing
        // it stops both.
        disposables.addAll(TokenEvents.onExpired(`CoreStore$listenUpToken$expired$1`(this)), disposable)

        listenUpBalanceRefresh()
        listenVipInfo()
    }

    private fun listenUpBalanceRefresh() {
        val refresh = RxEventBus.register(
            "refresh_balance",
            `CoreStore$listenUpBalanceRefresh$subscribe$1`(this)
        )
        val filter = r_2(29, `CoreStore$listenUpBalanceRefresh$subscribe$2`.INSTANCE)
        val refreshed = io.reactivex.internal.operators.flowable.m0_2(refresh, filter, 2)
        val unit = TimeUnit.SECONDS
        val scheduler: Scheduler = Schedulers.computation()
        // These null checks run before the timed operator is built, so a null argument fails here
        // with a clear message.
        io.reactivex.internal.functions.b_2.b(unit, "unit is null")
        io.reactivex.internal.functions.b_2.b(scheduler, "scheduler is null")
        val timed = y0_2(refreshed, unit, scheduler)
        // The stream passes through CoreStoreTransformer before it is subscribed, and the
        // subscription is held in disposables.
        disposables.add(CoreStoreTransformer(this).apply(timed).subscribe())
    }

    private fun listenVipInfo() {
        val vipInfo = RxEventBus.register(
            "user_detail_vip_info",
            `CoreStore$listenVipInfo$vipInfo$1`(this)
        )
        val onVipInfo = r_2(28, `CoreStore$listenVipInfo$vipInfo$2`(this))
        disposables.add(
            io.reactivex.internal.operators.flowable.p_2(vipInfo, onVipInfo, io.reactivex.internal.functions.b_2.d)
                .subscribe()
        )
    }

    fun observeShared(): io.reactivex.internal.operators.flowable.s0_2 {
        val source = database.userFlowable()
        // Flowable.bufferSize() is RxJava's default prefetch: 128 unless the rx2.buffer-size
        // system property sets another value.
        val bufferSize = Flowable.bufferSize()
        io.reactivex.internal.functions.b_2.c(bufferSize, "bufferSize")
        AtomicReference<Any>()
        return io.reactivex.internal.operators.flowable.s0_2(
            io.reactivex.internal.operators.flowable.p0_2(source, bufferSize)
        )
    }

    /**
     * Sends a refresh_balance event only while a user is set. Otherwise it does nothing.
     */
    fun cancelBalanceRefresh() {
        if (user != null) {
            RxEventBus.send("refresh_balance")
        }
    }
}
