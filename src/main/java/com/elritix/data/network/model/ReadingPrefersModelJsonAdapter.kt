/*
 * Converts ReadingPrefersModel to and from a JSON object with the single key list, handing the
 * array to an adapter Moshi builds for List<PreferModel>.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReadingPrefersModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReadingPrefersModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("list")

    /**
     * Built from a parameterized type so Moshi knows the element type, which List::class.java
     * alone would lose to erasure.
     */
    private val listOfPreferModelAdapter: JsonAdapter<List<PreferModel>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            PreferModel::class.java
        ), emptySet(), "list"
    )

    override fun toString(): String {
        return StringBuilder(41).append("GeneratedJsonAdapter(").append("ReadingPrefersModel")
            .append(')').toString()
    }

    override fun fromJson(reader: JsonReader): ReadingPrefersModel {
        var list: List<PreferModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null list throws, while a missing list key yields an empty list, so {}
                // gives ReadingPrefersModel(emptyList()).
                0 -> list = listOfPreferModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("list", "list", reader)
                -1 -> {
                    // Unknown keys are skipped name first, then value, since selectName leaves an
                    // unmatched name unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReadingPrefersModel(
            list = list ?: emptyList()
        )
    }

    /**
     * A null value throws rather than writing JSON null; callers needing that must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ReadingPrefersModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfPreferModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
