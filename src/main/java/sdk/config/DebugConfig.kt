package sdk.config

/** Whether the analytics SDK runs in debug mode, where malformed event data throws. */
object DebugConfig {
    @JvmField
    var debug: Boolean = false
}
