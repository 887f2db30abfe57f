/*
 * Maps each SelectedModel to a SelectedItem using DataMapper.toSelected, keeping list order; an
 * empty input gives an empty list.
 */
package com.elritix.data

import com.elritix.data.network.model.SelectedModel

import app.model.SelectedItem
import app.network.mapper.DataMapper

internal object SelectedListMapper : (List<SelectedModel>) -> List<SelectedItem> {

    override fun invoke(it: List<SelectedModel>): List<SelectedItem> = it.map { item ->
        DataMapper.toSelected(item)
    }
}
