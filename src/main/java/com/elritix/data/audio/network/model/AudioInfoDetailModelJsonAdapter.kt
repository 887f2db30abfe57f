/*
 * Converts AudioInfoDetailModel to and from JSON with Moshi, matching each JSON key to a property
 * through a fixed options table. fromJson accepts keys in any order and records each one it reads
 * by clearing a bit in an int mask. When all twelve keys are present it calls the primary
 * constructor. Otherwise it calls the Kotlin default-argument constructor, found once by
 * reflection and cached in constructorRef, so absent properties take their declared defaults.
 * toJson writes every property back under its key, using per-type adapters resolved once from the
 * given Moshi instance.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.elritix.data.network.model.ImageModel
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class AudioInfoDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<AudioInfoDetailModel>() {

    /**
     * selectName returns the index of the matched key in this list. The order must stay in step
     * with the when branches in fromJson and with the bit each branch clears, where index n clears
     * bit 2^n (index 9 clears 512).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "audio_type",
        "book_cover",
        "book_id",
        "book_name",
        "chapter_id",
        "chapter_title",
        "during",
        "file_path",
        "size",
        "time_points",
        "age_class",
        "subclass_name"
    )

    /**
     * This one primitive-int adapter serves all five Int properties, not only audioType.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "audioType"
    )

    /**
     * This is the only adapter whose result is stored without a null check, because bookCover is
     * the only nullable property.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, kotlin.collections.emptySet(), "bookCover")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "bookName")

    private val intArrayAdapter: JsonAdapter<IntArray> =
        moshi.adapter(IntArray::class.java, kotlin.collections.emptySet(), "timePoints")

    override fun toString(): String = "GeneratedJsonAdapter(AudioInfoDetailModel)"

    /**
     * Reads one JSON object. Unknown keys are skipped, a repeated key keeps its last value, and
     * any key other than book_cover throws if its adapter yields null. Example:
     * {"book_id":7,"book_name":"A"} leaves mask0 = -1 & ~4 & ~8 = -13, so the defaults constructor
     * builds the object with bookId 7, bookName "A" and every other property at its default.
     */
    override fun fromJson(reader: JsonReader): AudioInfoDetailModel {
        // Int locals start at 0, not null, because the reflective call passes them to primitive
        // int parameters, where null would make newInstance fail. For absent keys the 0 is
        // ignored, since that mask bit stays set.
        var audioType: Int? = 0
        var bookCover: ImageModel? = null
        var bookId: Int? = 0
        // Reference locals may stay null when their key is absent; the defaults constructor
        // replaces them because their mask bit is still set.
        var bookName: String? = null
        var chapterId: Int? = 0
        var chapterName: String? = null
        var during: Int? = 0
        var filePath: String? = null
        var size: Int? = 0
        var timePoints: IntArray? = null
        var ageClass: String? = null
        var subclassName: String? = null
        // All bits start set, meaning "use the default". Bit n is cleared when the key at options
        // index n is read. With all twelve keys read, the low twelve bits are zero and the value
        // is -4096, the value tested after the loop.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are consumed together with their values and ignored, so
                    // extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    audioType = intAdapter.fromJson(reader)
                    if (audioType == null) {
                        // A null result is rejected rather than replaced by the default;
                        // Util.unexpectedNull receives both the Kotlin name and the JSON key for
                        // its message.
                        throw Util.unexpectedNull("audioType", "audio_type", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    // An explicit JSON null is accepted here and still clears the bit, giving the
                    // same null as the default would.
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) {
                        throw Util.unexpectedNull("bookId", "book_id", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    bookName = stringAdapter.fromJson(reader)
                    if (bookName == null) {
                        throw Util.unexpectedNull("bookName", "book_name", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    chapterId = intAdapter.fromJson(reader)
                    if (chapterId == null) {
                        throw Util.unexpectedNull("chapterId", "chapter_id", reader)
                    }
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    chapterName = stringAdapter.fromJson(reader)
                    if (chapterName == null) {
                        throw Util.unexpectedNull("chapterName", "chapter_title", reader)
                    }
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    during = intAdapter.fromJson(reader)
                    if (during == null) {
                        throw Util.unexpectedNull("during", "during", reader)
                    }
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    filePath = stringAdapter.fromJson(reader)
                    if (filePath == null) {
                        throw Util.unexpectedNull("filePath", "file_path", reader)
                    }
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    size = intAdapter.fromJson(reader)
                    if (size == null) {
                        throw Util.unexpectedNull("size", "size", reader)
                    }
                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    timePoints = intArrayAdapter.fromJson(reader)
                    if (timePoints == null) {
                        throw Util.unexpectedNull("timePoints", "time_points", reader)
                    }
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    ageClass = stringAdapter.fromJson(reader)
                    if (ageClass == null) {
                        throw Util.unexpectedNull("ageClass", "age_class", reader)
                    }
                    mask0 = mask0 and 1024.inv()
                }

                11 -> {
                    subclassName = stringAdapter.fromJson(reader)
                    if (subclassName == null) {
                        throw Util.unexpectedNull("subclassName", "subclass_name", reader)
                    }
                    mask0 = mask0 and 2048.inv()
                }
            }
        }
        reader.endObject()

        // Every field was present: call the primary constructor directly
        return if (mask0 == -4096) {
            AudioInfoDetailModel(
                audioType!!,
                bookCover,
                bookId!!,
                bookName as String,
                chapterId!!,
                chapterName as String,
                during!!,
                filePath as String,
                size!!,
                timePoints as IntArray,
                ageClass as String,
                subclassName as String
            )
        } else {
            // Some fields were missing: use the synthetic constructor that fills in defaults by mask
            constructorRef?.newInstance(
                audioType,
                bookCover,
                bookId,
                bookName,
                chapterId,
                chapterName,
                during,
                filePath,
                size,
                timePoints,
                ageClass,
                subclassName,
                mask0,
                null
            ) ?: run {
                // The array has fourteen slots: the twelve property types in declaration order,
                // then the int mask and the DefaultConstructorMarker type that Kotlin appends to a
                // defaults constructor. Any type or order change in the data class must be
                // mirrored here.
                val paramTypes = arrayOfNulls<Class<*>?>(14)
                paramTypes[0] = Int::class.javaPrimitiveType
                paramTypes[1] = ImageModel::class.java
                paramTypes[2] = Int::class.javaPrimitiveType
                paramTypes[3] = String::class.java
                paramTypes[4] = Int::class.javaPrimitiveType
                paramTypes[5] = String::class.java
                paramTypes[6] = Int::class.javaPrimitiveType
                paramTypes[7] = String::class.java
                paramTypes[8] = Int::class.javaPrimitiveType
                paramTypes[9] = IntArray::class.java
                paramTypes[10] = String::class.java
                paramTypes[11] = String::class.java
                paramTypes[12] = Int::class.javaPrimitiveType
                paramTypes[13] = Util.DEFAULT_CONSTRUCTOR_MARKER
                // The lookup is cached for later calls. Threads racing on a first call may each
                // look it up, and each stores an equivalent constructor.
                AudioInfoDetailModel::class.java.getDeclaredConstructor(*paramTypes)
                    .also { this.constructorRef = it }
            }!!.newInstance(
                audioType,
                bookCover,
                bookId,
                bookName,
                chapterId,
                chapterName,
                during,
                filePath,
                size,
                timePoints,
                ageClass,
                subclassName,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AudioInfoDetailModel?) {
        // Only non-null values are accepted; a null value throws, so callers writing nullable
        // values need the nullSafe wrapper named in the message.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every property is written on each call, defaults included, in the same key order as
        // options; bookCover goes through the nullable adapter even when null.
        writer.beginObject()
        writer.name("audio_type")
        intAdapter.toJson(writer, value.audioType)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.bookCover)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.chapterName)
        writer.name("during")
        intAdapter.toJson(writer, value.during)
        writer.name("file_path")
        stringAdapter.toJson(writer, value.filePath)
        writer.name("size")
        intAdapter.toJson(writer, value.size)
        writer.name("time_points")
        intArrayAdapter.toJson(writer, value.timePoints)
        writer.name("age_class")
        stringAdapter.toJson(writer, value.ageClass)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)
        writer.endObject()
    }

    /**
     * Volatile, so a constructor stored by one thread is visible to others. It stays null until
     * the first object with a missing key is parsed.
     */
    @Volatile
    private var constructorRef: Constructor<AudioInfoDetailModel>? = null
}
