/*
 * Maps a recommendation model to the domain AudioRecommendList by copying each entry field by
 * field into an AudioOtherBook and passing posId through unchanged.
 */
package com.elritix.data.audio

import app.audio.AudioOtherBook
import app.audio.AudioRecommendList
import com.elritix.data.audio.network.model.AudioRecommendListModel
import com.elritix.domain.model.Image

internal object GetAudioRecommendListLambda : kotlin.jvm.functions.Function1<AudioRecommendListModel, AudioRecommendList> {
    override fun invoke(p1: AudioRecommendListModel): AudioRecommendList {
        val (list, posId) = p1
        // A missing bookCover stays null, and a present one becomes an Image built from its url
        // and webp.
        return AudioRecommendList(
            list.map { AudioOtherBook(it.bookId, it.sectionId, it.userId, it.bookName, it.bookTags, it.bookStatus, it.className, it.subclassName, it.bookCover?.let { Image(it.url, it.webp) }, it.bookScore, it.bookTag, it.vipBookLabel, it.totalPv, it.bookWords, it.volumeNumber, it.bookInnerLevel) },
            posId
        )
    }
}
