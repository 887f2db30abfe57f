/*
 * Loads the view model's current page as an Rx single, passes the given offset only to
 * OffsetMapper to build the result, and turns any failure into an ErrorResult carrying the
 * resolved error's code and description.
 */
package com.lanmevia.i18n.app.ui.bookstore.storemore

import com.elritix.common.transform.ExceptionTransform
import io.reactivex.SingleSource

internal class OffsetLoader(private val viewModel: StoreMoreViewModel) :
  (Int) -> SingleSource<StoreMoreModeBase> {

  companion object {
    private fun mapError(throwable: Throwable): StoreMoreModeBase {
      return ErrorResult(ExceptionTransform.resolveError(throwable).code, ExceptionTransform.resolveError(throwable).desc)
    }
  }

  override fun invoke(offset: Int): SingleSource<StoreMoreModeBase> {
    return viewModel.repository.getBookStoreMore(viewModel.moreId, 0, viewModel.page)
      .map(OffsetMapper(viewModel, offset))
      .onErrorReturn { mapError(it) }
  }
}
