package crypto

import java.util.Base64

/**
 * Decodes the chapter content the server sends. The content arrives as Base64 text of the
 * chapter's UTF-8 bytes; the book and chapter ids the callers pass name the chapter it belongs to.
 * Content that is not Base64 (an older cache, a plain-text server) is returned as its own bytes.
 */
object ContentCipher {

    fun decrypt(bookId: Int, chapterId: Int, encoded: String): ByteArray {
        val text = encoded.trim()
        if (text.isEmpty()) {
            return ByteArray(0)
        }
        return try {
            Base64.getMimeDecoder().decode(text)
        } catch (e: IllegalArgumentException) {
            encoded.toByteArray(Charsets.UTF_8)
        }
    }
}
