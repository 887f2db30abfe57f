/*
 * Reduces an AppConfigModel to its personalized config: type and value are copied into a
 * PersonalizedConfigItem nested inside ConfigWrapper and AppConfigResult, and nothing else is
 * kept.
 */
package com.elritix.data

import com.elritix.data.network.model.AppConfigModel
import app.model.AppConfigResult
import app.model.ConfigWrapper
import app.model.PersonalizedConfigItem

internal object SystemDataRepositoryFetchAppConfig1 : (AppConfigModel) -> AppConfigResult {

    override fun invoke(it: AppConfigModel): AppConfigResult {
        val config = it.config
        val personalizedConfig = config.personalizedConfig
        val type = personalizedConfig.type
        val value = personalizedConfig.value
        return AppConfigResult(ConfigWrapper(PersonalizedConfigItem(type, value)))
    }
}
