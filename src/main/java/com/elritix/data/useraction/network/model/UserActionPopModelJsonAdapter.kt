/*
 * Reads and writes UserActionPopModel as a JSON object with the keys "runtime" and "actions"
 * through Moshi. fromJson matches each key against a fixed options table and clears one bit in a
 * mask per key it finds. If both keys were found, it calls the primary constructor; otherwise it
 * calls a reflective constructor that takes the mask, so the missing properties get their declared
 * defaults. toJson always writes both keys.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class UserActionPopModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserActionPopModel>() {
    /**
     * The reflective constructor is looked up on first need and cached; if two threads race, each
     * does the lookup and the result is the same.
     */
    @Volatile
    private var constructorRef: Constructor<UserActionPopModel>? = null

    /**
     * The index order 0 for "runtime" and 1 for "actions" must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("runtime", "actions")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "runtime")

    private val mutableMapOfStringUserActionPopActionDetailModelAdapter:
            JsonAdapter<Map<String, UserActionPopActionDetailModel>> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            UserActionPopActionDetailModel::class.java), emptySet(), "actions")

    override fun fromJson(reader: JsonReader): UserActionPopModel {
        var runtime: Boolean? = false
        var actions: Map<String, UserActionPopActionDetailModel>? = null
        // Each bit still set marks a property left to its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws instead of falling back to the default.
                    runtime = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("runtime",
                            "runtime", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    actions = mutableMapOfStringUserActionPopActionDetailModelAdapter.fromJson(
                            reader) ?: throw Util.unexpectedNull("actions", "actions", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is all ones except bits 0 and 1, so it holds only when both keys were read; for
        // example, only "runtime" present leaves -2 and falls through.
        if (mask0 == -4) {
            // All properties were present, so the primary constructor can be called directly.
            return UserActionPopModel(runtime as Boolean,
                    actions as MutableMap<String, UserActionPopActionDetailModel>)
        }
        // This constructor takes the two values plus the mask and a marker argument.
        val localConstructor: Constructor<UserActionPopModel> = this.constructorRef
                ?: UserActionPopModel::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                        MutableMap::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Set bits in the mask tell the constructor which arguments to replace with defaults, so
        // the placeholder values passed for absent keys are ignored.
        return localConstructor.newInstance(runtime, actions, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: UserActionPopModel?) {
        // Null can only be written by wrapping this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("runtime")
        booleanAdapter.toJson(writer, value.runtime)
        writer.name("actions")
        mutableMapOfStringUserActionPopActionDetailModelAdapter.toJson(writer, value.actions)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("UserActionPopModel").append(')') }
}
