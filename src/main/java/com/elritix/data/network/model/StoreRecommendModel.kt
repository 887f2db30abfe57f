/*
 * Decodes one store recommendation section. Its lists hold books, topics, banners, categories,
 * channels, tags, navigation items, rank titles, user preferences and book lists, beside display
 * text, timing and layout values. Each list defaults to empty on its own, so a payload can fill
 * any subset of them and leave the rest empty. SubRecommendModel nests a list of these sections.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * The type, style, sort and position values come through as sent, with no meaning assigned to them
 * here. The expireTime and startTime fields are Long and read 0 when missing. Because limit also
 * defaults to 0, a limit of 0 can mean that the key was absent.
 */
@JsonClass(generateAdapter = true)
data class StoreRecommendModel(
    @Json(name = "name") val name: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "books") val books: List<BookModel> = emptyList(),
    @Json(name = "topics") val topics: List<StoreTopicModel> = emptyList(),
    @Json(name = "type") val type: Int = 0,
    @Json(name = "expire_time") val expireTime: Long = 0L,
    @Json(name = "limit") val limit: Int = 0,
    @Json(name = "banners") val banners: List<StoreBannerModel> = emptyList(),
    @Json(name = "categories") val categories: List<StoreCategoryModel> = emptyList(),
    @Json(name = "new_categories") val newCategories: List<StoreCategoryNewModel> = emptyList(),
    @Json(name = "sub_title") val subTitle: String = "",
    @Json(name = "more_link") val moreLink: String = "",
    @Json(name = "start_time") val startTime: Long = 0L,
    @Json(name = "style") val style: String = "",
    @Json(name = "channels") val channels: List<StoreChannelModel> = emptyList(),
    @Json(name = "top_tags") val topTags: List<StoreTopTagModel> = emptyList(),
    @Json(name = "navigations") val navigations: List<StoreNavigationItemModel> = emptyList(),
    @Json(name = "desc") val desc: String = "",
    @Json(name = "sort") val sort: Int = 0,
    @Json(name = "position") val position: Int = 0,
    @Json(name = "icon") val icon: String = "",
    @Json(name = "rank_titles") val rankTitles: List<StoreRankTitleModel> = emptyList(),
    @Json(name = "user_prefers") val userPrefers: List<StoreUserPreferModel> = emptyList(),
    @Json(name = "bg_image") val bgImage: String = "",
    @Json(name = "book_lists") val bookLists: List<StoreBookListModel> = emptyList()
)

/**
 * Binds ModelJsonAdapter to StoreRecommendModel; its nested list types are decoded through the
 * same Moshi instance.
 */
class StoreRecommendModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<StoreRecommendModel>(moshi, StoreRecommendModel::class.java)
