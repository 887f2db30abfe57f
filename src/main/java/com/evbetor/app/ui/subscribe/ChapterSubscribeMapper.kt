package com.evbetor.app.ui.subscribe

import app.model.AudioChapter
import app.model.BookInfo
import com.lanmevia.i18n.app.ui.subscribe.SubscribeViewModel
import io.reactivex.functions.BiFunction

/**
 * The ids a batch may buy: the paid chapters from the view model's chapter on, in catalog order.
 * A book sold whole has none; chapters already bought among them are skipped by the server.
 */
internal class ChapterSubscribeMapper(private val viewModel: SubscribeViewModel) :
    BiFunction<BookInfo, List<AudioChapter>, List<Int>> {

    override fun apply(book: BookInfo, chapters: List<AudioChapter>): List<Int> {
        if (book.whole) {
            return emptyList()
        }
        val start = chapters.indexOfFirst { it.id == viewModel.chapterLimit }.coerceAtLeast(0)
        return chapters.drop(start).filter { it.vip != 0 }.map { it.id }
    }
}
