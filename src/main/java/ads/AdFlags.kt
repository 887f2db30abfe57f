package ads

import android.content.Context

/**
 * Feature flags of the ad code with their default values (no flag server is reached here).
 */
class AdFlags<T>(val name: String, val defaultValue: T) {
    companion object {
        /** Open ad clicks in a new task and opt out of Custom Tabs. */
        @JvmField
        val CUSTOM_TABS_OPT_OUT = AdFlags("gads:custom_tabs:opt_out", false)

        /** Open ad clicks as Custom Tabs. */
        @JvmField
        val CUSTOM_TABS = AdFlags("gads:custom_tabs:enabled", false)

        /** Loads the flag values; with no flag server, the defaults stay. */
        @JvmStatic
        fun initialize(context: Context?) {
        }
    }
}
