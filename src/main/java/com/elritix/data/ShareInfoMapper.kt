/*
 * Copies the title, description, image URL and link of a ShareInfoModel one to one into the domain
 * ShareInfo.
 */
package com.elritix.data

import model.ShareInfo
import com.elritix.data.network.model.ShareInfoModel

object ShareInfoMapper :
    (ShareInfoModel) -> ShareInfo {
    override fun invoke(it: ShareInfoModel): ShareInfo {
        return ShareInfo(
            it.title,
            it.description,
            it.imageUrl,
            it.link
        )
    }
}
