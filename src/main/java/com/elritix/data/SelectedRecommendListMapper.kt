/*
 * Converts each SelectedRecommendModel to a SelectedRecommend with DataMapper.toSelectedRecommend,
 * returning a new list in input order, as ChkSelectedRecommendListMapper does.
 */
package com.elritix.data

import com.elritix.data.network.model.SelectedRecommendModel

import app.model.SelectedRecommend
import app.network.mapper.DataMapper

internal object SelectedRecommendListMapper : (List<SelectedRecommendModel>) -> List<SelectedRecommend> {

    override fun invoke(it: List<SelectedRecommendModel>): List<SelectedRecommend> = it.map { item ->
        DataMapper.toSelectedRecommend(item)
    }
}
