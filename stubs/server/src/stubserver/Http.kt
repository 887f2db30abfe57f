package stubserver

import com.sun.net.httpserver.HttpExchange
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/**
 * A refusal in the app's error form: HTTP [status] with the body {"code": code, "desc": desc},
 * which the data layer's ExceptionTransform turns into a ResolvedErrorException(code, desc).
 * Codes 5003..5999 tell the app its sign-in expired.
 */
class ApiError(val code: Int, val desc: String, val status: Int = 400) : RuntimeException("$code: $desc")

object Codes {
    const val NOT_SERVED = 404
    const val BAD_REQUEST = 1001
    const val NOT_FOUND = 1004
    const val LOGIN_REQUIRED = 5002
    const val TOKEN_EXPIRED = 5003
    const val WRONG_CODE = 2001
    const val CODE_NOT_SENT = 2002
    const val CODE_EXPIRED = 2003
    const val BAD_EMAIL = 2004
    const val ALREADY_DONE = 3001
    const val NOT_FINISHED = 3002
    const val NO_COIN = 9006
    const val NOT_SUBSCRIBE = 9008
    const val CHAPTER_NONEXISTS = 6003
    const val ORDER_INVALID = 8001
    const val PURCHASE_INVALID = 8002
}

/**
 * One request, with its values looked up in order in the query, the form body, the top level
 * of a JSON body, and the text parts of a multipart body.
 */
class Request(
    val method: String,
    val path: String,
    val headers: Map<String, String>,
    val query: Map<String, List<String>>,
    val form: Map<String, List<String>>,
    val json: Any?,
    val parts: Map<String, String>,
    val rawBody: String
) {
    /** Values the route pattern took from the path, e.g. book_id of v1/chapter/{book_id}/{chapter_id}. */
    val pathParams = HashMap<String, String>()

    /** The signed-in user, set by the server from the Authorization header. */
    var user: User? = null

    /** True when a token came that the server does not know (signed out, or an old run). */
    var staleToken: Boolean = false

    fun values(name: String): List<String> {
        pathParams[name]?.let { return listOf(it) }
        query[name]?.let { return it }
        query["$name[]"]?.let { return it }
        form[name]?.let { return it }
        form["$name[]"]?.let { return it }
        val m = json as? Map<*, *>
        if (m != null && m.containsKey(name)) {
            return when (val v = m[name]) {
                null -> emptyList()
                is List<*> -> v.filterNotNull().map { scalar(it) }
                is Map<*, *> -> listOf(Json.write(v))
                else -> listOf(scalar(v))
            }
        }
        parts[name]?.let { return listOf(it) }
        return emptyList()
    }

    private fun scalar(v: Any): String = when (v) {
        is Double -> if (v == Math.floor(v) && !v.isInfinite()) v.toLong().toString() else v.toString()
        is Map<*, *>, is List<*> -> Json.write(v)
        else -> v.toString()
    }

    fun has(name: String) = values(name).isNotEmpty()

    fun str(name: String): String? = values(name).firstOrNull()

    fun str(name: String, def: String): String = str(name) ?: def

    fun need(name: String): String =
        str(name)?.takeIf { it.isNotEmpty() } ?: throw ApiError(Codes.BAD_REQUEST, "$name is required")

    fun int(name: String): Int? = str(name)?.trim()?.let { it.toIntOrNull() ?: it.toDoubleOrNull()?.toInt() }

    fun int(name: String, def: Int): Int = int(name) ?: def

    fun needInt(name: String): Int = int(name) ?: throw ApiError(Codes.BAD_REQUEST, "$name is required")

    fun ints(name: String): List<Int> =
        values(name).flatMap { v -> v.split(',').mapNotNull { it.trim().toIntOrNull() } }

    /** The JSON body's top-level value under [name], as parsed. */
    fun jsonField(name: String): Any? = (json as? Map<*, *>)?.get(name)

    fun requireUser(): User {
        user?.let { return it }
        if (staleToken) throw ApiError(Codes.TOKEN_EXPIRED, "sign-in expired, please sign in again", 401)
        throw ApiError(Codes.LOGIN_REQUIRED, "please sign in first", 401)
    }

    companion object {
        fun parse(ex: HttpExchange): Request {
            val uri = ex.requestURI
            val path = uri.rawPath.trimStart('/')
            val headers = HashMap<String, String>()
            for ((k, v) in ex.requestHeaders) if (v.isNotEmpty()) headers[k.lowercase()] = v[0]
            val query = decodeForm(uri.rawQuery ?: "")
            val bytes = ex.requestBody.use { input ->
                val out = ByteArrayOutputStream()
                input.copyTo(out)
                out.toByteArray()
            }
            val body = String(bytes, StandardCharsets.UTF_8)
            val type = headers["content-type"]?.lowercase() ?: ""
            var form: Map<String, List<String>> = emptyMap()
            var json: Any? = null
            var parts: Map<String, String> = emptyMap()
            when {
                type.startsWith("application/x-www-form-urlencoded") -> form = decodeForm(body)
                type.startsWith("multipart/") -> parts = decodeMultipart(type, bytes)
                body.isNotBlank() -> json = try {
                    Json.read(body)
                } catch (e: Exception) {
                    // A String @Body is written as a JSON string; anything else unreadable stays raw.
                    null
                }
            }
            return Request(ex.requestMethod, path, headers, query, form, json, parts, body)
        }

        fun decodeForm(text: String): Map<String, List<String>> {
            val out = LinkedHashMap<String, MutableList<String>>()
            if (text.isEmpty()) return out
            for (pair in text.split('&')) {
                if (pair.isEmpty()) continue
                val i = pair.indexOf('=')
                val k = URLDecoder.decode(if (i < 0) pair else pair.substring(0, i), "UTF-8")
                val v = if (i < 0) "" else URLDecoder.decode(pair.substring(i + 1), "UTF-8")
                out.getOrPut(k) { ArrayList() }.add(v)
            }
            return out
        }

        /** The parts of a multipart body: text parts by name; file parts as "<file:name:size>". */
        private fun decodeMultipart(type: String, bytes: ByteArray): Map<String, String> {
            val boundary = Regex("boundary=\"?([^\";]+)\"?").find(type)?.groupValues?.get(1) ?: return emptyMap()
            val text = String(bytes, StandardCharsets.ISO_8859_1)
            val out = LinkedHashMap<String, String>()
            for (section in text.split("--$boundary")) {
                val headerEnd = section.indexOf("\r\n\r\n")
                if (headerEnd < 0) continue
                val head = section.substring(0, headerEnd)
                val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
                var content = section.substring(headerEnd + 4)
                if (content.endsWith("\r\n")) content = content.substring(0, content.length - 2)
                val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
                out[name] = if (file != null) "<file:$file:${content.length}>"
                else String(content.toByteArray(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)
            }
            return out
        }
    }
}
