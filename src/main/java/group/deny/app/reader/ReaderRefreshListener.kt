/*
 * Implements b of mi.c_2 by loading the reader's current book and passing the result of g() to the
 * view model's consumeBooks.
 */
package group.deny.app.reader

import com.evbetor.app.injection.RepositoryProvider

class ReaderRefreshListener(
    val viewModel: ReaderViewModel
) : mi.c_2 {

    override fun b(emitter: mi.b_2) {
        // 同步加载当前书籍并交给 ViewModel 处理
        if (RepositoryProvider.getCoreStoreCount() > 0) {
            // The first array holds only this book's id and the second array is empty.
            viewModel.bookRepository
                .loadBooks(IntArray(1) { viewModel.bookId }, IntArray(0))
                .g().apply {
                    viewModel.consumeBooks(this)
                }
        }
    }

}
