/*
 * Holds one book entry decoded from a JSON object, mapping each snake_case key to a property
 * through @Json. Every property has a default, so a key absent from the JSON leaves 0, an empty
 * string or a null cover.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.data.network.model.ImageModel

/**
 * The generated-adapter flag makes Moshi use AudioOtherBookModelJsonAdapter for this class; cover
 * is the only nullable property.
 */
@JsonClass(generateAdapter = true)
data class AudioOtherBookModel(
    @Json(name = "book_id")
    val id: Int = 0,
    @Json(name = "section_id")
    val sectionId: Int = 0,
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "book_name")
    val name: String = "",
    @Json(name = "book_tags")
    val tags: String = "",
    @Json(name = "book_status")
    val status: Int = 0,
    @Json(name = "class_name")
    val className: String = "",
    @Json(name = "subclass_name")
    val subclassName: String = "",
    @Json(name = "book_cover")
    val cover: ImageModel? = null,
    @Json(name = "book_score")
    val score: Float = 0f,
    @Json(name = "book_addon_icon")
    val bookTag: String = "",
    @Json(name = "vip_book_label")
    val vipBookLabel: Int = 0,
    @Json(name = "total_pv")
    val totalPv: String = "",
    @Json(name = "book_words")
    val bookWords: Int = 0,
    @Json(name = "volume_number")
    val volumeNumber: Int = 0,
    @Json(name = "book_inner_level")
    val bookInnerLevel: Int = 0
)
