package group.deny.app.reader

import com.elritix.data.CoreStore
import com.elritix.data.SystemDataRepository
import local.PreferenceStore

/*
 * The reader reaches its stored settings through the system repository's core store, under the
 * names the reader code gives them: localSource/local for the store, preferences/settings for its
 * key-value preferences.
 */
val SystemDataRepository.localSource: CoreStore get() = coreStore
val SystemDataRepository.local: CoreStore get() = coreStore
val CoreStore.settings: PreferenceStore get() = preferences

/**
 * Whether the reading-mode guide has been shown before; the first call records now as the time it
 * is shown, so later calls answer true.
 */
fun SystemDataRepository.hasShownReadingModeGuide(now: Long): Boolean {
    val store = coreStore.keyValueStore
    if (store.getLong("reading_mode_guide_shown_time") > 0L) {
        return true
    }
    store.setTime(now, "reading_mode_guide_shown_time")
    return false
}

/** The book's details, as the reader menu names them. */
val app.model.BookDetail.detail: app.model.BookInfo get() = book
