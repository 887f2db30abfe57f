/*
 * Maps a chapter list to its ids in the same order; an empty list gives an empty list.
 */
package com.lanmevia.i18n.app.ui.download

import app.model.AudioChapter

internal object DownloadViewModelGetChapterIdsCatalog1 : Function1<List<AudioChapter>, List<Int>> {
    override fun invoke(it: List<AudioChapter>): List<Int> {
        val l = ArrayList<Int>()
        for (chapter in it) {
            l.add(chapter.id)
        }
        return l
    }
}
