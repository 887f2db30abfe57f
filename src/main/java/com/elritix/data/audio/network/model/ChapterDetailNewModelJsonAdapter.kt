/*
 * Converts between JSON objects and ChapterDetailNewModel with Moshi, handing the nested chapter,
 * balance and hint objects to adapters for their own types. Reading stores each known key in a
 * local and clears a mask bit for each optional key. When the object ends, a missing chapter is an
 * error, and the mask decides whether the plain constructor or a cached reflective one that fills
 * defaults builds the result. Writing emits all eight keys, including this_subscribe and
 * subscribe_price, which come from the properties actual and realUnlockPrice.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [ChapterDetailNewModel].
 */
class ChapterDetailNewModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterDetailNewModel>() {
    /**
     * Indexes 0 to 7 of these names drive the when branches and, except for chapter, the mask bits
     * 0x1 to 0x80.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "success", "code", "desc", "chapter", "balance", "this_subscribe", "subscribe_price", "hint"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "success")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "desc")
    /**
     * This adapter is non-nullable, so a JSON null chapter fails at read time with unexpectedNull,
     * while an absent chapter fails later with missingProperty.
     */
    private val chapterDetailModelAdapter: JsonAdapter<ChapterDetailModel> =
        moshi.adapter(ChapterDetailModel::class.java, emptySet(), "chapter")
    private val nullableBalanceModelAdapter: JsonAdapter<BalanceModel?> =
        moshi.adapter(BalanceModel::class.java, emptySet(), "balance")
    private val nullableChapterUnlockHintModelAdapter: JsonAdapter<ChapterUnlockHintModel?> =
        moshi.adapter(ChapterUnlockHintModel::class.java, emptySet(), "hint")

    /**
     * Cached after the first reflective lookup and shared across calls; volatile makes the stored
     * reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterDetailNewModel>? = null

    override fun fromJson(reader: JsonReader): ChapterDetailNewModel {
        // These starting values are placeholders. When a key is absent, the synthetic constructor
        // replaces them with the model's defaults, so a missing success becomes -1, not 0.
        var success = 0
        var code = 0
        var desc: String? = null
        var chapter: ChapterDetailModel? = null
        var balance: BalanceModel? = null
        var actual = 0
        var realUnlockPrice = 0
        var hint: ChapterUnlockHintModel? = null
        // A bit still set means the property was absent and takes its default value;
        // "chapter" has no default and is not tracked.
        var mask = -1

        reader.beginObject()
        // Unknown keys, which selectName reports as -1, are skipped along with their full value,
        // and a repeated key overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    success = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("success", "success", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    code = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask = mask and 0x4.inv()
                }
                // Clears no bit, so bit 0x8 stays set in every outcome.
                3 -> chapter = chapterDetailModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("chapter", "chapter", reader)
                4 -> {
                    balance = nullableBalanceModelAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    actual = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("actual_", "this_subscribe", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    realUnlockPrice = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("realUnlockPrice", "subscribe_price", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    hint = nullableChapterUnlockHintModelAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Clearing the seven tracked bits from -1 leaves -248, with 0x8 still set, so this path
        // runs only when every optional key appeared. The desc cast holds because its branch
        // rejects null.
        if (mask == -248) {
            return ChapterDetailNewModel(
                success = success,
                code = code,
                desc = desc as String,
                chapter = chapter ?: throw Util.missingProperty("chapter", "chapter", reader),
                balance = balance,
                actual = actual,
                realUnlockPrice = realUnlockPrice,
                hint = hint
            )
        }
        // Some properties were absent: use the synthetic constructor that fills in defaults.
        val constructor = constructorRef ?: ChapterDetailNewModel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java,
            ChapterDetailModel::class.java,
            BalanceModel::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            ChapterUnlockHintModel::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Example: with only hint absent, mask is -248 plus 0x80, which is -120. Hint then takes
        // its default of null while every other value is passed through, and chapter is still
        // checked first.
        return constructor.newInstance(
            success,
            code,
            desc,
            chapter ?: throw Util.missingProperty("chapter", "chapter", reader),
            balance,
            actual,
            realUnlockPrice,
            hint,
            mask,
            null
        )
    }

    /**
     * As in reading, null balance or hint values go through the nullable adapters, and the output
     * uses the JSON key names, not the property names.
     */
    override fun toJson(writer: JsonWriter, value: ChapterDetailNewModel?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("success")
        intAdapter.toJson(writer, value.success)
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("chapter")
        chapterDetailModelAdapter.toJson(writer, value.chapter)
        writer.name("balance")
        nullableBalanceModelAdapter.toJson(writer, value.balance)
        writer.name("this_subscribe")
        intAdapter.toJson(writer, value.actual)
        writer.name("subscribe_price")
        intAdapter.toJson(writer, value.realUnlockPrice)
        writer.name("hint")
        nullableChapterUnlockHintModelAdapter.toJson(writer, value.hint)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChapterDetailNewModel)"
}
