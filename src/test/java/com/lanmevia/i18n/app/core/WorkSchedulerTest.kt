/*
 * Drives WorkScheduler's unique work requests to completion under Robolectric and checks what the
 * workers sent to the stub server. The ran helper polls a unique work name, idling the main looper
 * and starting still-ENQUEUED work itself through WorkManager's processor, until the work reaches
 * a finished state. Before each test, RepositoryProvider is made to initialise again so its stores
 * use this test's application and server. Tests that need a session sign in first. Refusals are
 * produced by clearing the server's sessions after sign-in, which makes the sync workers end
 * FAILED.
 */
package com.lanmevia.i18n.app.core

import android.os.Looper
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.model.WorkGenerationalId
import app.work.WorkScheduler
import com.evbetor.app.injection.RepositoryProvider
import com.lanmevia.i18n.app.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * Runs the unique work [name] as the scheduler would (no job scheduler fires under Robolectric)
 * and returns the state it ended in.
 */
internal fun ran(name: String): WorkInfo.State {
    // mWorkManager is the instance that WorkScheduler enqueues into, so the unique names used
    // below find the same requests.
    val wm = WorkScheduler.mWorkManager
    // 500 rounds with a 10 ms sleep each bound the wait to about five seconds, plus idling time,
    // before the error is raised.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        // lastOrNull takes the last entry listed for the name. Null means nothing has been
        // enqueued yet, and the loop keeps idling.
        val info = wm.getWorkInfosForUniqueWork(name).get().lastOrNull()
        if (info != null && info.state.isFinished) return info.state
        // The token is built from the request's id and generation, so the processor starts the
        // current generation of that request.
        if (info?.state == WorkInfo.State.ENQUEUED) offMain { wm.processor.startWork(StartStopToken(WorkGenerationalId(info.id.toString(), info.generation))) }
        Thread.sleep(10)
    }
    // error throws IllegalStateException, which fails the calling test with the work name in the
    // message.
    error("$name did not run")
}

/** Room refuses the main thread. */
private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

/** app.work.WorkScheduler: its requests reach the workers, which sync with the server. */
@RunWith(RobolectricTestRunner::class)
class WorkSchedulerTest : ServerTest() {

    // Gets a code from the server with sendNoLoginCode, reads it back through server.emailCode and
    // logs in with it. Login state is then polled for up to 200 rounds, idling the main looper
    // each time. The returned user id keys both the server data and the local database rows in the
    // tests.
    private fun signIn(email: String): Int {
        val auth = RepositoryProvider.provideAuthRepository()
        auth.sendNoLoginCode(email, "login").blockingGet()
        auth.loginWithEmailCode(0, email, server.emailCode(email)!!).blockingGet()
        repeat(200) { if (!RepositoryProvider.isLogin()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertTrue(RepositoryProvider.isLogin())
        return RepositoryProvider.getUserId()
    }

    /** The stores follow this test's application and server (RepositoryProvider keeps its first ones). */
    @Before
    fun freshStores() {
        // With the flag cleared, onCreate runs RepositoryProvider's setup again instead of
        // skipping it.
        RepositoryProvider.initialized = false
        app().onCreate()
    }

    // Keeps only the reports the server recorded for this path and returns each report's values
    // map, which holds the fields the worker sent.
    private fun reports(path: String): List<Map<*, *>> =
        server.read { s -> s.reports.filter { it["path"] == path }.map { it["values"] as Map<*, *> } }

    @Test
    fun historyPushSendsReadChapters() {
        val uid = signIn("history@example.com")
        // Records chapter 101002 of book 101 as read for uid. The push worker must send it to the
        // server's history and then leave no pending history ops behind.
        offMain { RepositoryProvider.coreStore.database.bookReadOp(uid, 101, 101002) }
        WorkScheduler.enqueueBookHistoryPush()
        assertEquals(WorkInfo.State.SUCCEEDED, ran("BookHistoryPushWorker"))
        assertEquals(101002, server.read { s -> s.history[uid]?.get(101)?.chapterId })
        assertTrue(offMain { RepositoryProvider.provideBookRepository().getHistoryOps() }.isEmpty())
    }

    @Test
    fun bookClickIsReported() {
        app()
        // No sign-in happens in this test, yet the click report must still carry a non-empty
        // auth_token.
        WorkScheduler.enqueueBookClick(linkedMapOf("book_id" to "101", "pos_id" to "block_1"))
        assertEquals(WorkInfo.State.SUCCEEDED, ran("BookClickWorker"))
        val sent = reports("v1/pr1/click").single()
        assertEquals("101", sent["book_id"])
        assertTrue((sent["auth_token"] as String).isNotEmpty())
    }

    @Test
    fun appIdReportNeedsTheStoredIds() {
        val store = RepositoryProvider.coreStore.keyValueStore
        // Before distinct_id is set, an empty channel makes the worker end FAILED without sending.
        // Once both ids are stored, the second run succeeds and exactly one report is sent.
        store.setString("sensors_channel", "")
        WorkScheduler.enqueueChannelReport()
        assertEquals(WorkInfo.State.FAILED, ran("BindAppIdWorker"))
        assertTrue(reports("v1/report.app_id").isEmpty())

        store.setString("distinct_id", "device-1")
        store.setString("sensors_channel", "store")
        WorkScheduler.enqueueChannelReport()
        assertEquals(WorkInfo.State.SUCCEEDED, ran("BindAppIdWorker"))
        assertEquals(1, reports("v1/report.app_id").size)
    }

    @Test
    fun userInfoSyncTheServerRefusesEndsFailed() {
        signIn("expired@example.com")
        // Clearing the sessions affects only the server, so the client still counts as signed in
        // and sends a request the server refuses.
        server.read { s -> s.sessions.clear() }
        WorkScheduler.enqueueUserInfoSync(true)
        assertEquals(WorkInfo.State.FAILED, ran("UserInfoSyncWorker"))
    }

    @Test
    fun shelfPushTheServerRefusesEndsFailed() {
        val uid = signIn("refused@example.com")
        offMain { RepositoryProvider.coreStore.database.addShelfOp(uid, 201, 0) }
        server.read { s -> s.sessions.clear() }
        // The shelf workers are enqueued by name under REPLACE, so any earlier request with that
        // name gives way to this one and ran watches the new one.
        WorkScheduler.mWorkManager.beginUniqueWork("BookShelfOldPushWorker", ExistingWorkPolicy.REPLACE,
            WorkScheduler.createWorkRequest("BookShelfOldPushWorker", null)).enqueue()
        assertEquals(WorkInfo.State.FAILED, ran("BookShelfOldPushWorker"))
    }

    @Test
    fun shelfPullTheServerRefusesEndsFailed() {
        signIn("pull@example.com")
        server.read { s -> s.sessions.clear() }
        WorkScheduler.mWorkManager.beginUniqueWork("BookshelfPullWorker", ExistingWorkPolicy.REPLACE,
            WorkScheduler.createWorkRequest("BookshelfPullWorker", null)).enqueue()
        assertEquals(WorkInfo.State.FAILED, ran("BookshelfPullWorker"))
    }
}
