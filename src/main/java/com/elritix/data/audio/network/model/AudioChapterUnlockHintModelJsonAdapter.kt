/*
 * Converts AudioChapterUnlockHintModel to and from JSON with Moshi, using the same ten wire names
 * as the model's @Json annotations. fromJson matches each key against options by index and reads
 * it with one of four shared adapters. It then clears that key's bit in a presence mask. After the
 * object closes, the mask picks either the plain constructor or a cached reflective constructor
 * that fills Kotlin defaults for absent keys. toJson writes every property in one fixed order.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class AudioChapterUnlockHintModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioChapterUnlockHintModel>() {
    /**
     * selectName returns indices in this order, so index 0..9 pairs with mask bits 0x1..0x200 in
     * fromJson; a reorder here must be matched in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("discount",
        "discount_relief", "read_tips", "is_new_book", "original_price", "vip_price",
        "dedicated_premium", "price", "buy_vip_tips", "cost_type")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
        emptySet(), "discount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "discountText")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isNewBook")

    /**
     * intAdapter serves all four Int properties (originalPrice, dedicatedPremium, realPrice,
     * type), just as stringAdapter serves all four String ones.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "originalPrice")

    @Volatile
    private var constructorRef: Constructor<AudioChapterUnlockHintModel>? = null

    override fun fromJson(reader: JsonReader): AudioChapterUnlockHintModel {
        // These starting values are placeholders: a key that never appears leaves its bit set, and
        // the default-filling constructor then uses the model's declared default (for example
        // discount 1f, vipPrice "0") in place of them.
        var discount: Float? = 0f
        var discountText: String? = null
        var readTips: String? = null
        var isNewBook: Boolean? = false
        var originalPrice: Int? = 0
        var vipPrice: String? = null
        var dedicatedPremium: Int? = 0
        var realPrice: Int? = 0
        var buyVipTips: String? = null
        var type: Int? = 0
        // -1 has all 32 bits set, meaning every property is still unread.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a non-nullable property throws rather than falling
                    // back to the default; a repeated key simply overwrites the earlier value.
                    discount = floatAdapter.fromJson(reader)
                            ?: throw unexpectedNull("discount", "discount", reader)
                    mask = mask and  0x1.inv()
                }
                1 -> {
                    discountText = stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("discountText",
                                    "discount_relief", reader)
                    mask = mask and  0x2.inv()
                }
                2 -> {
                    readTips = stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("readTips", "read_tips", reader)
                    mask = mask and  0x4.inv()
                }
                3 -> {
                    isNewBook = booleanAdapter.fromJson(reader)
                            ?: throw unexpectedNull("isNewBook", "is_new_book", reader)
                    mask = mask and  0x8.inv()
                }
                4 -> {
                    originalPrice = intAdapter.fromJson(reader)
                            ?: throw unexpectedNull("originalPrice", "original_price", reader)
                    mask = mask and  0x10.inv()
                }
                5 -> {
                    vipPrice = stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("vipPrice", "vip_price", reader)
                    mask = mask and  0x20.inv()
                }
                6 -> {
                    dedicatedPremium = intAdapter.fromJson(reader)
                            ?: throw unexpectedNull("dedicatedPremium", "dedicated_premium",
                                    reader)
                    mask = mask and  0x40.inv()
                }
                7 -> {
                    realPrice = intAdapter.fromJson(reader)
                            ?: throw unexpectedNull("realPrice", "price", reader)
                    mask = mask and  0x80.inv()
                }
                8 -> {
                    buyVipTips = stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("buyVipTips", "buy_vip_tips", reader)
                    mask = mask and  0x100.inv()
                }
                9 -> {
                    type = intAdapter.fromJson(reader)
                            ?: throw unexpectedNull("type", "cost_type", reader)
                    mask = mask and  0x200.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 is -1 with the low ten bits cleared, reached only when all ten keys were
        // read. Example: {"price":5} leaves mask = -1 and 0x80.inv() = 0xffffff7f, so the else
        // branch runs.
        return if (mask == 0xfffffc00.toInt()) {
            AudioChapterUnlockHintModel(
                discount = discount!!,
                discountText = discountText!!,
                readTips = readTips!!,
                isNewBook = isNewBook!!,
                originalPrice = originalPrice!!,
                vipPrice = vipPrice!!,
                dedicatedPremium = dedicatedPremium!!,
                realPrice = realPrice!!,
                buyVipTips = buyVipTips!!,
                type = type!!
            )
        } else {
            // The parameter types are the ten property types, then an Int for the mask, then the
            // marker type, matching the extra constructor Kotlin generates for default arguments;
            // each set mask bit swaps that argument for its default, and the trailing null fills
            // the marker slot.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<AudioChapterUnlockHintModel> =
                this.constructorRef ?: AudioChapterUnlockHintModel::class.java.getDeclaredConstructor(Float::class.javaPrimitiveType, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(discount, discountText, readTips, isNewBook, originalPrice,
                    vipPrice, dedicatedPremium, realPrice, buyVipTips, type, mask, null)
        }
    }

    /**
     * A null model is rejected here, so callers needing null output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: AudioChapterUnlockHintModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Default values are written too, so the output always holds all ten keys in options
        // order.
        writer.beginObject()
        writer.name("discount")
        floatAdapter.toJson(writer, value.discount)
        writer.name("discount_relief")
        stringAdapter.toJson(writer, value.discountText)
        writer.name("read_tips")
        stringAdapter.toJson(writer, value.readTips)
        writer.name("is_new_book")
        booleanAdapter.toJson(writer, value.isNewBook)
        writer.name("original_price")
        intAdapter.toJson(writer, value.originalPrice)
        writer.name("vip_price")
        stringAdapter.toJson(writer, value.vipPrice)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value.dedicatedPremium)
        writer.name("price")
        intAdapter.toJson(writer, value.realPrice)
        writer.name("buy_vip_tips")
        stringAdapter.toJson(writer, value.buyVipTips)
        writer.name("cost_type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * 49 is the exact length of "GeneratedJsonAdapter(AudioChapterUnlockHintModel)".
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("AudioChapterUnlockHintModel").append(')')
    }
}
