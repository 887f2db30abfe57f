/*
 * Reads and writes AudioBalanceModel as a JSON object with seven integer fields, sharing one Int
 * adapter for all of them. fromJson records in a bitmask which fields appeared. When all seven
 * appear, it calls the primary constructor directly. Otherwise it calls the Kotlin defaults
 * constructor, found by reflection, which supplies defaults for the absent fields. The reflected
 * constructor is cached after its first lookup, and toJson always writes all seven keys in a fixed
 * order.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [AudioBalanceModel].
 */
class AudioBalanceModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioBalanceModel>() {

    /**
     * selectName returns an index into this list, so the order here must match the when branches
     * and the mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "coin",
        "premium",
        "dedicated_premium",
        "gold_total",
        "gold_remain",
        "cash_total",
        "cash_remain",
    )

    /**
     * This single primitive int adapter decodes and encodes all seven fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "coin",
    )

    /**
     * Volatile so that a constructor cached by one thread is seen by others; a race at worst
     * repeats the reflective lookup.
     */
    @Volatile private var constructorRef: Constructor<AudioBalanceModel>? = null

    override fun fromJson(reader: JsonReader): AudioBalanceModel {
        // The 0 starting values are placeholders; the mask alone decides which parameters the
        // defaults constructor replaces.
        var coin: Int? = 0
        var premium: Int? = 0
        var dedicatedPremium: Int? = 0
        var goldTotal: Int? = 0
        var goldRemain: Int? = 0
        var cashTotal: Int? = 0
        var cashRemain: Int? = 0
        // A set bit means that field was absent; starting at -1 marks all seven absent, and
        // reading the field at options index i clears bit i.
        var constructorMask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    coin = intAdapter.fromJson(reader)
                    // An explicit JSON null is rejected with an error instead of being treated
                    // like a missing field.
                    if (coin == null) {
                        throw Util.unexpectedNull("coin", "coin", reader)
                    }
                    // Clears bit 0, so a mask of -1 becomes -2.
                    constructorMask = constructorMask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    premium = intAdapter.fromJson(reader)
                    if (premium == null) {
                        throw Util.unexpectedNull("premium", "premium", reader)
                    }
                    constructorMask = constructorMask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    dedicatedPremium = intAdapter.fromJson(reader)
                    if (dedicatedPremium == null) {
                        throw Util.unexpectedNull(
                            "dedicatedPremium",
                            "dedicated_premium",
                            reader,
                        )
                    }
                    constructorMask = constructorMask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    goldTotal = intAdapter.fromJson(reader)
                    if (goldTotal == null) {
                        throw Util.unexpectedNull("goldTotal", "gold_total", reader)
                    }
                    constructorMask = constructorMask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    goldRemain = intAdapter.fromJson(reader)
                    if (goldRemain == null) {
                        throw Util.unexpectedNull("goldRemain", "gold_remain", reader)
                    }
                    constructorMask = constructorMask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    cashTotal = intAdapter.fromJson(reader)
                    if (cashTotal == null) {
                        throw Util.unexpectedNull("cashTotal", "cash_total", reader)
                    }
                    constructorMask = constructorMask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    cashRemain = intAdapter.fromJson(reader)
                    if (cashRemain == null) {
                        throw Util.unexpectedNull("cashRemain", "cash_remain", reader)
                    }
                    constructorMask = constructorMask and 0xFFFFFFBF.toInt()
                }
            }
        }
        reader.endObject()

        // Clearing bits 0 through 6 of -1 gives 0xFFFFFF80, which happens only when every field
        // was read; then no defaults are needed.
        val instance: AudioBalanceModel = if (constructorMask == 0xFFFFFF80.toInt()) {
            AudioBalanceModel(
                coin!!,
                premium!!,
                dedicatedPremium!!,
                goldTotal!!,
                goldRemain!!,
                cashTotal!!,
                cashRemain!!,
            )
        } else {
            // The signature is seven int fields, the int mask and the marker type, matching the
            // synthetic constructor Kotlin emits for default parameters.
            val localConstructor = constructorRef ?: (AudioBalanceModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it })
            // For example, JSON with only coin leaves mask -2, so the constructor uses coin and
            // applies defaults for the other six; the trailing null fills the marker slot.
            localConstructor.newInstance(
                coin,
                premium,
                dedicatedPremium,
                goldTotal,
                goldRemain,
                cashTotal,
                cashRemain,
                constructorMask,
                null,
            )
        }
        return instance
    }

    /**
     * Writes every key on each call, in options order, so a field that was missing on input is
     * written with its model value.
     */
    override fun toJson(writer: JsonWriter, value: AudioBalanceModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value.dedicatedPremium)
        writer.name("gold_total")
        intAdapter.toJson(writer, value.goldTotal)
        writer.name("gold_remain")
        intAdapter.toJson(writer, value.goldRemain)
        writer.name("cash_total")
        intAdapter.toJson(writer, value.cashTotal)
        writer.name("cash_remain")
        intAdapter.toJson(writer, value.cashRemain)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length of the returned text.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(AudioBalanceModel)")
    }
}
