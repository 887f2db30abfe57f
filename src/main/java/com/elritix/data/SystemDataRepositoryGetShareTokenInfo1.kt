package com.elritix.data

import com.elritix.data.network.model.ShareTokenInfoModel
import app.model.ShareTokenInfo

internal object SystemDataRepositoryGetShareTokenInfo1 : (ShareTokenInfoModel) -> ShareTokenInfo {

    override fun invoke(it: ShareTokenInfoModel): ShareTokenInfo {
        // Only the token is carried over.
        return ShareTokenInfo(it.token)
    }
}
