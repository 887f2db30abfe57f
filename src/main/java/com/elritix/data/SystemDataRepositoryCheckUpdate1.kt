/*
 * Returns a freshly built default AppVersionInfo for any AppVersionModel; no field of the input is
 * read.
 */
package com.elritix.data

import com.elritix.data.network.model.AppVersionModel
import app.model.AppVersionInfo

internal object SystemDataRepositoryCheckUpdate1 : (AppVersionModel) -> AppVersionInfo {

    override fun invoke(it: AppVersionModel): AppVersionInfo {
        return AppVersionInfo()
    }
}
