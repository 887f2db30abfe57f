package com.elritix.data

import com.elritix.data.network.model.ShareTokenInfoModel
import app.model.ShareTokenInfo

internal object SystemDataRepositoryGetShareTokenInfo1 : (ShareTokenInfoModel) -> ShareTokenInfo {

    override fun invoke(it: ShareTokenInfoModel): ShareTokenInfo {
        // The token and the url it stands for are carried over.
        return ShareTokenInfo(it.token, it.url)
    }
}
