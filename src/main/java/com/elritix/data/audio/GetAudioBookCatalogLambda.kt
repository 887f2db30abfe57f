/*
 * Builds the chapter list for one book from a catalog model. Each chapter model is passed, in
 * order, to a_2.p together with the bookId stored at construction.
 */
package com.elritix.data.audio

import android.support.v4.media.session.a_2
import app.model.AudioChapter
import com.elritix.data.audio.network.model.SimpleBookCatalogModel

internal class GetAudioBookCatalogLambda(
    private val bookId: Int
) : kotlin.jvm.functions.Function1<SimpleBookCatalogModel, List<AudioChapter>> {
    override fun invoke(p1: SimpleBookCatalogModel): List<AudioChapter> {
        // Destructuring takes the model's first component, which the map below uses as the chapter
        // list.
        val (chapters) = p1
        return chapters.map { chapterModel ->
            a_2.p(chapterModel, bookId)
        }
    }
}
