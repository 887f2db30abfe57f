/*
 * Opens the top fans list, passing the book id as a string extra.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import android.content.Intent
import com.lanmevia.i18n.app.ui.bookdetail.topfans.TopFansActivity

internal class FansListHandler(private val detail: BookDetailActivity) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        val intent = Intent(detail, TopFansActivity::class.java)
        intent.putExtra("book_id", detail.bookId.toString())
        // Request code 777 routes the result back to this activity's onActivityResult.
        detail.startActivityForResult(intent, 777)
    }
}
