/*
 * Parses and writes BalanceModel as a JSON object of seven integer keys, all handled by one shared
 * primitive Int adapter. fromJson clears one bit of the mask for each key it reads. The final mask
 * decides between the primary constructor and the Kotlin default-argument constructor, which is
 * fetched by reflection and cached in constructorRef. Unknown keys are skipped, explicit nulls
 * throw, and toJson writes all seven keys in the same order as options.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BalanceModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BalanceModel>() {

    /**
     * This order fixes the selectName index that each when branch tests: coin is 0 and cash_remain
     * is 6.
     */
    private val options = JsonReader.Options.of(
        "coin",
        "premium",
        "dedicated_premium",
        "gold_total",
        "gold_remain",
        "cash_total",
        "cash_remain",
    )

    /**
     * One adapter serves all seven fields; "coin" is only the name passed to Moshi.
     */
    private val intAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "coin",
    )

    @Volatile
    private var constructorRef: Constructor<BalanceModel>? = null

    override fun fromJson(reader: JsonReader): BalanceModel {
        reader.beginObject()
        // Every field starts as 0 through the chained assignments below, so newInstance never
        // unboxes a null for an absent key.
        var coin: Int? = 0
        // Bits 0 through 6 follow the options order, and each is cleared when its key is read. A
        // repeated key overwrites the earlier value.
        var mask = 0xffff_ffff.toInt()
        var premium: Int? = coin
        var dedicatedPremium: Int? = premium
        var goldTotal: Int? = dedicatedPremium
        var goldRemain: Int? = goldTotal
        var cashTotal: Int? = goldRemain
        var cashRemain: Int? = cashTotal
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A non-numeric value makes intAdapter throw; the bit is cleared only after a
                // value is accepted.
                0 -> {
                    val v = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("coin", "coin", reader)
                    coin = v
                    mask = mask and 1.inv()
                }
                1 -> {
                    val v = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("premium", "premium", reader)
                    premium = v
                    mask = mask and 2.inv()
                }
                2 -> {
                    val v = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dedicatedPremium", "dedicated_premium", reader)
                    dedicatedPremium = v
                    mask = mask and 4.inv()
                }
                3 -> {
                    val v = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("goldTotal", "gold_total", reader)
                    goldTotal = v
                    mask = mask and 8.inv()
                }
                4 -> {
                    val v = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("goldRemain", "gold_remain", reader)
                    goldRemain = v
                    mask = mask and 16.inv()
                }
                5 -> {
                    val v = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cashTotal", "cash_total", reader)
                    cashTotal = v
                    mask = mask and 32.inv()
                }
                6 -> {
                    val v = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cashRemain", "cash_remain", reader)
                    cashRemain = v
                    mask = mask and 64.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has the low seven bits clear, meaning all seven keys arrived, so every !!
        // holds.
        if (mask == 0xffff_ff80.toInt()) {
            return BalanceModel(
                coin = coin!!,
                premium = premium!!,
                dedicatedPremium = dedicatedPremium!!,
                goldTotal = goldTotal!!,
                goldRemain = goldRemain!!,
                cashTotal = cashTotal!!,
                cashRemain = cashRemain!!,
            )
        }
        // Example: JSON with only coin and premium leaves the mask at 0xfffffffc. Bits 2 to 6 stay
        // set, so the reflective constructor is used, and those five parameters get the
        // constructor's defaults instead of the placeholder zeros.
        val localConstructor: Constructor<BalanceModel> = this.constructorRef
            ?: BalanceModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, // coin
                Int::class.javaPrimitiveType, // premium
                Int::class.javaPrimitiveType, // dedicatedPremium
                Int::class.javaPrimitiveType, // goldTotal
                Int::class.javaPrimitiveType, // goldRemain
                Int::class.javaPrimitiveType, // cashTotal
                Int::class.javaPrimitiveType, // cashRemain
                Int::class.javaPrimitiveType, // mask
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The argument order must match the parameter types above, with the mask and then the null
        // marker last.
        return localConstructor.newInstance(
            coin,
            premium,
            dedicatedPremium,
            goldTotal,
            goldRemain,
            cashTotal,
            cashRemain,
            mask,
            null,
        )
    }

    /**
     * Writes every field, including ones the parser would have defaulted, so a round trip always
     * produces all seven keys.
     */
    override fun toJson(writer: JsonWriter, value: BalanceModel?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(BalanceModel)"
}
