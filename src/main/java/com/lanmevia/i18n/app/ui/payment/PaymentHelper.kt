package com.lanmevia.i18n.app.ui.payment

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import group.deny.ad.admob.AdDelegateFragment

/**
 * Builds the pieces screens use to reach payments and rewarded ads.
 */
object PaymentHelper {

    /**
     * The ad delegate of a screen, loading the placements of the given pages.
     */
    @JvmStatic
    fun createAdFragment(pages: ArrayList<*>): AdDelegateFragment =
        AdDelegateFragment().apply {
            arguments = bundleOf("pages" to ArrayList(pages.map { it.toString() }))
        }

    /**
     * The recharge page, opened for a result: it goes back on its own once a purchase is made.
     * bookId and type tell the page where the user came from.
     */
    @JvmStatic
    fun createIntent(context: Context, bookId: String, sourcePage: String, type: Int): Intent =
        Intent(context, PaymentActivity::class.java).apply {
            putExtra("book_id", bookId)
            putExtra("source_page", sourcePage)
            putExtra("type", type)
            putExtra("auto_back", true)
        }
}
