package com.lanmevia.i18n.app.core

import android.os.Looper
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.ApiClient
import com.elritix.common.transform.RxEventBus
import com.elritix.data.CoreStore
import com.elritix.data.StoreDataRepository
import com.evbetor.app.injection.RepositoryProvider
import com.lanmevia.i18n.app.ServerTest
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The data layer (com.elritix.*): each repository a job uses, through the real Retrofit, OkHttp,
 * Moshi and Room stack against the replacement server, and the error paths it resolves.
 */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest : ServerTest() {

    private fun signIn(email: String) {
        val auth = RepositoryProvider.provideAuthRepository()
        auth.sendNoLoginCode(email, "login").blockingGet()
        auth.loginWithEmailCode(0, email, server.emailCode(email)!!).blockingGet()
        repeat(200) { if (!RepositoryProvider.isLogin()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertTrue(RepositoryProvider.isLogin())
    }

    /** The stores follow this test's application and server (RepositoryProvider keeps its first ones). */
    @Before
    fun freshStores() {
        RepositoryProvider.initialized = false
        app().onCreate()
    }

    /** The error a request ends with, as the screens get it. */
    private fun errorOf(single: Single<*>): ResolvedErrorException =
        single.test().awaitDone(10, TimeUnit.SECONDS).errors().single() as ResolvedErrorException

    @Test
    fun bookDetailIsLoadedAndStored() {
        app()
        val book = RepositoryProvider.provideBookRepository().getBook(101, true).blockingGet()
        assertEquals("The Lantern Keeper", book.name)
        val db = RepositoryProvider.coreStore.database.holder.appDatabase
        val stored = Executors.newSingleThreadExecutor().submit(Callable { db.bookDao().getBook(101) }).get()
        assertEquals("The Lantern Keeper", stored?.name)
    }

    @Test
    fun searchFindsBooksByName() {
        app()
        val found = RepositoryProvider.provideSearchStore()
            .searchBook("Kepler", 0, false, null, null, null, null, intArrayOf()).blockingGet()
        assertEquals(listOf(102), found.map { it.id })
    }

    @Test
    fun postedCommentIsListedWithItsText() {
        app()
        signIn("comments@example.com")
        val comments = RepositoryProvider.provideCommentStore()
        comments.sendComments(101, "A fine first chapter", 1, null, null, null, null, null).blockingGet()
        val page = comments.getNewComments(101, 1, 0, null, null, 1).blockingGet()
        val mine = page.items.single { it.commentContent == "A fine first chapter" }
        assertEquals(101, mine.target)
        assertEquals(RepositoryProvider.getUserId(), mine.userId)
    }

    @Test
    fun userInfoAndShelfFollowTheSignedInUser() {
        app()
        signIn("shelf@example.com")
        val info = RepositoryProvider.provideUserRepository().getUserInfo().blockingGet()
        assertNotNull(info)
        RepositoryProvider.provideBookShelfRepository().addToLibrary(202, "").blockingAwait()
        assertTrue(server.read { s -> s.shelves[RepositoryProvider.getUserId()]?.containsKey(202) == true })
    }

    @Test
    fun busKeepsAKeysEventWhileOtherKeysFollow() {
        // A subscriber not yet ready for more (e.g. still refreshing) gets its key's event later.
        val balance = RxEventBus.register("refresh_balance") { it }.test(0)
        RxEventBus.send("refresh_balance")
        RxEventBus.send("user_detail_vip_info")
        balance.requestMore(1)
        balance.assertValue("refresh_balance")
    }

    @Test
    fun aForcedRefreshOfTheStoreRecommendationsThatFailsEndsWithItsError() {
        app()
        assertTrue(RepositoryProvider.provideStoreRepository().getNewTypeStoreRecommend(1, false, 0).blockingFirst().isNotEmpty())
        // Offline (no server at the address): the refresh withholds the cached blocks, so it ends with the error.
        val offline = CoreStore(app(), ApiClient("http://127.0.0.1:9/"))
        val refresh = StoreDataRepository(offline).getNewTypeStoreRecommend(1, true, 0).test().awaitDone(10, TimeUnit.SECONDS)
        offline.disposables.dispose()
        refresh.assertNoValues()
        assertEquals(1, refresh.errorCount())
    }

    @Test
    fun serverErrorsBecomeResolvedErrors() {
        app()
        // A refusal keeps the server's own code; signed out, a user call asks for sign-in.
        assertEquals(1004, errorOf(RepositoryProvider.provideBookRepository().getBook(999, true)).code)
        assertEquals(ResolvedErrorException.ERROR_LOGIN_REQUIRE, errorOf(RepositoryProvider.provideUserRepository().getUserInfo()).code)
        // A token the server no longer knows marks the session expired.
        RepositoryProvider.coreStore.network.setAuthToken("stale-token")
        assertEquals(5003, errorOf(RepositoryProvider.provideUserRepository().getUserInfo()).code)
        assertTrue(RepositoryProvider.coreStore.tokenExpired)
    }
}
