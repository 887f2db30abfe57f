package settings

/**
 * Collects settings by name before they are frozen into a read-only map.
 */
class SettingsBuilder {
    val settings: MutableMap<String, Any?> = HashMap()

    fun put(name: String, value: Any?): SettingsBuilder {
        settings[name] = value
        return this
    }
}
