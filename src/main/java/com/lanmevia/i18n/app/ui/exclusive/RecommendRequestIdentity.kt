package com.lanmevia.i18n.app.ui.exclusive

import model.RecommendPage

internal object RecommendRequestIdentity : (RecommendPage) -> RecommendPage {
    override fun invoke(it: RecommendPage): RecommendPage = it
}
