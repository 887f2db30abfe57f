package com.lanmevia.i18n.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanmevia.i18n.app.ui.splash.SplashActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit

/**
 * The start command (README): runs the program from its launcher under Robolectric, through the real
 * Application and manifest, beside the replacement server on a localhost port, and shows each screen
 * it reaches as text and as a picture in target/start/. Not a test: surefire runs it only when named.
 */
@RunWith(Launch.ProcessStart::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    companion object {
        lateinit var server: StubServer

        /** Before the app is created: the Application builds its ApiClient from the server's address. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Answers take a network's time, as on a phone (stubs/server/README.md).
            if (System.getProperty("stubserver.delay_ms") == null) System.setProperty("stubserver.delay_ms", "500")
            server = StubServer.start(Integer.getInteger("start.port", 8787))
            server.useAsApiBaseUrl()
            println("Replacement server on ${server.url}")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    /**
     * As Android starts the app's process: the manifest's content providers are created before
     * Application.onCreate (Robolectric does this only when its environment is told to).
     */
    class ProcessStart(test: Class<*>) : RobolectricTestRunner(test) {
        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            val environment = (sandbox as AndroidSandbox).testEnvironment
            environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.java).invoke(environment, true)
            super.beforeTest(sandbox, method, bootstrappedMethod)
        }
    }

    @Test
    fun start() {
        // Android names the app's process after its package (Robolectric leaves the name out from API 28
        // on), and WorkManager starts the work the app queues only in that process.
        RuntimeEnvironment.getApplication().let { it.applicationInfo.processName = it.packageName }
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        show(activity, 1)
        for (step in 2..4) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            val next = shadowOf(activity).nextStartedActivity ?: break
            val target = next.component?.className
                ?: activity.packageManager.resolveActivity(next, 0)?.activityInfo?.name ?: break
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(target) as Class<Activity>
            activity = Robolectric.buildActivity(cls, next).setup().get()
            settle()
            show(activity, step)
            // On a first run the section choice waits for the reader's pick: take the first one.
            activity.findViewById<View>(R.id.section_choice_boy)?.performClick()
        }
    }

    /** The screen's answers come over the network: the main thread runs for a few seconds, as on a phone. */
    private fun settle() = repeat(40) {
        Thread.sleep(100)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    private fun show(activity: Activity, step: Int) {
        val root = activity.window.decorView
        println("== Screen $step: ${activity.javaClass.name}")
        dump(root, "  ")
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start/screen$step.png")
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  picture: ${file.path}")
    }

    private fun dump(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        if (text != null) println("$indent${view.javaClass.simpleName}: $text")
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), indent)
    }
}
