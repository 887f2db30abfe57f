/*
 * Converts ReadPrefersModel to and from a JSON object with one class_ids array. Reading matches
 * names against a prebuilt options list and skips unknown names. It records in a bit mask whether
 * class_ids was present, then builds the model through Kotlin's default-argument constructor,
 * which is found once by reflection and cached. Writing always emits class_ids.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ReadPrefersModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReadPrefersModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("class_ids")

  private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java,
      emptySet(), "classIds")

  @Volatile
  private var constructorRef: Constructor<ReadPrefersModel>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ReadPrefersModel").append(')') }

  override fun fromJson(reader: JsonReader): ReadPrefersModel {
    var classIds: IntArray? = null
    // Bit 0 set means the default is used for classIds, so -1 and 0xfffffffe gives -2, which
    // clears only that bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          classIds = intArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classIds",
              "class_ids", reader)

          // class_ids was read, so its default value is not used
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor is looked up on the first read and kept in the volatile field for later
    // calls.
    val localConstructor: Constructor<ReadPrefersModel> = this.constructorRef ?:
        ReadPrefersModel::class.java.getDeclaredConstructor(IntArray::class.java, Int::class.java,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // If class_ids was absent, classIds is null but the mask bit stays set, so the empty default
    // array is used instead.
    return localConstructor.newInstance(
        classIds,
        mask0,

        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ReadPrefersModel?) {
    requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("class_ids")
    intArrayAdapter.toJson(writer, value.classIds)
    writer.endObject()
  }
}
