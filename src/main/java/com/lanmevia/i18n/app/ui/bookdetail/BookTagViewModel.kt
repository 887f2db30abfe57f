package com.lanmevia.i18n.app.ui.bookdetail

import com.elritix.data.BookDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.subjects.BehaviorSubject

/**
 * Supplies the result stream that the tag dialog waits on before closing.
 */
class BookTagViewModel(private val bookRepo: BookDataRepository) : DisposableHolder(0) {

    val resultSubject =
        BehaviorSubject.create<Any>()

    /** Sends [content] as a tag of book [bookId]; the outcome reaches resultSubject. */
    fun submitTag(bookId: Int, content: String) {
        addDisposable(
            bookRepo.sendBookTag(bookId, content)
                .subscribe(SubmitTagSuccessHandler(this), SubmitTagErrorHandler(this))
        )
    }
}
