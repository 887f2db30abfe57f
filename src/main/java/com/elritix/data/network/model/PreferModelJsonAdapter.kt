/*
 * Converts PreferModel to and from a JSON object keyed class_id, class_name and is_checked.
 * Reading matches each key by index, passes its value to a shared Int or String adapter, and keeps
 * defaults for absent keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PreferModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PreferModel>() {
    /**
     * Order matters: selectName returns the index in this list, and the when branches in fromJson
     * rely on it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("class_id", "class_name", "is_checked")
    /**
     * One Int adapter serves both class_id and is_checked.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "classId")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "className")

    override fun toString(): String {
        return StringBuilder(33).append("GeneratedJsonAdapter(").append("PreferModel")
            .append(')').toString()
    }

    override fun fromJson(reader: JsonReader): PreferModel {
        var classId: Int? = 0
        var className: String? = null
        var isChecked: Int? = 0

        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for a known key throws, but a missing key keeps the default,
            // so {"class_id":5} yields PreferModel(5, "", 0).
            when (reader.selectName(options)) {
                0 -> classId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classId", "class_id", reader)
                1 -> className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className", "class_name", reader)
                2 -> isChecked = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isChecked", "is_checked", reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name and
                    // then its value must both be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PreferModel(
            classId = classId ?: 0,
            className = className ?: "",
            isChecked = isChecked ?: 0
        )
    }

    /**
     * Always writes all three keys in the same order; a null value throws instead of writing JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value: PreferModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("class_id")
        intAdapter.toJson(writer, value.classId)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("is_checked")
        intAdapter.toJson(writer, value.isChecked)
        writer.endObject()
    }
}
