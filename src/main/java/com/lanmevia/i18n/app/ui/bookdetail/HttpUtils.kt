/*
 * Static helpers for protocol lists, comment dialog arguments and paths, plus one class that
 * serves as an RxJava error consumer, a Glide cache key updater and a clock. The protocol helpers
 * chain: encodeProtocols runs filterProtocols and writes each name with a one-byte length prefix.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import android.os.Bundle
import io.reactivex.exceptions.OnErrorNotImplementedException
import java.security.MessageDigest
import okhttp3.Protocol
import okio.Buffer
import okio.Path
import okio.Path.Companion.toPath
import io.reactivex.plugins.RxJavaPlugins
import com.bumptech.glide.load.Option
import com.google.android.datatransport.runtime.time.Clock

class HttpUtils : io.reactivex.functions.Consumer<Throwable>, Option.CacheKeyUpdater<Any?>, Clock {

    companion object {

        /**
         * Drops HTTP_1_0 and keeps OkHttp's id strings, such as "http/1.1" and "h2".
         */
        @JvmStatic
        fun filterProtocols(protocols: List<Protocol>): ArrayList<String> {
            return protocols
                .filter { it != Protocol.HTTP_1_0 }
                .map { it.toString() }
                .toCollection(ArrayList())
        }

        // Each protocol is written as a length byte followed by its name
        @JvmStatic
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            // Example: HTTP_1_1 and HTTP_2 give 8, "http/1.1", 2, "h2", thirteen bytes in all; an
            // empty list gives an empty array.
            val result = Buffer()
            for (protocol in filterProtocols(protocols)) {
                result.writeByte(protocol.length)
                result.writeUtf8(protocol)
            }
            return result.readByteArray(result.size)
        }

        @JvmStatic
        fun newCommentFragment(bookId: Int): CommentDialogFragment {
            val fragment = CommentDialogFragment()
            val args = Bundle()
            args.run {
                putInt("type", 1)
                putInt("book_id", bookId)
                putInt("chapter_id", 0)
                putInt("index_of_paragraph", 0)
                putInt("chapter_code", 0)
                putInt("score_code", 0)
            }
            fragment.arguments = args

            return fragment

        }

        @JvmStatic
        fun isNotClassFile(path: Path): Boolean {
            // Ignores case, so "A.CLASS" also counts as a class file.
            return !path.name.endsWith(".class", true)
        }

        @JvmStatic
        fun Path.resolveRelativePath(base: Path): Path {
            val basePath = base.toString()
            // Example: "/src/a\b.txt" with base "/src" gives "/a/b.txt"; a path that does not
            // start with base keeps its whole text.
            return this.toString().removePrefix(basePath).replace('\\', '/').toPath()
        }

        @JvmStatic
        fun isDalvik() = "Dalvik" == System.getProperty("java.vm.name")
    }

    override fun accept(e: Throwable) {
        RxJavaPlugins.onError(OnErrorNotImplementedException(e))
    }

    /**
     * Leaves the digest untouched, so this option adds nothing to the cache key.
     */
    override fun update(bs: ByteArray, o: Any, digest: MessageDigest) {}

    override fun getTime(): Long = System.currentTimeMillis()
}
