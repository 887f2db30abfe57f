/*
 * Reads and writes ErrorModel as a JSON object with keys code and desc, using Moshi's Int and
 * String adapters. While reading, a bit mask records which keys appeared. If both appeared, the
 * primary constructor is called. Otherwise a cached reflective constructor receives the mask, so
 * the data class fills in its defaults for the missing fields. Unknown keys are skipped, and an
 * explicit JSON null for either key raises an error.
 */
package com.elritix.common.exception

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ErrorModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ErrorModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "desc")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "desc")

  /**
   * Cached defaults constructor, looked up on the first partial read and reused by later reads on
   * any thread.
   */
  @Volatile
  private var constructorRef: Constructor<ErrorModel>? = null

  override fun fromJson(reader: JsonReader): ErrorModel {
    var code: Int? = 0
    var desc: String? = null
    // Each read key clears one bit: bit 0 for code and bit 1 for desc. All other bits stay set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          desc = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("desc", "desc", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys were read. For example, JSON
    // with only code leaves mask 0xfffffffe, so the reflective path runs and desc takes its
    // default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      val result = ErrorModel(
            code = code as Int,
            desc = desc as String
        )
      return result
    }

    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: ErrorModel::class.java.getDeclaredConstructor(
        Integer.TYPE,
        String::class.java,
        Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    val result = localConstructor.newInstance(
        code,
        desc,
        mask0,
        null
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ErrorModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)
    writer.endObject()
  }

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ErrorModel").append(')') }
}
