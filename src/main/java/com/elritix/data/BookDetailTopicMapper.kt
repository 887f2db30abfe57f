/*
 * Converts a list of book topic network models into domain topic items, one for one, keeping their
 * order, through the shared DomainMappers conversion.
 */
package com.elritix.data

import com.elritix.data.network.model.BookTopicModel
import app.core.data.mapper.DomainMappers
import app.core.domain.model.TopicItem
import io.reactivex.functions.Function

object BookDetailTopicMapper : Function<List<BookTopicModel>, List<TopicItem>> {
    override fun apply(list: List<BookTopicModel>): List<TopicItem> {
        return list.map { DomainMappers.toTopicItem(it) }
    }
}
