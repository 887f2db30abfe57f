package com.lanmevia.i18n.app

import android.os.Handler
import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import io.reactivex.Scheduler
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.robolectric.RuntimeEnvironment
import com.evbetor.app.injection.RepositoryProvider
import config.AppConfig
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import stubserver.StubServer

/** Base of the tests: the replacement server runs in-process and the app's ApiClient points at it. */
abstract class ServerTest {
    companion object {
        lateinit var server: StubServer

        /**
         * One server for the test classes of a Robolectric sandbox (classes with another graphics mode
         * run in another sandbox, with its own copy of this class and server); tests rely only on what
         * they set up themselves.
         */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            if (!::server.isInitialized) {
                server = StubServer.start()
                server.useAsApiBaseUrl()
            }
        }
    }

    /**
     * The stores are static and built once per process; as a new process would, each test builds them
     * anew for its own application.
     */
    @Before
    fun rebuildStores() {
        server.useAsApiBaseUrl() // the JVM-wide address may name another sandbox's server
        val io = Schedulers.io()
        val run = { task: Runnable ->
            running.incrementAndGet()
            io.scheduleDirect { try { task.run() } finally { running.decrementAndGet() } }
        }
        later = { task -> Handler(Looper.getMainLooper()).post { run(task) } }
        val switchable = Schedulers.from { task -> if (deferNetwork) later(task) else run(task) }
        RxJavaPlugins.setIoSchedulerHandler { switchable }
        RxAndroidPlugins.setMainThreadSchedulerHandler { WhileRunning(it) }
        if (RepositoryProvider.initialized) RepositoryProvider.coreStore.disposables.dispose()
        RepositoryProvider.initialized = false
        RepositoryProvider.init(app(), AppConfig.create(app(), ""))
    }

    /**
     * Screens that ask the server while they attach and listen once their view exists get, on a
     * phone, the answer later. Here the server answers at once, so from now on io work starts
     * only when the main thread is next free, as after a screen's setup (the stores take the io
     * scheduler when built, in [rebuildStores]); so do the databases' queries, which run on the
     * architecture components' disk-io executor. No blocking call on the main thread after it.
     */
    fun networkAfterScreenSetup() {
        deferNetwork = true
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = later(runnable)
            override fun postToMainThread(runnable: Runnable) { Handler(Looper.getMainLooper()).post(runnable) }
            override fun isMainThread() = Looper.getMainLooper().isCurrentThread
        })
    }

    @Volatile
    private var deferNetwork = false

    /** The io work of this test still running, and whether the test has ended. */
    private val running = AtomicInteger()
    @Volatile
    private var ended = false

    /**
     * The main thread's scheduler while this test runs. Work that the test's screens still hand on
     * afterwards (a countdown's ticks) is dropped: the main looper outlives the test, and the next
     * test's set-up runs it before that test's application exists.
     */
    private inner class WhileRunning(private val to: Scheduler) : Scheduler() {
        override fun createWorker(): Worker = object : Worker() {
            val worker = to.createWorker()
            override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable =
                if (ended) Disposables.disposed() else worker.schedule(run, delay, unit)
            override fun dispose() = worker.dispose()
            override fun isDisposed() = worker.isDisposed
        }
    }
    private lateinit var later: (Runnable) -> Unit

    /** The stores' listeners and the scheduler handlers a test set stay with that test. */
    @After
    fun endStores() {
        // Requests still running answer here, in this test (for up to 1 s), not in the next one's set-up.
        for (i in 0 until 50) {
            ShadowLooper.idleMainLooper()
            if (running.get() == 0) break
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
        ended = true
        RepositoryProvider.coreStore.disposables.dispose()
        RepositoryProvider.initialized = false
        deferNetwork = false
        ArchTaskExecutor.getInstance().setDelegate(null)
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    fun app(): EvbetorApp = RuntimeEnvironment.getApplication() as EvbetorApp
}

