/*
 * A clickable footer span whose linkType picks the action. A value of 0 opens the Unicorn
 * online-service screen, labelled with the app name, and any other value starts UserVIPActivity.
 */
package com.lanmevia.i18n.app.ui.payment.epoxy_models

import android.content.Intent
import android.graphics.Color
import android.view.View
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.vip.UserVIPActivity
import widget.MenuClickListener

/**
 * Passes Color.LTGRAY and style up to MenuClickListener. footer supplies the context for both
 * actions.
 */
class PaymentFooterLinkSpan(
    private val footer: PaymentFooter,
    style: Int,
    private val linkType: Int
) : MenuClickListener(Color.LTGRAY, style) {
    override fun onClick(widget: View) {
        when (linkType) {
            0 -> {
                val source = ConsultSource(
                    footer.context.getString(R.string.app_name),
                    footer.context.getString(R.string.app_name),
                    "test"
                )
                Unicorn.openServiceActivity(
                    footer.context,
                    footer.context.getString(R.string.title_service_online),
                    source
                )
            }
            else -> {
                val context = footer.context
                val intent = Intent(context, UserVIPActivity::class.java)
                intent.putExtra("source", "")
                // The cast selects the String overload of putExtra, so book_id is stored as a null
                // String.
                intent.putExtra("book_id", null as String?)
                context.startActivity(intent)
            }
        }
    }
}
