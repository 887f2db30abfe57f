/*
 * Converts between JSON objects and ChapterDetailModel with Moshi, mapping snake_case keys such as
 * prev_chapter, utime and chapter_code onto the model's properties. Reading stores each known key
 * in a local and clears one mask bit per key. It then builds the result with the plain constructor
 * or with a cached reflective constructor that fills defaults, depending on whether every key was
 * seen. Writing always emits all eight keys in a fixed order, and the previous and next chapters
 * go through an adapter for this same model type, so chapter chains are handled recursively.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [ChapterDetailModel].
 */
class ChapterDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterDetailModel>() {
    /**
     * The order of these keys fixes the index that selectName returns, and both the when branches
     * and the mask bit positions below depend on that index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "vip", "prev_chapter", "next_chapter", "content", "utime", "chapter_code"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Requested for the model's own type, so prev_chapter and next_chapter recurse through a
     * ChapterDetailModel adapter; a null result is stored rather than rejected.
     */
    private val nullableChapterDetailModelAdapter: JsonAdapter<ChapterDetailModel?> =
        moshi.adapter(ChapterDetailModel::class.java, emptySet(), "prevChapter")

    /**
     * Caches the reflective constructor after the first lookup. The volatile write lets other
     * threads see it, and if two threads race, the duplicate lookup finds an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterDetailModel>? = null

    override fun fromJson(reader: JsonReader): ChapterDetailModel {
        var id = 0
        var name: String? = null
        var vip = 0
        var prevChapter: ChapterDetailModel? = null
        var nextChapter: ChapterDetailModel? = null
        var content: String? = null
        var utime = 0
        var chapterCode = 0
        // A bit still set means the property was absent and takes its default value.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys map to -1 and are skipped along with their whole value; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    vip = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vip", "vip", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    prevChapter = nullableChapterDetailModelAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    nextChapter = nullableChapterDetailModelAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    // The JSON key utime fills the property hash.
                    utime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash", "utime", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    chapterCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterCode", "chapter_code", reader)
                    mask = mask and 0x80.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Clearing all eight bits from -1 leaves -256, so this fast path runs only when every key
        // appeared. The casts of name and content cannot fail, because their branches reject null.
        if (mask == -256) {
            return ChapterDetailModel(
                id = id,
                name = name as String,
                vip = vip,
                prevChapter = prevChapter,
                nextChapter = nextChapter,
                content = content as String,
                hash = utime,
                chapterCode = chapterCode
            )
        }
        // Some properties were absent: use the synthetic constructor that fills in defaults.
        val constructor = constructorRef ?: ChapterDetailModel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            ChapterDetailModel::class.java,
            ChapterDetailModel::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Example: if only content is missing, mask is -256 plus 0x20, which is -224. That set bit
        // tells the synthetic constructor to use content's default, and the trailing null fills
        // the marker parameter.
        return constructor.newInstance(
            id, name, vip, prevChapter, nextChapter, content, utime, chapterCode, mask, null
        )
    }

    /**
     * Keys are written in the same order as options. Null nested chapters go through the nullable
     * adapter, so whether they appear in the output depends on the writer's null settings.
     */
    override fun toJson(writer: JsonWriter, value: ChapterDetailModel?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("vip")
        intAdapter.toJson(writer, value.vip)
        writer.name("prev_chapter")
        nullableChapterDetailModelAdapter.toJson(writer, value.prevChapter)
        writer.name("next_chapter")
        nullableChapterDetailModelAdapter.toJson(writer, value.nextChapter)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("utime")
        intAdapter.toJson(writer, value.hash)
        writer.name("chapter_code")
        intAdapter.toJson(writer, value.chapterCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChapterDetailModel)"
}
