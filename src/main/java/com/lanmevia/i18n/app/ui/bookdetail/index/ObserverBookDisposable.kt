/*
 * Callback that hands each loaded book to the view model's book subject, then starts catalog
 * observation.
 */
package com.lanmevia.i18n.app.ui.bookdetail.index

import entity.RecommendBook

internal class ObserverBookDisposable(private val model: CatalogViewModel) :
    (RecommendBook) -> Unit {

    override fun invoke(book: RecommendBook) {
        model.bookSubject.onNext(book)
        // Passes true when the counts differ, e.g. 120 chapters against 118 local ones.
        model.observerCatalog(book.chapterCount != book.localChapterCount)
    }
}
