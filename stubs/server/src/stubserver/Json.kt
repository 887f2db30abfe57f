package stubserver

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import okio.Buffer

/**
 * JSON in and out as plain maps and lists. Written values: Map (null values left out, so no
 * non-null field of the app's models ever reads a JSON null), List/Array/IntArray, String,
 * Number, Boolean.
 */
object Json {

    fun write(value: Any?): String {
        val buffer = Buffer()
        val writer = JsonWriter.of(buffer)
        writer.serializeNulls = false
        writeValue(writer, value)
        writer.close()
        return buffer.readUtf8()
    }

    private fun writeValue(w: JsonWriter, v: Any?) {
        when (v) {
            null -> w.nullValue()
            is Map<*, *> -> {
                w.beginObject()
                for ((k, x) in v) {
                    if (x == null) continue
                    w.name(k.toString())
                    writeValue(w, x)
                }
                w.endObject()
            }
            is Iterable<*> -> {
                w.beginArray()
                for (x in v) writeValue(w, x)
                w.endArray()
            }
            is Array<*> -> writeValue(w, v.asList())
            is IntArray -> writeValue(w, v.asList())
            is String -> w.value(v)
            is Boolean -> w.value(v)
            is Int, is Long, is Short, is Byte -> w.value((v as Number).toLong())
            is Float -> w.value(v.toString().toDouble())
            is Double -> w.value(v)
            is Number -> w.value(v)
            is Enum<*> -> w.value(v.name)
            else -> w.value(v.toString())
        }
    }

    /** Parses JSON text into maps, lists, strings, booleans, and numbers (Long when whole). */
    fun read(text: String): Any? {
        if (text.isBlank()) return null
        val reader = JsonReader.of(Buffer().writeUtf8(text))
        reader.isLenient = true
        return readValue(reader)
    }

    private fun readValue(r: JsonReader): Any? = when (r.peek()) {
        JsonReader.Token.BEGIN_OBJECT -> {
            val m = LinkedHashMap<String, Any?>()
            r.beginObject()
            while (r.hasNext()) m[r.nextName()] = readValue(r)
            r.endObject()
            m
        }
        JsonReader.Token.BEGIN_ARRAY -> {
            val l = ArrayList<Any?>()
            r.beginArray()
            while (r.hasNext()) l.add(readValue(r))
            r.endArray()
            l
        }
        JsonReader.Token.STRING -> r.nextString()
        JsonReader.Token.NUMBER -> {
            val s = r.nextString()
            s.toLongOrNull() ?: s.toDouble()
        }
        JsonReader.Token.BOOLEAN -> r.nextBoolean()
        JsonReader.Token.NULL -> r.nextNull<Any>()
        else -> throw IllegalStateException("unexpected JSON at ${r.path}")
    }
}

/** A JSON object whose null values are dropped when written. */
fun obj(vararg pairs: Pair<String, Any?>): Map<String, Any?> = linkedMapOf(*pairs)
