package com.lanmevia.i18n.app.ui.bookstore.storemore

import androidx.work.z_2
import mi.a0_2

internal class OffsetLoader(private val viewModel: StoreMoreViewModel) :
  (Int) -> a0_2<StoreMoreModeBase> {

  companion object {
    private fun mapError(throwable: Throwable): StoreMoreModeBase {
      return ErrorResult(z_2.A(throwable).code, z_2.A(throwable).desc)
    }
  }

  /**
   * Request failures become an ErrorResult value, so the stream emits a result instead of
   * terminating.
   */
  override fun invoke(offset: Int): a0_2<StoreMoreModeBase> {
    return viewModel.repository.getBookStoreMore(viewModel.moreId, 0, viewModel.page)
      .map(OffsetMapper(viewModel, offset))
      .onErrorReturn { mapError(it) }
  }
}
