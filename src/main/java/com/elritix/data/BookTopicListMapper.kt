/*
 * Maps each book topic network model to a domain topic item in the same order; an empty input list
 * gives an empty result.
 */
package com.elritix.data

import com.elritix.data.network.model.BookTopicModel
import app.core.data.mapper.DomainMappers
import app.core.domain.model.TopicItem
import io.reactivex.functions.Function

object BookTopicListMapper : Function<List<BookTopicModel>, List<TopicItem>> {
    override fun apply(list: List<BookTopicModel>): List<TopicItem> {
        return list.map { DomainMappers.toTopicItem(it) }
    }
}
