package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/** Reply of v1/chapter.download_batch_list: the book's download options in "list". */
@JsonClass(generateAdapter = true)
data class ChapterDownloadListModel(
    @Json(name = "list") val list: DownloadOptionsModel = DownloadOptionsModel()
)

/** The download options of a book and the reader's special balance for it. */
@JsonClass(generateAdapter = true)
data class DownloadOptionsModel(
    @Json(name = "items") val items: List<DownloadChapterItemModel> = emptyList(),
    @Json(name = "special_balance") val specialBalance: Int = 0
)

/**
 * One download option: [count] chapters (-1 all the rest) from [chapterId], [chapterCount] of them
 * in the book's numbering, their price and what they cost the reader after the discount, and how
 * many of them are still locked.
 */
@JsonClass(generateAdapter = true)
data class DownloadChapterItemModel(
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "count") val count: Int = 0,
    @Json(name = "chapter_count") val chapterCount: Int = 0,
    @Json(name = "price") val price: Int = 0,
    @Json(name = "coins") val coins: Int = 0,
    @Json(name = "discount") val discount: Int = 0,
    @Json(name = "discount_text") val discountText: String = "",
    @Json(name = "unlock_num") val unlockNum: Int = 0
)

class ChapterDownloadListModelJsonAdapter(moshi: Moshi) :
    ModelJsonAdapter<ChapterDownloadListModel>(moshi, ChapterDownloadListModel::class.java)

class DownloadOptionsModelJsonAdapter(moshi: Moshi) :
    ModelJsonAdapter<DownloadOptionsModel>(moshi, DownloadOptionsModel::class.java)

class DownloadChapterItemModelJsonAdapter(moshi: Moshi) :
    ModelJsonAdapter<DownloadChapterItemModel>(moshi, DownloadChapterItemModel::class.java)
