/*
 * Reads and writes AudioRecommendListModel as a JSON object with the keys "list" and "pos_id". The
 * list goes through a Moshi adapter for List<AudioOtherBookModel>, and the number goes through the
 * primitive Int adapter. fromJson records in a bit mask which keys arrived. It then calls either
 * the primary constructor or, when a key was absent, the Kotlin default-argument constructor,
 * which it finds by reflection and caches in constructorRef.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AudioRecommendListModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AudioRecommendListModel>() {

    private val options = JsonReader.Options.of(
        "list",
        "pos_id",
    )

    private val listOfAudioOtherBookModelAdapter = moshi.adapter<List<AudioOtherBookModel>>(
        Types.newParameterizedType(
            List::class.java,
            AudioOtherBookModel::class.java,
        ),
        emptySet(),
        "list",
    )

    private val intAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "posId",
    )

    @Volatile
    private var constructorRef: Constructor<AudioRecommendListModel>? = null

    override fun fromJson(reader: JsonReader): AudioRecommendListModel {
        reader.beginObject()
        // Starts at 0 rather than null so that, if pos_id is absent, newInstance still gets a
        // non-null Integer for the primitive int parameter.
        var posId: Int? = 0
        var list: List<AudioOtherBookModel>? = null
        // Each set bit marks a parameter to default: bit 0 is list and bit 1 is posId. A repeated
        // key overwrites the value and leaves its bit cleared.
        var mask = 0xffff_ffff.toInt()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val v = listOfAudioOtherBookModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("list", "list", reader)
                    list = v
                    mask = mask and 1.inv()
                }
                1 -> {
                    val v = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("posId", "pos_id", reader)
                    posId = v
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits are cleared, so both keys were read. With only pos_id
        // present the mask is 0xfffffffd, and the reflective path runs with bit 0 set.
        if (mask == 0xffff_fffc.toInt()) {
            return AudioRecommendListModel(list = list as List<AudioOtherBookModel>, posId = posId!!)
        } else {
            val localConstructor: Constructor<AudioRecommendListModel> = this.constructorRef
                ?: AudioRecommendListModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                list,
                posId,
                mask,
                null,
            )
        }
    }

    /**
     * Always writes both keys, in this order.
     */
    override fun toJson(writer: JsonWriter, value: AudioRecommendListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfAudioOtherBookModelAdapter.toJson(writer, value.list)
        writer.name("pos_id")
        intAdapter.toJson(writer, value.posId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AudioRecommendListModel)"
}
