package core

import com.elritix.data.CoreStore
import com.evbetor.app.injection.RepositoryProvider

/**
 * The app's core store and its settings, for code outside the repositories (analytics).
 */
object ChapterApi {

    val coreStore: CoreStore
        get() = RepositoryProvider.coreStore

    /** The language the app runs in, as the settings keep it under system:lang. */
    fun language(): String = coreStore.keyValueStore.getStringOrEmpty("system:lang")
}
