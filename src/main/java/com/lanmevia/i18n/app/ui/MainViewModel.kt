package com.lanmevia.i18n.app.ui

import androidx.lifecycle.ViewModel
import com.evbetor.app.injection.AppUtils
import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.ThemeConfigCallable
import com.elritix.data.ThemeDataRepository
import com.elritix.data.database.AppDatabase
import dao.ExtendBookCallable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class MainViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    private val userRepository = RepositoryProvider.provideUserStore()
    private val systemRepository = RepositoryProvider.provideSystemStore()

    private val badgeSubject = AppUtils.newPublishSubject("create(...)")
    val bookSelfUpdateCount = AppUtils.newPublishSubject("create(...)")
    val discoverChannel = AppUtils.newPublishSubject("create(...)")
    val orders = AppUtils.newPublishSubject("create(...)")

    private val database = RepositoryProvider.provideChapterStore()
    private var userId = RepositoryProvider.getCoreStoreCount()

    // Holds only the latest update-count subscription.
    private val selfUpdateDisposables = CompositeDisposable()

    private val userFlowSubject = AppUtils.newBehaviorSubject("create(...)")
    private val channelRepository = RepositoryProvider.provideHistoryStore()
    val noticeCount = AppUtils.newPublishSubject("create(...)")

    init {
        val themeRepo = ThemeDataRepository(RepositoryProvider.coreStore)
        // TimeUnit.MINUTES.toMillis(30L) gives 1,800,000 ms, which is passed to
        // ThemeConfigCallable.
        val fetchTheme = io.reactivex.internal.operators.completable.c_2(
            ThemeConfigCallable(themeRepo, TimeUnit.MINUTES.toMillis(30L)), 0
        ).i(vi.e_2.c)
        disposables.add(fetchTheme.g())

        val onEmpty = io.reactivex.internal.functions.b_2.d
        disposables.add(
            io.reactivex.internal.operators.flowable.p_2(
                themeRepo.rxThemeConfig(), CallbackDispatcher(MainViewModelActionTheme1(this), 17), onEmpty
            ).f()
        )

        disposables.add(
            io.reactivex.internal.operators.observable.p_2(
                userFlowSubject, CallbackDispatcher(MainViewModelObserverUserBadge1(this), 12)
            ).g()
        )

        getBookSelfUpdateStateCount()

        disposables.add(
            io.reactivex.internal.operators.flowable.p_2(
                userRepository.rxUser(), CallbackDispatcher(MainViewModelObserverUserFlow1(this), 13), onEmpty
            ).f()
        )
    }

    override fun onCleared() {
        selfUpdateDisposables.clear()
    }

    fun fetchDiscoverChannel(isGirl: Boolean) {
        val onEmpty = io.reactivex.internal.functions.b_2.d
        val channels = io.reactivex.internal.operators.flowable.p_2(
            channelRepository.getChannelList(isGirl),
            CallbackDispatcher(MainViewModelFetchDiscoverChannel1(this), 10),
            onEmpty
        )
        val disposable = io.reactivex.internal.operators.flowable.p_2(
            channels, onEmpty, CallbackDispatcher(MainViewModelFetchDiscoverChannel2(this), 11)
        ).f()
        disposables.add(disposable)
    }

    private fun getBookSelfUpdateStateCount() {
        // The query is bound to the uid captured when this view model was built, and nothing shown
        // here updates it afterwards.
        val uid = userId
        // The cast requires the holder's database to be an AppDatabase; any other type throws
        // ClassCastException.
        val dao = (database.store.local.databaseHolder.database as AppDatabase).extendBookDao()
        // Counts this user's books that are both favourites and have bookUpdateState equal to 1.
        val query = androidx.room.x_2.c(
            1, "select count(*) from extend_book where uid=? and bookUpdateState=1 and favorite = 1"
        )
        query.o(1, uid.toLong())
        // extend_book is the only table the query reads, so it is the only table named here.
        val count = androidx.room.c0_2.a(dao.db, arrayOf("extend_book"), ExtendBookCallable(dao, query, 3))
        val disposable = io.reactivex.internal.operators.flowable.p_2(
            count,
            CallbackDispatcher(MainViewModelBookSelfUpdateStateCount1(this), 16),
            io.reactivex.internal.functions.b_2.d
        ).f()

        // Clearing before adding leaves a single live count subscription, so each call replaces
        // the earlier query instead of adding to it.
        selfUpdateDisposables.clear()
        selfUpdateDisposables.add(disposable)
    }
}
