/*
 * Reads and writes ChapterAudioInfoModel as a JSON object with one required key, audio_detail. Its
 * value goes through the Moshi adapter for AudioInfoDetailModel. The property has no default, so
 * there is no bit mask or reflective constructor; a missing key and a null value both throw.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChapterAudioInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterAudioInfoModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("audio_detail")

    private val audioInfoDetailModelAdapter: JsonAdapter<AudioInfoDetailModel> =
        moshi.adapter(AudioInfoDetailModel::class.java, emptySet(), "audioDetail")

    override fun fromJson(reader: JsonReader): ChapterAudioInfoModel {
        reader.beginObject()
        var audioDetail: AudioInfoDetailModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated audio_detail key overwrites the earlier value; a null value throws
                // here and is never stored.
                0 -> audioDetail = audioInfoDetailModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "audioDetail", "audio_detail", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // audioDetail is still null here only when the key never appeared, so {} throws
        // missingProperty.
        return ChapterAudioInfoModel(
            audioDetail = audioDetail ?: throw Util.missingProperty(
                "audioDetail", "audio_detail", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: ChapterAudioInfoModel?) {
        // A null model is rejected; wrapping the adapter with nullSafe() writes JSON null instead.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("audio_detail")
        audioInfoDetailModelAdapter.toJson(writer, value.audioDetail)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ChapterAudioInfoModel").append(')')
    }
}
