package app.core.data.util

import crypto.ContentCipher

/**
 * Decodes the chapter previews of an end-page recommendation. Their content is encoded like the
 * reader's chapters (see [ContentCipher]); the reply's key names the batch.
 */
object EndPageCipher {

    fun decrypt(key: String, chapterId: Int, content: String): ByteArray =
        ContentCipher.decrypt(0, chapterId, content)

    /**
     * The decrypted preview is already plain text in this format, so it is kept as it is.
     */
    fun decode(text: String): String = text
}
