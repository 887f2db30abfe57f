/*
 * Copies every field of an AppVersionNewModel into a new AppVersionNew without changing any value.
 */
package com.elritix.data

import com.elritix.data.network.model.AppVersionNewModel
import app.model.AppVersionNew

internal object SystemDataRepositoryCheckUpdateNew1 : (AppVersionNewModel) -> AppVersionNew {

    override fun invoke(it: AppVersionNewModel): AppVersionNew {
        val content = it.content
        val updateVersion = it.updateVersion
        val version = it.version
        val downloadUrl = it.downloadUrl
        val forcedUpdate = it.forcedUpdate
        val siteName = it.siteName
        val title = it.title
        val versionCode = it.versionCode
        val abTest = it.abTest
        // The constructor takes downloadUrl, forcedUpdate, siteName and title before updateVersion
        // and version, so the argument order differs from the read order above.
        return AppVersionNew(content, downloadUrl, forcedUpdate, siteName, title, updateVersion, version, versionCode, abTest)
    }
}
