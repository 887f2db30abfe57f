/*
 * Converts AudioOtherBookModel to and from JSON objects, matching the sixteen keys of its @Json
 * annotations. fromJson matches each key against a fixed options table, decodes its value with one
 * of four shared delegate adapters, and records in a bit mask which properties were seen. When all
 * sixteen were seen, it calls the primary constructor. Otherwise it invokes the Kotlin defaults
 * constructor, found by reflection and cached, so missing keys take their declared defaults.
 * toJson always writes all sixteen keys in the same order.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.data.network.model.ImageModel
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Uses the Moshi instance only to look up the delegate adapters once, at construction; apart from
 * the cached constructor, the adapter keeps no state between calls.
 */
class AudioOtherBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioOtherBookModel>() {

    /**
     * Key order fixes the indexes that selectName returns: index n is the property whose mask bit
     * n is cleared in fromJson. Inserting or reordering a key means the when branches and mask
     * constants must shift too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "book_id",
            "section_id",
            "user_id",
            "book_name",
            "book_tags",
            "book_status",
            "class_name",
            "subclass_name",
            "book_cover",
            "book_score",
            "book_addon_icon",
            "vip_book_label",
            "total_pv",
            "book_words",
            "volume_number",
            "book_inner_level"
        )

    /**
     * One Int adapter serves all eight Int properties; "id" is just the field name handed to this
     * lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id"
    )

    /**
     * Shared by all six String properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    /**
     * Typed as a nullable ImageModel because cover is the only nullable property.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(
        ImageModel::class.java,
        emptySet(),
        "cover"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.java,
        emptySet(),
        "score"
    )

    @Volatile
    private var constructorRef: Constructor<AudioOtherBookModel>? = null

    /**
     * Reads the whole JSON object at the reader's position and returns a new instance. It throws
     * on a JSON null for any non-nullable property.
     */
    override fun fromJson(
        reader: JsonReader
    ): AudioOtherBookModel {
        var mask = -1 // each set bit marks a property still at its default value
        // Int and Float locals start at 0 rather than null because the reflective call passes them
        // as primitive arguments, and a null there would fail. When the mask bit says to use the
        // default, the passed value is ignored.
        var bookId: Int? = 0
        var sectionId: Int? = 0
        var userId: Int? = 0
        // String locals may stay null, because they reach a constructor only through the defaults
        // path. There, their set mask bit makes Kotlin substitute the declared default.
        var bookName: String? = null
        var bookTags: String? = null
        var bookStatus: Int? = 0
        var className: String? = null
        var subclassName: String? = null
        var bookCover: ImageModel? = null
        var bookScore: Float? = 0f
        var bookTag: String? = null
        var vipBookLabel: Int? = 0
        var totalPv: String? = null
        var bookWords: Int? = 0
        var volumeNumber: Int? = 0
        var bookInnerLevel: Int? = 0
        reader.beginObject()
        // Keys may come in any order. A repeated key is decoded again, and its later value
        // overwrites the earlier one; its mask bit is already cleared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                // A JSON null here throws through Util.unexpectedNull, naming both the Kotlin
                // property and the JSON key; every branch except cover follows the same rule.
                bookId = intAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "id",
                    "book_id",
                    reader
                )
                // Clearing bit 0 marks id as read. Example: an object holding only book_id and
                // book_name clears bits 0 and 3, leaving mask 0xfffffff6, which is not the
                // all-read value, so the defaults path runs.
                mask = mask and 0xfffffffe.toInt()
            }
            1 -> {
                sectionId = intAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "sectionId",
                    "section_id",
                    reader
                )
                mask = mask and 0xfffffffd.toInt()
            }
            2 -> {
                userId = intAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "userId",
                    "user_id",
                    reader
                )
                mask = mask and 0xfffffffb.toInt()
            }
            3 -> {
                bookName = stringAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "name",
                    "book_name",
                    reader
                )
                mask = mask and 0xfffffff7.toInt()
            }
            4 -> {
                bookTags = stringAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "tags",
                    "book_tags",
                    reader
                )
                mask = mask and 0xffffffef.toInt()
            }
            5 -> {
                bookStatus = intAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "status",
                    "book_status",
                    reader
                )
                mask = mask and 0xffffffdf.toInt()
            }
            6 -> {
                className = stringAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "className",
                    "class_name",
                    reader
                )
                mask = mask and 0xffffffbf.toInt()
            }
            7 -> {
                subclassName = stringAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "subclassName",
                    "subclass_name",
                    reader
                )
                mask = mask and 0xffffff7f.toInt()
            }
            8 -> {
                // There is no null check here: whether book_cover is null or absent, cover ends up
                // null.
                bookCover = nullableImageModelAdapter.fromJson(
                    reader
                )
                mask = mask and 0xfffffeff.toInt()
            }
            9 -> {
                bookScore = floatAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "score",
                    "book_score",
                    reader
                )
                mask = mask and 0xfffffdff.toInt()
            }
            10 -> {
                bookTag = stringAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "bookTag",
                    "book_addon_icon",
                    reader
                )
                mask = mask and 0xfffffbff.toInt()
            }
            11 -> {
                vipBookLabel = intAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "vipBookLabel",
                    "vip_book_label",
                    reader
                )
                mask = mask and 0xfffff7ff.toInt()
            }
            12 -> {
                totalPv = stringAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "totalPv",
                    "total_pv",
                    reader
                )
                mask = mask and 0xffffefff.toInt()
            }
            13 -> {
                bookWords = intAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "bookWords",
                    "book_words",
                    reader
                )
                mask = mask and 0xffffdfff.toInt()
            }
            14 -> {
                volumeNumber = intAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "volumeNumber",
                    "volume_number",
                    reader
                )
                mask = mask and 0xffffbfff.toInt()
            }
            15 -> {
                bookInnerLevel = intAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "bookInnerLevel",
                    "book_inner_level",
                    reader
                )
                // Bit 15 is the highest property bit, and bits 16 to 31 are never cleared, so the
                // all-read mask is 0xffff0000.
                mask = mask and 0xffff7fff.toInt()
            }
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                // skipValue must follow skipName so the reader moves past the unread value before
                // the next hasNext.
                reader.skipValue()
            }
        }
        }
        // Once hasNext is false, endObject consumes the closing brace; any key that never appeared
        // still has its bit set.
        reader.endObject()
        // All sixteen properties present: call the primary constructor directly
        return if (mask == 0xffff0000.toInt()) {
            // These casts cannot fail: a bit is cleared only after a non-null value was stored, so
            // every local holds a real value.
            AudioOtherBookModel(
                id = bookId as Int,
                sectionId = sectionId as Int,
                userId = userId as Int,
                name = bookName as String,
                tags = bookTags as String,
                status = bookStatus as Int,
                className = className as String,
                subclassName = subclassName as String,
                cover = bookCover,
                score = bookScore as Float,
                bookTag = bookTag as String,
                vipBookLabel = vipBookLabel as Int,
                totalPv = totalPv as String,
                bookWords = bookWords as Int,
                volumeNumber = volumeNumber as Int,
                bookInnerLevel = bookInnerLevel as Int
            )
        } else {
            // Looks up the synthetic constructor Kotlin emits for default arguments: the sixteen
            // property types, then an Int mask, then the marker type. A race on first use may look
            // it up twice, with the same result.
            val localConstructor = constructorRef ?:
            AudioOtherBookModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                ImageModel::class.java,
                Float::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Passes the locals, the mask and a null marker; for each set bit the constructor
            // ignores the passed value and uses the declared default. Example: with only book_id
            // read, bookName is null but bit 3 is set, so name becomes an empty string.
            localConstructor.newInstance(
                bookId,
                sectionId,
                userId,
                bookName,
                bookTags,
                bookStatus,
                className,
                subclassName,
                bookCover,
                bookScore,
                bookTag,
                vipBookLabel,
                totalPv,
                bookWords,
                volumeNumber,
                bookInnerLevel,
                mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: AudioOtherBookModel?
    ) {
        // A null value is rejected instead of being written as JSON null, so callers that need
        // null must wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, defaults included, under the same keys that fromJson reads.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.id)

        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)

        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)

        writer.name("book_name")
        stringAdapter.toJson(writer, value.name)

        writer.name("book_tags")
        stringAdapter.toJson(writer, value.tags)

        writer.name("book_status")
        intAdapter.toJson(writer, value.status)

        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)

        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)

        writer.name("book_cover")
        // cover goes through the nullable adapter, so a null cover is handed to it rather than
        // skipped.
        nullableImageModelAdapter.toJson(writer, value.cover)

        writer.name("book_score")
        floatAdapter.toJson(writer, value.score)

        writer.name("book_addon_icon")
        stringAdapter.toJson(writer, value.bookTag)

        writer.name("vip_book_label")
        intAdapter.toJson(writer, value.vipBookLabel)

        writer.name("total_pv")
        stringAdapter.toJson(writer, value.totalPv)

        writer.name("book_words")
        intAdapter.toJson(writer, value.bookWords)

        writer.name("volume_number")
        intAdapter.toJson(writer, value.volumeNumber)

        writer.name("book_inner_level")
        intAdapter.toJson(writer, value.bookInnerLevel)

        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, seen when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(AudioOtherBookModel)"
    }
}
