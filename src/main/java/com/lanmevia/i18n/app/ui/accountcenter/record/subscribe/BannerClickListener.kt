package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe

import android.content.Context
import android.content.Intent
import android.view.View
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailHelper
import com.lanmevia.i18n.app.ui.bookstore.ModuleHolder
import com.lanmevia.i18n.app.ui.common.ExternalWebActivity
import widget.BannerItemClickListener

/**
 * Opens a tapped store banner: a LINK banner shows its url in the in-app web page, a BOOK banner
 * opens the book's detail page. Other types do nothing.
 */
class BannerClickListener(private val context: Context) : BannerItemClickListener {
    override fun onItemClick(view: View, position: Int, data: Any?) {
        val banner = (data as ModuleHolder).module ?: return
        when (banner.type.uppercase()) {
            "LINK" -> context.startActivity(
                Intent(context, ExternalWebActivity::class.java).putExtra("url", banner.url)
            )
            "BOOK" -> BookDetailHelper.startBookDetail(context, "banner", banner.bookId)
        }
    }
}
