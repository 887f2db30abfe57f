/*
 * Converts every entry of a pulled audio-book shelf into an AudioBookShelf, keeping list order. An
 * empty list gives an empty result.
 */
package com.elritix.data

import com.facebook.appevents.h_2
import com.elritix.data.network.model.AudioBookShelfModel
import com.elritix.data.network.model.BookShelfPullDataModel
import model.AudioBookShelf

internal object PullCloudBookShelfAudioBookLambda1 :
    ((BookShelfPullDataModel) -> List<AudioBookShelf>) {
    override operator fun invoke(it: BookShelfPullDataModel): List<AudioBookShelf> {
        // The arguments are positional, so their order must match the AudioBookShelf constructor.
        // Only the cover is transformed through h_2.p, and a null cover stays null instead of
        // reaching h_2.p.
        return it.list.map { audioBook: AudioBookShelfModel ->
            AudioBookShelf(
                audioBook.bookId,
                audioBook.name,
                audioBook.chapterCount,
                audioBook.cover?.let { image -> h_2.p(image) },
                audioBook.sectionId,
                audioBook.status,
                audioBook.updateTime,
                audioBook.lastChapterId,
                audioBook.readChapterId,
                audioBook.authorName,
                audioBook.lastChapterTitle,
                audioBook.score,
                audioBook.wordCount,
                audioBook.readCount,
                audioBook.favorite,
                audioBook.pinned,
                audioBook.label,
                audioBook.audioType,
                audioBook.duration,
                audioBook.anchorName,
                audioBook.intro
            )
        }
    }

}
