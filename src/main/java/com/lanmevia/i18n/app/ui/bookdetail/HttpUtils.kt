package com.lanmevia.i18n.app.ui.bookdetail

import android.os.Bundle
import io.reactivex.exceptions.OnErrorNotImplementedException
import java.security.MessageDigest
import okhttp3.Protocol
import okio.ByteString
import okio.f_2
import okio.v_2

class HttpUtils : g8.a_2, ri.g<Throwable>, u8.d_2<Any?>, y5.e_2 {

    companion object {

        /**
         * Drops HTTP/1.0 and keeps the order of the rest. For example, [http/1.0, h2, http/1.1]
         * gives [h2, http/1.1].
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
            val result = f_2()
            // For example, h2 is written as the byte 2 followed by h and 2. http/1.1 is written as
            // 8 followed by its eight characters.
            for (protocol in filterProtocols(protocols)) {
                result.r0(protocol.length)
                result.K0(protocol)
            }
            return result.p(result.b)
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
        fun isNotClassFile(path: v_2): Boolean {
            var name: ByteString = path.a
            var index = name.lastIndexOf(okio.internal.c_2.a)
            if (index == -1) {
                index = name.lastIndexOf(okio.internal.c_2.b)
            }
            if (index != -1) {
                name = name.substring(index + 1)
            } else if (path.d() != null && name.size == 2) {
                name = ByteString.EMPTY
            }
            return !name.utf8().endsWith(".class", true)
        }

        @JvmStatic
        fun v_2.resolveRelativePath(base: v_2): v_2 {
            val basePath = base.a.utf8()
            return okio.internal.e_2.e.c(this.a.utf8().removePrefix(basePath).replace('\\', '/'))
        }

        @JvmStatic
        fun isDalvik() = "Dalvik" == System.getProperty("java.vm.name")
    }

    /**
     * Wraps the error in OnErrorNotImplementedException before handing it on.
     */
    override fun accept(e: Throwable) {
        com.facebook.appevents.k_2.n(OnErrorNotImplementedException(e))
    }

    /**
     * Adds no bytes to the digest.
     */
    override fun c(bs: ByteArray, o: Any?, digest: MessageDigest) {}

    /**
     * Wall-clock milliseconds, which can jump if the device clock changes.
     */
    override fun getTime(): Long = System.currentTimeMillis()
}
