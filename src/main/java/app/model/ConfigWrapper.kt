/*
 * Carries the personalized config item inside the app config reply.
 */
package app.model

data class ConfigWrapper(
    @JvmField val personalizedConfig: PersonalizedConfigItem
)
