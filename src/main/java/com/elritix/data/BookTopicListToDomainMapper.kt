/*
 * Turns a whole book topic list network model into its domain BookTopicList by handing it to the
 * shared DomainMappers conversion.
 */
package com.elritix.data

import com.elritix.data.network.model.BookTopicListModel
import app.core.data.mapper.DomainMappers
import app.core.domain.model.BookTopicList
import io.reactivex.functions.Function

object BookTopicListToDomainMapper : Function<BookTopicListModel, BookTopicList> {
    override fun apply(model: BookTopicListModel): BookTopicList {
        return DomainMappers.toBookTopicList(model)
    }
}
