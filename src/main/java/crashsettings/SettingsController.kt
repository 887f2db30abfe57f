package crashsettings

import android.content.Context
import app.util2.TaggedHandler
import async.ResultSource
import java.util.concurrent.atomic.AtomicReference
import parsing.SettingsParser

/**
 * Loads crash-report settings: [parser] reads them, [cache] holds the cache file (its target),
 * [instanceId] identifies this install; [settings] keeps the current ones and [settingsTask] the
 * task waiting for them.
 */
class SettingsController(
    @JvmField val context: Context,
    @JvmField val parser: SettingsParser,
    @JvmField val cache: TaggedHandler,
    @JvmField val instanceId: String
) {
    @JvmField
    val settings = AtomicReference<Settings?>()

    @JvmField
    val settingsTask = AtomicReference(ResultSource())
}
