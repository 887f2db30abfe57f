/*
 * Works as a one-argument Kotlin function, so it can be passed wherever a mapping of
 * AudioChapterDetailInfoModel to itself is expected.
 */
package com.elritix.data.audio.network

import crypto.ContentCipher
import com.elritix.data.audio.network.model.AudioChapterDetailInfoModel

/**
 * Replaces the encrypted chapter content with its decrypted text, keyed by [bookId] and the chapter id.
 */
internal class ChapterAudioInfoMapper(private val bookId: Int) :
    Function1<AudioChapterDetailInfoModel, AudioChapterDetailInfoModel> {

    override fun invoke(info: AudioChapterDetailInfoModel): AudioChapterDetailInfoModel {
        val chapter = info.chapter
        // Both the model and its chapter are copied, so the input keeps its encrypted content; the
        // decrypted bytes are read as UTF-8.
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
