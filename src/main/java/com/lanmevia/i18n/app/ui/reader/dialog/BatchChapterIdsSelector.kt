/*
 * Maps a ChapterBuyInfo to its chapterIds array, as a one-argument function.
 */
package com.lanmevia.i18n.app.ui.reader.dialog

import app.model.ChapterBuyInfo

internal object BatchChapterIdsSelector : Function1<ChapterBuyInfo, IntArray> {

    override fun invoke(chapterBuyInfo: ChapterBuyInfo): IntArray {
        return chapterBuyInfo.chapterIds
    }

}
