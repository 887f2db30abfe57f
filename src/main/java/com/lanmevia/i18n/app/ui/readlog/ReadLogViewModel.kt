/*
 * Holds the book repository and a publish subject for lists of book details, with disposables
 * managed by DisposableHolder.
 */
package com.lanmevia.i18n.app.ui.readlog

import com.evbetor.app.injection.AppUtils
import com.elritix.data.BookDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import app.model.BookDetail

class ReadLogViewModel(val repository: BookDataRepository) : DisposableHolder(0) {
    val logSubject = AppUtils.newPublishSubject<List<BookDetail>>("create(...)")
}
