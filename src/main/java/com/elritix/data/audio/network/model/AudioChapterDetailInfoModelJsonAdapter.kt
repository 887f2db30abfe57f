/*
 * Converts a chapter-detail response between a JSON object and AudioChapterDetailInfoModel using
 * Moshi. fromJson matches each key against a fixed name table and hands its value to a per-type
 * adapter, which is obtained once from the Moshi instance. It also records in a bit mask which
 * defaulted properties appeared. If every defaulted property appeared, it calls the primary
 * constructor directly; otherwise it calls the Kotlin defaults constructor through reflection,
 * looked up once and then cached. toJson writes all eight keys in a fixed order.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AudioChapterDetailInfoModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<AudioChapterDetailInfoModel>() {

    /**
     * selectName returns the index of the matched key in this table, and the when branches in
     * fromJson depend on these positions, so the order here must match those branch numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "success", "code", "desc", "chapter", "balance",
        "this_subscribe", "subscribe_price", "hint",
    )

    /**
     * One adapter serves all four Int properties.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "success")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")
    private val audioChapterDetailModelAdapter: JsonAdapter<AudioChapterDetailModel> =
        moshi.adapter(AudioChapterDetailModel::class.java, emptySet(), "chapter")
    private val nullableAudioBalanceModelAdapter: JsonAdapter<AudioBalanceModel> =
        moshi.adapter(AudioBalanceModel::class.java, emptySet(), "balance")
    private val nullableAudioChapterUnlockHintModelAdapter: JsonAdapter<AudioChapterUnlockHintModel> =
        moshi.adapter(AudioChapterUnlockHintModel::class.java, emptySet(), "hint")

    @Volatile
    private var constructorRef: Constructor<AudioChapterDetailInfoModel>? = null

    override fun fromJson(reader: JsonReader): AudioChapterDetailInfoModel {
        // These starting values are only placeholders; whether a property was actually read is
        // tracked by mask, not by these locals.
        var success: Int? = 0
        var code: Int? = 0
        var desc: String? = null
        var chapter: AudioChapterDetailModel? = null
        var balance: AudioBalanceModel? = null
        var thisSubscribe: Int? = 0
        var subscribePrice: Int? = 0
        var hint: AudioChapterUnlockHintModel? = null
        // Each cleared bit marks a defaulted property that was present in the JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options; both the unknown name and its whole
            // value are skipped so parsing can continue.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    success = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("success", "success", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    code =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    desc =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask = mask and 4.inv()
                }

                // chapter clears no mask bit; if the key is absent, chapter stays null and is
                // rejected after the loop with missingProperty.
                3 -> {
                    chapter = audioChapterDetailModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chapter", "chapter", reader)
                }

                4 -> {
                    // An explicit JSON null is stored as-is for balance, and the key still counts
                    // as present.
                    balance = nullableAudioBalanceModelAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    thisSubscribe = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("actual_", "this_subscribe", reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    subscribePrice = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("realUnlockPrice", "subscribe_price", reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    hint = nullableAudioChapterUnlockHintModelAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
            }
        }
        reader.endObject()

        // -248 is ~247, meaning bits 1+2+4+16+32+64+128 are all cleared, so every defaulted key
        // was present. In that case the plain constructor can be called, and desc is known to hold
        // a parsed non-null value.
        if (mask == -248) {
            @Suppress("UNCHECKED_CAST")
            return AudioChapterDetailInfoModel(
                success!!,
                code!!,
                desc as String,
                chapter ?: throw Util.missingProperty("chapter", "chapter", reader),
                balance,
                thisSubscribe!!,
                subscribePrice!!,
                hint,
            )
        } else {
            // At least one defaulted key was missing. For example, without "hint", bit 7 stays set
            // and mask is -120; the defaults constructor then substitutes the class's own default
            // for each parameter whose bit is set. The lookup asks for the eight properties plus
            // an Int mask and the marker type.
            val localConstructor = constructorRef
                ?: AudioChapterDetailInfoModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    AudioChapterDetailModel::class.java,
                    AudioBalanceModel::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    AudioChapterUnlockHintModel::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    constructorRef = it
                }
            // The trailing null fills the marker parameter; chapter is checked here as well
            // because it has no mask bit.
            return localConstructor.newInstance(
                success,
                code,
                desc,
                chapter ?: throw Util.missingProperty("chapter", "chapter", reader),
                balance,
                thisSubscribe,
                subscribePrice,
                hint,
                mask,
                null,
            )
        }
    }

    /**
     * Null is rejected rather than written, so callers that need null output must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AudioChapterDetailInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        intAdapter.toJson(writer, value_.success)
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("chapter")
        audioChapterDetailModelAdapter.toJson(writer, value_.chapter)
        writer.name("balance")
        nullableAudioBalanceModelAdapter.toJson(writer, value_.balance)
        writer.name("this_subscribe")
        // The properties actual and realUnlockPrice are written under the keys this_subscribe and
        // subscribe_price, the same keys fromJson reads them from.
        intAdapter.toJson(writer, value_.actual)
        writer.name("subscribe_price")
        intAdapter.toJson(writer, value_.realUnlockPrice)
        writer.name("hint")
        nullableAudioChapterUnlockHintModelAdapter.toJson(writer, value_.hint)
        writer.endObject()
    }

    override fun toString(): String {
        // The result is a fixed label; 49 is the label's length, used as the initial buffer
        // capacity.
        return buildString(49) { append("GeneratedJsonAdapter(AudioChapterDetailInfoModel)") }
    }
}
