/*
 * Offers a reading-progress dialog for a fetched read log unless the log adds nothing new or the
 * activity sets its skip flag. Two private extension properties set the dialog's listener and
 * readerDialog before it is shown.
 */
package group.deny.app.reader

import androidx.core.os.bundleOf
import app.model.ReadLog
import com.lanmevia.i18n.app.ui.reader.dialog.ReaderProgressDialog
import common.ReaderProgressPresenter
import listener.ReaderProgressListener

class ReadLogHandler(private val activity: ReaderActivity) : (ReadLog) -> Unit {
    override fun invoke(readLog: ReadLog) {
        val prevReadChapterId = activity.chapterId
        val book = activity.book
        val serverReadChapterId = book.extension.chapterId
        // Returns when the current chapter, the book's stored chapter and the log's chapter all
        // match and the log's readTime is not newer.
        if (prevReadChapterId == serverReadChapterId &&
                serverReadChapterId == readLog.chapterId &&
                readLog.readTime <= book.extension.readTime) {
            return
        }

        if (activity.skipCouldReadLogFirst) {
            return
        }

        val fragment = ReaderProgressDialog()
        // The chapter_id argument carries the chapter title, not the id.
        fragment.arguments = bundleOf("chapter_id" to readLog.chapterTitle)
        fragment.presenter = ReaderProgressPresenter(activity, 9, readLog)
        fragment.activeDialog = ReaderDialog(activity)
        fragment.show(activity.supportFragmentManager, "ReaderProgressFragment")
    }
}

/** The dialog's click payload and linked reader dialog, as this handler names them. */
private var ReaderProgressDialog.presenter: ReaderProgressListener?
    get() = listener
    set(value) {
        listener = value
    }

private var ReaderProgressDialog.activeDialog: ReaderDialog?
    get() = readerDialog
    set(value) {
        readerDialog = value
    }
