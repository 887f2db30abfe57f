/*
 * Opens the chapter download screen for the current book, but only after the login step in
 * runAfterLoginForResult lets the block run.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import android.content.Intent
import com.lanmevia.i18n.app.ui.download.ChapterDownloadActivity
import java.io.Serializable

internal class DownloadHandler(private val detail: BookDetailActivity) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {  detail.runAfterLoginForResult(666, sourcePage = "details") {
        // Nothing opens if book is still null. The book name falls back to an empty string.
        detail.book?.let {
            val intent = Intent(detail, ChapterDownloadActivity::class.java)
            intent.putExtra("book_id", it.id)
            intent.putExtra("begin_chapter_id", null as Serializable?)
            intent.putExtra("book_name", it.name ?: "")
            detail.startActivity(intent)
        }
    } }
}
