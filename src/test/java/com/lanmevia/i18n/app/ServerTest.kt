package com.lanmevia.i18n.app

import org.robolectric.RuntimeEnvironment
import org.junit.AfterClass
import org.junit.BeforeClass
import stubserver.StubServer

/** Base of the tests: the replacement server runs in-process and the app's ApiClient points at it. */
abstract class ServerTest {
    companion object {
        lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StubServer.start()
            server.useAsApiBaseUrl()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
        }
    }

    fun app(): EvbetorApp = RuntimeEnvironment.getApplication() as EvbetorApp
}
