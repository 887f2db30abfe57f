/*
 * Glide DataFetcher that downloads an image URL through OkHttp asynchronously. loadData copies the
 * URL and headers into a request and stores Glide's callback. It then enqueues a RealCall with
 * this object as its Callback. onResponse and onFailure report through the stored callback, cancel
 * aborts the in-flight call, and cleanup closes the stream and body.
 */
package app.network

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.data.DataFetcher
import group.deny.ad.core.RequestBuilder
import image.ImageUrl
import java.io.IOException
import java.io.InputStream
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.connection.RealCall
import support.Checks
import support.SizedInputStream

class OkHttpDataFetcher(val client: OkHttpClient, val glideUrl: ImageUrl) : DataFetcher<InputStream>, Callback {

    /**
     * Wraps the body stream together with its declared length; closed in cleanup.
     */
    var responseStream: SizedInputStream? = null
    var responseBody: ResponseBody? = null
    var callback: DataFetcher.DataCallback<in InputStream>? = null

    /**
     * Volatile because cancel can run on a different thread from loadData.
     */
    @Volatile
    var call: RealCall? = null

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun cleanup() {
        try {
            responseStream?.close()
        } catch (e: IOException) {
            // Ignored
        }
        responseBody?.close()
        // After this, onFailure's safe call reports nothing.
        callback = null
    }

    override fun cancel() {
        call?.cancel()
    }

    override fun onResponse(call: RealCall, response: Response) {
        // Kept even for unsuccessful responses so cleanup still closes the body.
        responseBody = response.body

        if (response.isSuccessful) {
            Checks.checkNotNull(responseBody, "Argument must not be null")
            val contentLength = responseBody!!.contentLength()
            // OkHttp reports contentLength as -1 when the length is unknown.
            responseStream = SizedInputStream(responseBody!!.source().inputStream(), contentLength)

            callback!!.onDataReady(responseStream)
        } else {
            // A 404, for example, reaches Glide as HttpException carrying the message and code
            // 404.
            callback!!.onLoadFailed(HttpException(response.message, response.code))
        }
    }

    override fun onFailure(call: RealCall, e: IOException) {
        callback?.onLoadFailed(e)
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        val request = RequestBuilder().apply {
            this.url(glideUrl.toStringUrl())
            for (headerEntry in glideUrl.headers.getHeaders().entries) {
                this.addHeader(headerEntry.key, headerEntry.value)
            }
        }.build()

        // Stored before enqueue so that a quick response finds it set.
        this.callback = callback
        call = RealCall(client, request)

        call!!.enqueue(this)
    }
}
