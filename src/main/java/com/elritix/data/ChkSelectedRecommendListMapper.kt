/*
 * Converts a list of SelectedRecommendModel into SelectedRecommend items one by one with
 * DataMapper.toSelectedRecommend, preserving order; SelectedRecommendListMapper performs the same
 * conversion.
 */
package com.elritix.data

import com.elritix.data.network.model.SelectedRecommendModel

import app.model.SelectedRecommend
import app.network.mapper.DataMapper

internal object ChkSelectedRecommendListMapper : (List<SelectedRecommendModel>) -> List<SelectedRecommend> {

    override fun invoke(list: List<SelectedRecommendModel>): List<SelectedRecommend> = list.map { item ->
        DataMapper.toSelectedRecommend(item)
    }
}
