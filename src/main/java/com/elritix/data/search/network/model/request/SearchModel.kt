package com.elritix.data.search.network.model.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Body of a book search (v1/search.multi): the page, the name searched for, and the filters - the
 * reading section (and the sections to search in), category, serial status, finished or not,
 * word-count range, tag, price type - and the order of the results. A null filter is left out.
 */
@JsonClass(generateAdapter = true)
data class SearchModel(
    @Json(name = "page") val pageNumber: Int = 0,
    @Json(name = "keyword") val name: String = "",
    @Json(name = "section") val section: String? = null,
    @Json(name = "category_id") val categoryId: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "book_status") val bookStatus: String? = null,
    @Json(name = "words_range_begin") val wordsRangeBegin: Int? = null,
    @Json(name = "words_range_end") val wordsRangeEnd: Int? = null,
    @Json(name = "tag_id") val tagId: String? = null,
    @Json(name = "sort_type") val sortType: String? = null,
    @Json(name = "section_filter") val sectionFilter: IntArray = IntArray(0),
    @Json(name = "price_type") val priceType: Int? = null
)

class SearchModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<SearchModel>(moshi, SearchModel::class.java)
