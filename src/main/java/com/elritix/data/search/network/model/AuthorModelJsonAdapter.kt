/*
 * Reads and writes AuthorModel as JSON with Moshi. fromJson matches each key against a fixed
 * options table by index, and unknown keys are skipped. Each value found is kept and clears its
 * own bit of mask0, while a key that is present with a JSON null throws. When all five fields were
 * read, the constructor is called directly; otherwise mask0 goes to the default-filling
 * constructor, which is found by reflection and cached in constructorRef. toJson writes all five
 * keys in the same order.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthorModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorModel>() {
    /**
     * The order of these names must match the indices in fromJson's when branches.
     */
    private val options: JsonReader.Options =
      JsonReader.Options.of("author_avatar", "author_name", "user_id", "fans_number",
                      "author_home_link")

    /**
     * One adapter is shared by all three String fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
              "authorAvatar")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "userId")

    /**
     * Volatile lets a constructor found on one thread be seen by others; a race at worst looks it
     * up twice.
     */
    @Volatile
    private var constructorRef: Constructor<AuthorModel>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AuthorModel").append(')')
    }

    override fun fromJson(reader: JsonReader): AuthorModel {
        var authorAvatar: String? = null
        var authorName: String? = null
        // These 0 values are placeholders only: while a field's bit stays set, the defaults
        // constructor replaces it.
        var userId: Int? = 0
        var fansNumber: Int? = 0
        var authorHomeLink: String? = null
        // Starts with every bit set; bit 0 stands for authorAvatar through bit 4 for
        // authorHomeLink, and a field that is read clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index into options, or -1 for a key not in the
            // table.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    authorAvatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorAvatar", "author_avatar", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    authorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorName", "author_name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    fansNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fansNumber", "fans_number", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    authorHomeLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorHomeLink", "author_home_link", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // With all five keys read, the low five bits are cleared and -1 becomes 0xffffffe0. If
        // author_name alone is missing, the mask is 0xffffffe2, so the reflective path runs and
        // authorName gets its default of "".
        return if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            AuthorModel(
                authorAvatar = authorAvatar as String,
                authorName = authorName as String,
                userId = userId as Int,
                fansNumber = fansNumber as Int,
                authorHomeLink = authorHomeLink as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AuthorModel> = this.constructorRef ?:
                AuthorModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the looked-up signature: the five fields, then mask0, then null for
            // the marker parameter.
            localConstructor.newInstance(
                authorAvatar,
                authorName,
                userId,
                fansNumber,
                authorHomeLink,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AuthorModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, including those still at their defaults, in the same order as
        // options.
        writer.beginObject()
        writer.name("author_avatar")
        stringAdapter.toJson(writer, value.authorAvatar)
        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("fans_number")
        intAdapter.toJson(writer, value.fansNumber)
        writer.name("author_home_link")
        stringAdapter.toJson(writer, value.authorHomeLink)
        writer.endObject()
    }
}
