/*
 * Decrypts a chapter's content using the constructor's book id and the chapter's id, and returns a
 * copy holding the decrypted bytes read as UTF-8 text.
 */
package com.elritix.data.network

import com.elritix.data.network.model.ChapterDetailModel
import crypto.ContentCipher
import kotlin.text.Charsets

internal class ChapterDetailMapper(private val bookId: Int) : (ChapterDetailModel) -> ChapterDetailModel {
    override fun invoke(chapter: ChapterDetailModel): ChapterDetailModel {
        // 解密章节内容（传入 chapter.id）
        val decryptedContent = ContentCipher.decrypt(bookId, chapter.id, chapter.content)
        val contentString = String(decryptedContent, Charsets.UTF_8)
        return chapter.copy(content = contentString)
    }
}
