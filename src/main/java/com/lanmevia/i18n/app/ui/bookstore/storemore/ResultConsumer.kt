/*
 * Forwards each store-more result, unchanged, to the view model's initSubject.
 */
package com.lanmevia.i18n.app.ui.bookstore.storemore

internal class ResultConsumer(private val viewModel: StoreMoreViewModel) :
  (StoreMoreModeBase) -> Unit {
  override fun invoke(t: StoreMoreModeBase) {
    viewModel.initSubject.onNext(t)
  }
}
