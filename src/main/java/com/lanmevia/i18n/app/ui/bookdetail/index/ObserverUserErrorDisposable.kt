/*
 * Callback that sets the view model's subscribed flag to true whenever it is invoked.
 */
package com.lanmevia.i18n.app.ui.bookdetail.index

import entity.UserInfo

internal class ObserverUserErrorDisposable(private val model: CatalogViewModel) :
    (UserInfo) -> Unit {

    override fun invoke(value: UserInfo) {
        model.subscribed = true
    }
}
