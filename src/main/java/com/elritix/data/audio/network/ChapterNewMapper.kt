package com.elritix.data.audio.network

import crypto.ContentCipher
import com.elritix.data.audio.network.model.ChapterDetailNewModel

/**
 * Replaces the encrypted chapter content with its decrypted text, keyed by [bookId] and the chapter id.
 */
internal class ChapterNewMapper(private val bookId: Int) :
    Function1<ChapterDetailNewModel, ChapterDetailNewModel> {

    /**
     * Only chapter.content changes; copy carries over every other field of info and chapter. The
     * decrypted bytes are read as UTF-8.
     */
    override fun invoke(info: ChapterDetailNewModel): ChapterDetailNewModel {
        val chapter = info.chapter
        return info.copy(
            chapter = chapter.copy(
                content = String(
                    ContentCipher.decrypt(
                        bookId = bookId,
                        chapterId = chapter.id,
                        encoded = chapter.content
                    ),
                    Charsets.UTF_8
                )
            )
        )
    }
}
