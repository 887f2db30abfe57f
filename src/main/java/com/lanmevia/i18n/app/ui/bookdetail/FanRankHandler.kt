/*
 * Shows the gift RewardDialog for this book once runAfterLogin lets the block run. The detail
 * activity receives the dialog's callbacks.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import android.os.Bundle
import com.lanmevia.i18n.app.ui.gift.RewardDialog

internal class FanRankHandler(private val detail: BookDetailActivity) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {  detail.runAfterLogin(sourcePage = "details") {
        // The non-null book only gates the dialog. The book_id argument comes from detail.bookId.
        detail.book?.let {
            val rewardDialog = RewardDialog()
            val extras = Bundle()
            extras.putInt("book_id", detail.bookId)
            extras.putBoolean("book_gift", true)
            rewardDialog.arguments = extras
            rewardDialog.setListener(detail)
            rewardDialog.show(detail.supportFragmentManager, "RewardDialog")
        }
    } }
}
