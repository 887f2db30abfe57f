/*
 * Handles clicks in the book list of a DialogType6. A row click opens that book's detail page with
 * source "popup". A click on the btn_add_library child view runs a DeferredIndexedRunnable for
 * that book on the IO scheduler.
 */
package com.evbetor.app.view.manager

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailHelper
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class BookListClickListener(val dialog: DialogType6) : BaseQuickAdapter.OnItemClickListener,
  BaseQuickAdapter.OnItemChildClickListener {

  override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    val bookAdapter = dialog.adapter
    // If the dialog has no adapter, the book id falls back to 0. The Long id is cut down to an Int
    // with toInt.
    val itemId: Long? = bookAdapter?.getItemId(position)
    val context = dialog.requireContext()
    BookDetailHelper.startBookDetail(context, "popup", itemId?.toInt() ?: 0)
  }

  override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
    if (view.id == R.id.btn_add_library) {
      val viewModel = dialog.viewModel.value
      val bookAdapter = dialog.adapter
      val bookId = if (bookAdapter != null) bookAdapter.getItemId(position).toInt() else 0
      val action = DeferredIndexedRunnable(viewModel, bookId, 0)
      // The action runs off the main thread, and the returned Disposable is handed to the view
      // model's addDisposable.
      viewModel.addDisposable(Completable.fromAction(action).subscribeOn(Schedulers.io()).subscribe())
    }
  }
}
