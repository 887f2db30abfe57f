package com.lanmevia.i18n.app.ui

import androidx.lifecycle.ViewModel
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import app.model.DiscoverChannel
import app.model.DiscoverChannelList
import app.model.ThemeConfig
import app.model.UserBadge
import com.evbetor.app.injection.AppUtils
import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.ThemeConfigCallable
import com.elritix.data.ThemeDataRepository
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import model.AppVersion
import resource.ErrorState
import resource.Resource
import resource.Success

class MainViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    val userRepository = RepositoryProvider.provideUserRepository()
    val systemRepository = RepositoryProvider.provideSystemRepository()

    val badgeSubject = AppUtils.newPublishSubject<UserBadge>("create(...)")
    val bookshelfUpdateCountSubject = AppUtils.newPublishSubject<Int>("create(...)")
    val discoverChannelSubject = AppUtils.newPublishSubject<ThemeConfig>("create(...)")
    val orderSubject = AppUtils.newPublishSubject<List<DiscoverChannel>>("create(...)")

    /** The badge stream, under the name the tab fragments read. */
    val themeSubject get() = badgeSubject

    /** Results of the update check that requestUpdate starts. */
    val statusSubject = AppUtils.newPublishSubject<Resource<AppVersion>>("create(...)")

    private val database = RepositoryProvider.provideBookRepository()
    private var userId = RepositoryProvider.getUserId()

    // Holds only the latest update-count subscription.
    private val selfUpdateDisposables = CompositeDisposable()

    val userFlowSubject = AppUtils.newBehaviorSubject<Unit>("create(...)")
    private val channelRepository = RepositoryProvider.provideStoreRepository()

    init {
        val themeRepo = ThemeDataRepository(RepositoryProvider.coreStore)
        // TimeUnit.MINUTES.toMillis(30L) gives 1,800,000 ms, which is passed to
        // ThemeConfigCallable.
        val callable = ThemeConfigCallable(themeRepo, TimeUnit.MINUTES.toMillis(30L))
        val fetchTheme = Completable.defer { callable.call() as CompletableSource }
            .subscribeOn(Schedulers.io())
        disposables.add(fetchTheme.subscribe({}, { it.printStackTrace() }))

        disposables.add(
            themeRepo.rxThemeConfig()
                // The store emits every kept config; the tab theme is the one of type 1 whose time (seconds) is now.
                .subscribe({ (it as List<*>).filterIsInstance<ThemeConfig>().firstOrNull { c -> c.type == 1 && c.startTime < System.currentTimeMillis() / 1000 && c.endTime > System.currentTimeMillis() / 1000 }?.let { c -> discoverChannelSubject.onNext(c) } }, { it.printStackTrace() })
        )

        // Each user flow event (a resume, a change of user) fetches the badges again.
        disposables.add(
            userFlowSubject.flatMapMaybe { userRepository.getUserBadge().doOnError { it.printStackTrace() }.toMaybe().onErrorComplete() }
                .subscribe({ badgeSubject.onNext(it) }, { it.printStackTrace() })
        )

        getBookSelfUpdateStateCount()

        disposables.add(
            userRepository.rxUser()
                .subscribe({
                    userId = it.id
                    getBookSelfUpdateStateCount()
                    userFlowSubject.onNext(Unit)
                }, { it.printStackTrace() })
        )
    }

    override fun onCleared() {
        disposables.clear()
        selfUpdateDisposables.clear()
    }

    fun fetchDiscoverChannel(isGirl: Boolean) {
        val disposable = channelRepository.getChannelList(isGirl)
            .subscribe({ orderSubject.onNext((it as DiscoverChannelList).list as List<DiscoverChannel>) }, { it.printStackTrace() })
        disposables.add(disposable)
    }

    /** Checks for a newer app version; the answer (or the error) goes to statusSubject. */
    fun requestUpdate() {
        val disposable = systemRepository.checkUpdateNew()
            .map { Resource(Success, AppVersion(it.versionCode, it.updateVersion, it.forcedUpdate)) }
            .onErrorReturn { Resource(ErrorState(it), null) }
            .subscribe { result -> statusSubject.onNext(result) }
        disposables.add(disposable)
    }

    private fun getBookSelfUpdateStateCount() {
        // The query is bound to the current uid; each user change reads it again and rebuilds the query.
        val uid = userId
        // The cast requires the holder's database to be a RoomDatabase; any other type throws
        // ClassCastException.
        val db = database.coreStore.database.provider.db as RoomDatabase
        // Counts this user's books that are both favourites and have bookUpdateState equal to 1.
        val query = RoomSQLiteQuery.acquire(
            "select count(*) from extend_book where uid=? and bookUpdateState=1 and favorite = 1", 1
        )
        query.bindLong(1, uid.toLong())
        // extend_book is the only table the query reads, so it is the only table named here.
        val count = RxRoom.createFlowable(db, arrayOf("extend_book"), Callable {
            val cursor = db.query(query)
            try {
                if (cursor.moveToFirst()) cursor.getInt(0) else 0
            } finally {
                cursor.close()
            }
        })
        val disposable = count.subscribe({ bookshelfUpdateCountSubject.onNext(it) }, { it.printStackTrace() })

        // Clearing before adding leaves a single live count subscription, so each call replaces
        // the earlier query instead of adding to it.
        selfUpdateDisposables.clear()
        selfUpdateDisposables.add(disposable)
    }
}
