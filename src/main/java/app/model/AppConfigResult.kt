/*
 * The app config reply, which nests its personalized settings in ConfigWrapper.
 */
package app.model

data class AppConfigResult(
    @JvmField val config: ConfigWrapper
)
