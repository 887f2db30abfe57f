package com.evbetor.app.view

import ads.AdConfig
import app.model.Recommend
import com.elritix.domain.model.DialogRecommend
import entity.DialogRecommendBanner

/** The banner image of a result dialog. */
val DialogRecommendBanner.imageUrl: String
    get() = image

/** The link a result dialog's banner opens. */
val DialogRecommendBanner.url: String
    get() = link

/**
 * The recommended book group of a result dialog as the dialog's book grid reads it; its id is the
 * one the dialog tracks ([DialogRecommend.id]).
 */
val DialogRecommend.recommends: Recommend?
    get() = recommend?.let {
        Recommend(id = id, name = it.name, title = it.title, type = it.type, books = it.books)
    }

/** The text of the check-in dialog's ad button: the ad placement's description. */
val AdConfig.buttonText: String
    get() = desc
