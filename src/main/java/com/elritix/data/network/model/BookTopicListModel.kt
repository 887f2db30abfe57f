/*
 * Describes one topic and a page of its books. total is read from its own key and is not computed
 * from the list, so the two need not agree. topic becomes null when the key is absent.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/** One topic's book list (v1/topic.get_book_list): the topic and its books. */
@JsonClass(generateAdapter = true)
data class BookTopicListModel(
    @Json(name = "list") val list: List<TopicBookModel> = emptyList(),
    @Json(name = "total") val total: Int = 0,
    @Json(name = "topic") val topic: BookTopicModel? = null
)

/**
 * Adapter class for BookTopicListModel over ModelJsonAdapter.
 */
class BookTopicListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BookTopicListModel>(moshi, BookTopicListModel::class.java)
