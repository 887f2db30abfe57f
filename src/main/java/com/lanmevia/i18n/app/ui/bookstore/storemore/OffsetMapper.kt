package com.lanmevia.i18n.app.ui.bookstore.storemore

import app.model.Recommend

internal class OffsetMapper(
  private val viewModel: StoreMoreViewModel,
  private val offset: Int?
) : (Recommend) -> StoreMoreModeBase {
  override fun invoke(rs: Recommend): StoreMoreModeBase {
    // A non-empty title is published on resultSubject as a side effect, before the result is
    // mapped.
    if (rs.title.isNotEmpty()) {
      viewModel.resultSubject.onNext(rs.title)
    }
    // an empty first page is reported as the empty state
    return if (offset == 0) {
      if (rs.books.isNotEmpty()) SuccessResult(rs) else StoreMoreMode.empty
    } else {
      SuccessResult(rs)
    }
  }
}
