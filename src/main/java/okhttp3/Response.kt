/*
 * Holds the parts of one HTTP response as read-only properties. `c` copies every property into a
 * new `b0_2`, taking the headers through `headers.f()`, and `close` releases the body.
 */
package okhttp3

import com.android.billingclient.api.f_2
import group.deny.ad.core.database.AdDatabaseHolder
import java.io.Closeable

class Response(
    val request: AdDatabaseHolder,
    val protocol: Protocol,
    val message: String,
    val code: Int,
    val e: o_2?,
    val headers: p_2,
    val body: ResponseBody?,
    val h: Response?,
    val i: Response?,
    val j: Response?,
    val k: Long,
    val l: Long,
    val m: f_2?,
) : Closeable {
    /**
     * True only for 2xx codes: 204 gives true and 304 gives false.
     */
    fun b(): Boolean = code in 200..299

    fun c(): b0_2 {
        val builder = b0_2(0)
        builder.a = request
        builder.b = protocol
        builder.c = code
        builder.d = message
        builder.e = e
        builder.f = headers.f()
        builder.g = body
        builder.h = h
        builder.i = i
        builder.j = j
        builder.k = k
        builder.l = l
        builder.m = m
        return builder
    }

    override fun close() {
        // Closing a response that has no body throws `IllegalStateException` instead of doing
        // nothing.
        val body = body ?: error("response is not eligible for a body and must not be closed")
        body.close()
    }

    override fun toString(): String = "Response{protocol=$protocol, code=$code, message=$message, url=${request.url}}"

    companion object {
        @JvmStatic
        fun a(name: String, response: Response): String? = response.headers.a(name)
    }
}
