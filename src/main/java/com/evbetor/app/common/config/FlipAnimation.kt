package com.evbetor.app.common.config

import com.evbetor.app.data.Preferences

/**
 * How the reader turns a page. [desc] is the name the settings screen shows. The choice is kept
 * in the global preferences by its ordinal, so the order of the constants must not change.
 */
enum class FlipAnimation(val desc: String) {
    OVERLAY("Overlay"),
    TRANSLATION("Slide"),
    TRANSLATION_VERTICAL("Vertical scroll");

    companion object {
        private const val KEY = "flip_animation"

        /** The stored choice; overlay when none is stored. */
        @JvmStatic
        fun current(): FlipAnimation =
            values().getOrElse(Preferences.mPreferences.getInt(KEY, 0)) { OVERLAY }

        @JvmStatic
        fun save(animation: FlipAnimation) {
            Preferences.mPreferences.edit().putInt(KEY, animation.ordinal).apply()
        }
    }
}
