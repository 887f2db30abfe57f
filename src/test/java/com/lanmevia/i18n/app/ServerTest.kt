package com.lanmevia.i18n.app

import org.robolectric.RuntimeEnvironment
import com.evbetor.app.injection.RepositoryProvider
import config.AppConfig
import org.junit.Before
import org.junit.BeforeClass
import stubserver.StubServer

/** Base of the tests: the replacement server runs in-process and the app's ApiClient points at it. */
abstract class ServerTest {
    companion object {
        lateinit var server: StubServer

        /**
         * One server for the whole run, as the app reads its address once per process; each test class
         * shares it, so tests rely only on what they set up themselves.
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
        RepositoryProvider.initialized = false
        RepositoryProvider.init(app(), AppConfig.create(app(), ""))
    }

    fun app(): EvbetorApp = RuntimeEnvironment.getApplication() as EvbetorApp
}
