package app.tracking

import java.util.concurrent.atomic.AtomicBoolean

/** Whether UI indexing is on, as the server last answered. */
object IndexingSettings {
    @JvmField
    val appIndexingEnabled = AtomicBoolean(false)
}
