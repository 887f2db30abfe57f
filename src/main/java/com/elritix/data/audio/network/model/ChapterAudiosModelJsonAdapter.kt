/*
 * Reads and writes ChapterAudiosModel as a JSON object whose chapter key holds an integer array. A
 * list adapter built for List<Int> parses that array. Because chapters has a default, fromJson
 * tracks in bit 0 of a mask whether chapter was seen. If it was, fromJson calls the direct
 * constructor; if not, it calls the cached synthetic constructor, which substitutes the default
 * empty list.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class ChapterAudiosModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterAudiosModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("chapter")

    /**
     * Uses the boxed Int type because the element type of a parameterized List must be an object
     * type.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "chapters")

    /**
     * Filled on the first fromJson call that lacks chapter and reused by later calls.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterAudiosModel>? = null

    override fun fromJson(reader: JsonReader): ChapterAudiosModel {
        var chapter: List<Int>? = null
        reader.beginObject()
        // Starts with every bit set; reading chapter clears bit 0 and gives -2.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for chapter throws instead of falling back to the empty default.
                    chapter = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "chapters", "chapter", reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"chapter":[3,4]} leaves the mask at -2, so chapters is [3,4]. {"other":1}
        // keeps the mask at -1, so the defaults constructor gets a null list with bit 0 set and
        // builds an empty list.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ChapterAudiosModel(
                chapters = chapter!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ChapterAudiosModel> = this.constructorRef
                ?: (ChapterAudiosModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it })
            // The arguments follow the looked-up signature: the list (null when unread), the mask,
            // and a null marker.
            localConstructor.newInstance(
                chapter,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ChapterAudiosModel?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("chapter")
        // Always writes chapter; an empty list becomes [].
        listOfIntAdapter.toJson(writer, value.chapters)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ChapterAudiosModel").append(')')
    }
}
