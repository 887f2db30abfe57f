package content

import crypto.ContentCipher

/** Turns the chapter content the server sends into the chapter's text (see [ContentCipher]). */
object ChapterContentDecoder {

    @JvmStatic
    fun decode(content: String): String = String(ContentCipher.decrypt(0, 0, content), Charsets.UTF_8)
}
