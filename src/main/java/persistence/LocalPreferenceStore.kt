package persistence

/** The local side of the preference store: the cache the preference settings are kept in. */
interface LocalPreferenceStore {
    val cache: Any?
}
