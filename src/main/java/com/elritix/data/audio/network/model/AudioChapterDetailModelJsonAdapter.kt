/*
 * Reads and writes AudioChapterDetailModel as a JSON object through Moshi. fromJson walks the
 * object's keys and passes each value to an Int, String or nested-chapter adapter, clearing one
 * mask bit for every key it sees. Every property of the model has a default, so a fully populated
 * object goes straight to the primary constructor. Any missing key instead routes construction
 * through the reflective defaults constructor, which is cached after its first lookup. toJson
 * writes all ten keys in declaration order.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AudioChapterDetailModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<AudioChapterDetailModel>() {

    /**
     * These positions are the indices selectName returns and the when branch numbers below, so
     * reordering one without the other would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "vip", "prev_chapter", "next_chapter", "content",
        "utime", "chapter_code", "like_num", "user_like",
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * This one adapter serves both prev_chapter and next_chapter; it converts this same model
     * type, so nested neighbour chapters are parsed by the same rules.
     */
    private val nullableAudioChapterDetailModelAdapter: JsonAdapter<AudioChapterDetailModel?> =
        moshi.adapter(AudioChapterDetailModel::class.java, emptySet(), "prevChapter")

    @Volatile
    private var constructorRef: Constructor<AudioChapterDetailModel>? = null

    override fun fromJson(reader: JsonReader): AudioChapterDetailModel {
        // These starting values are placeholders; the mask, not these values, decides whether a
        // property's default is used.
        var id: Int? = 0
        var name: String? = null
        var vip: Int? = 0
        var prevChapter: AudioChapterDetailModel? = null
        var nextChapter: AudioChapterDetailModel? = null
        var content: String? = null
        var hash: Int? = 0
        var chapterCode: Int? = 0
        var likeNum: Int? = 0
        var userLike: Int? = 0
        // Each cleared bit marks a defaulted property that was present in the JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, including the name and the entire value, even if
                    // that value is a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    vip = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vip", "vip", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    // Null is allowed for the neighbours, so there is no unexpectedNull check
                    // here, and the bit is cleared even when the value read is null.
                    prevChapter = nullableAudioChapterDetailModelAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    nextChapter = nullableAudioChapterDetailModelAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    content = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "content", reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    // The error reports both the Kotlin property name (hash) and its JSON key
                    // (utime).
                    hash = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash", "utime", reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    chapterCode = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chapterCode", "chapter_code", reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    likeNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("likeNum", "like_num", reader)
                    mask = mask and 256.inv()
                }

                9 -> {
                    userLike = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userLike", "user_like", reader)
                    mask = mask and 512.inv()
                }
            }
        }
        reader.endObject()

        // -1024 is ~1023, meaning all ten bits from 1 through 512 are cleared, so every key
        // appeared and each local holds a parsed value; name and content are therefore non-null on
        // this path.
        if (mask == -1024) {
            @Suppress("UNCHECKED_CAST")
            return AudioChapterDetailModel(
                id!!,
                name as String,
                vip!!,
                prevChapter,
                nextChapter,
                content as String,
                hash!!,
                chapterCode!!,
                likeNum!!,
                userLike!!,
            )
        } else {
            // At least one key was missing. For example, JSON without "content" leaves bit 5 set,
            // giving a mask of -992; the defaults constructor then uses "" for content and the
            // parsed values for everything else. The lookup asks for the ten properties, an Int
            // mask and the marker type.
            val localConstructor = constructorRef
                ?: AudioChapterDetailModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    AudioChapterDetailModel::class.java,
                    AudioChapterDetailModel::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    constructorRef = it
                }
            // Placeholders for missing keys are passed in but replaced by the defaults the mask
            // selects; the final null fills the marker slot.
            return localConstructor.newInstance(
                id,
                name,
                vip,
                prevChapter,
                nextChapter,
                content,
                hash,
                chapterCode,
                likeNum,
                userLike,
                mask,
                null,
            )
        }
    }

    /**
     * Throws on null instead of writing a JSON null; wrap with nullSafe() wherever null values can
     * occur.
     */
    override fun toJson(writer: JsonWriter, value_: AudioChapterDetailModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("vip")
        intAdapter.toJson(writer, value_.vip)
        writer.name("prev_chapter")
        // Neighbour chapters are written through the same model type's adapter, so a neighbour
        // that carries its own neighbours is written together with them.
        nullableAudioChapterDetailModelAdapter.toJson(writer, value_.prevChapter)
        writer.name("next_chapter")
        nullableAudioChapterDetailModelAdapter.toJson(writer, value_.nextChapter)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("utime")
        intAdapter.toJson(writer, value_.hash)
        writer.name("chapter_code")
        intAdapter.toJson(writer, value_.chapterCode)
        writer.name("like_num")
        intAdapter.toJson(writer, value_.likeNum)
        writer.name("user_like")
        intAdapter.toJson(writer, value_.userLike)
        writer.endObject()
    }

    override fun toString(): String {
        // The result is a fixed label; 45 is the label's length, used as the initial buffer
        // capacity.
        return buildString(45) { append("GeneratedJsonAdapter(AudioChapterDetailModel)") }
    }
}
