/*
 * Forwards a loaded chapter list to the owner's catalog stream; a null list is dropped.
 */
package com.lanmevia.i18n.app.ui.reader.dialog

import app.model.AudioChapter

internal class CatalogLoadedConsumer(val owner: BatchSubscribeViewModel) : Function1<List<AudioChapter>?, Unit> {

    override fun invoke(chapters: List<AudioChapter>?) {
        chapters?.let { owner.catalog.onNext(it) }
    }
}
