package metadata

/**
 * A map of custom keys; callers lock the object while they read or change [entries].
 */
class KeysMap {
    @JvmField
    val entries: MutableMap<String, String> = HashMap()
}
