/*
 * Maps each network banner model to a domain Banner, one for one and in order, as an RxJava
 * Function for use in map.
 */
package com.elritix.data

import app.reader.domain.model.Banner
import com.elritix.data.network.model.BannerModel
import io.reactivex.functions.Function

object BannerConverter : Function<List<BannerModel>, List<Banner>> {

    override fun apply(t: List<BannerModel>): List<Banner> = t.map { model ->
        Banner(model.type, model.cover, model.link, model.title, model.id)
    }
}
