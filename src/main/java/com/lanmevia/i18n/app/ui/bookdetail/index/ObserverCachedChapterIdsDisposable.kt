/*
 * Callback that pushes each received set of cached chapter ids into the view model's subject.
 */
package com.lanmevia.i18n.app.ui.bookdetail.index

internal class ObserverCachedChapterIdsDisposable(private val model: CatalogViewModel) :
    (Set<String>) -> Unit {

    override fun invoke(value: Set<String>) {
        model.cachedChapterIdsSubject.onNext(value)
    }
}
