/*
 * Opens the reader for this book with no chapter id, using source "2".
 */
package com.lanmevia.i18n.app.ui.bookdetail

import group.deny.app.reader.ReaderActivity

internal class ReadHandler(private val detail: BookDetailActivity) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {  ReaderActivity.openReader(detail, detail.bookId, from = "details", source = "2") }
}
