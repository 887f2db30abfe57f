package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * A book on the cloud shelf (items of v1/bookshelf.pull and the v1/bookshelf.sync reply): the
 * book, its folder ([parentTid]) and its place in the shelf order.
 */
@JsonClass(generateAdapter = true)
data class BookShelfEntryModel(
    @Json(name = "tid") val tid: String = "",
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "chapter_count") val chapterCount: Int = 0,
    @Json(name = "last_chapter_id") val lastChapterId: Int = 0,
    @Json(name = "last_chapter_title") val lastChapterTitle: String = "",
    @Json(name = "subclass_name") val subclassName: String = "",
    @Json(name = "cover") val cover: ImageModel? = null,
    @Json(name = "badge_text") val badgeText: String = "",
    @Json(name = "total_pv") val totalPv: String = "",
    @Json(name = "top") val top: Int = 0,
    @Json(name = "order") val order: Float = 0f,
    @Json(name = "order_file") val orderFile: Float = 0f,
    @Json(name = "parent_tid") val parentTid: String = "",
    @Json(name = "updated") val updated: Int = 0,
    @Json(name = "create_time") val createTime: Long = 0L,
    @Json(name = "update_time") val updateTime: Long = 0L
)

/** A folder of the cloud shelf. */
@JsonClass(generateAdapter = true)
data class BookShelfFolderModel(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "order") val order: Float = 0f
)

/**
 * Reply of v1/bookshelf.pull: the whole cloud shelf; [isMigration] while the device has not yet
 * uploaded its own shelf to it.
 */
@JsonClass(generateAdapter = true)
data class BookShelfCloudModel(
    @Json(name = "list") val list: List<BookShelfEntryModel> = emptyList(),
    @Json(name = "is_migration") val isMigration: Boolean = false,
    @Json(name = "folders") val folders: List<BookShelfFolderModel> = emptyList(),
    @Json(name = "time") val time: Long = 0L
)

class BookShelfEntryModelJsonAdapter(moshi: Moshi) :
    ModelJsonAdapter<BookShelfEntryModel>(moshi, BookShelfEntryModel::class.java)

class BookShelfFolderModelJsonAdapter(moshi: Moshi) :
    ModelJsonAdapter<BookShelfFolderModel>(moshi, BookShelfFolderModel::class.java)

class BookShelfCloudModelJsonAdapter(moshi: Moshi) :
    ModelJsonAdapter<BookShelfCloudModel>(moshi, BookShelfCloudModel::class.java)
