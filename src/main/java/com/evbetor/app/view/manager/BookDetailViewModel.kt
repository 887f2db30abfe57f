/*
 * Keeps a book repository and a popup action detail together with a subject of integer lists
 * created through InjectionHelper.
 */
package com.evbetor.app.view.manager

import com.evbetor.app.injection.InjectionHelper
import com.elritix.data.BookDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import app.popup.action.UserActionPopActionDetail

class BookDetailViewModel(
    val bookRepository: BookDataRepository,
    val detail: UserActionPopActionDetail
) : DisposableHolder(0) {

    val subject = InjectionHelper.newSubject<List<Int>>("create(...)")

}
