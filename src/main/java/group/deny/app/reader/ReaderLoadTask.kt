package group.deny.app.reader

import io.reactivex.functions.Action

/**
 * What the reader does once a purchase made from its subscribe dialog has gone through. Kind 1
 * (the whole book was bought): reload the book, so the bought chapters are read from the server.
 */
class ReaderLoadTask(private val viewModel: BookReaderViewModel, private val kind: Int) : Action {
    override fun run() {
        when (kind) {
            1 -> viewModel.refresh()
        }
    }
}
