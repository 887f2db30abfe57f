package com.lanmevia.i18n.app.ui.bookdetail

import com.elritix.data.BookDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.subjects.f_2

/**
 * Supplies the result stream that the tag dialog waits on before closing.
 */
class BookTagViewModel(private val bookRepo: BookDataRepository) : DisposableHolder() {

    val resultSubject =
        f_2.create<Any>()
}
