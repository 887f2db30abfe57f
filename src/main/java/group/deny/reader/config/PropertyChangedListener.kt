package group.deny.reader.config

/**
 * Called by OptionConfig's delegated properties when a value really changes: marks the config as
 * changed (flag 0x2, reported as a layout change) so that the next notifyObservers reaches the
 * observers.
 */
class PropertyChangedListener(private val config: OptionConfig) {

    fun onPropertyChanged() {
        config.changeFlags = config.changeFlags or 0x2
    }
}
