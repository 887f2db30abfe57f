/*
 * Decrypts the nested detail's content with the constructor's book id and the detail's id; the
 * UTF-8 text goes into a copied detail, which then replaces detail in a copy of the outer chapter.
 */
package com.elritix.data.network

import com.elritix.data.network.model.ChapterDetailNewModel
import crypto.ContentCipher
import kotlin.text.Charsets

internal class ChapterDetailNewMapper(private val bookId: Int) : (ChapterDetailNewModel) -> ChapterDetailNewModel {
    override fun invoke(chapter: ChapterDetailNewModel): ChapterDetailNewModel {
        // 解密章节内容（传入 chapter.detail.id）
        val decryptedContent = ContentCipher.decrypt(bookId, chapter.detail.id, chapter.detail.content)
        val contentString = String(decryptedContent, Charsets.UTF_8)
        val updatedInner = chapter.detail.copy(content = contentString)
        return chapter.copy(detail = updatedInner)
    }
}
