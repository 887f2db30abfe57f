/*
 * Runs one of two jobs, chosen by mode. Mode 0 fetches a JSON document from a URL and passes one
 * of its string fields to a waiting thread through a shared ObjectRef, signalling a Condition when
 * it is done. Mode 1 records a share event and opens a share dialog inside the bridge host's
 * fragment. The two public constructors fix the mode and pack each job's arguments into the same
 * five untyped fields.
 */
package app.task2

import androidx.core.os.bundleOf
import app.tracking.AppEvents
import com.lanmevia.i18n.app.ui.common.ExternalWebFragment
import com.lanmevia.i18n.app.ui.share.ShareDialogFragment
import app.jsbridge.WebBridge
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref

internal class WebTask private constructor(private val source: Any?, private val result: Any?, private val key: String?, private val lock: Any?, private val extra: Any?, private val mode: Int) : Runnable {

    constructor(url: URL, result: Ref.ObjectRef<String?>, key: String, lock: ReentrantLock, extra: Condition) : this(url, result, key, lock, extra, 0)

    /**
     * The arguments are packed as result=desc, key=title, lock=imgUrl and extra=link, and run()
     * unpacks them with that same mapping.
     */
    constructor(bridge: WebBridge, title: String, desc: String, imgUrl: String, link: String) : this(bridge, desc, title, imgUrl, link, 1)

    override fun run() {
        when (mode) {
            0 -> {
                val url = source as URL
                val result = result as Ref.ObjectRef<String?>
                val key = key!!
                val lock = lock as ReentrantLock
                val extra = extra as Condition
                val conn = url.openConnection() as HttpURLConnection
                try {
                    val text = conn.inputStream.bufferedReader().readText()
                    conn.inputStream.close()
                    // optString returns its default instead of throwing when the key is absent. On
                    // any exception, result.element keeps whatever value it had before.
                    result.element = JSONObject(text).optString(key)
                } catch (e: Exception) {
                    e.message
                } finally {
                    conn.disconnect()
                    // Wake up the thread waiting for the key lookup
                    lock.withLock {
                        extra.signal()
                    }
                }
            }
            else -> {
                val bridge = source as WebBridge
                val title = key!!
                val des = result as String
                val img = lock as String
                val link = extra as String
                val host = bridge.host!!
                AppEvents.trackShare()
                ShareDialogFragment().also {
                    it.arguments = bundleOf(
                        "title" to title,
                        "des" to des,
                        "img_url" to img,
                        "link" to link
                    )
                }.show((host.extraData as ExternalWebFragment).childFragmentManager, "ShareDialogFragment")
            }
        }
    }

}
