/*
 * Makes a link span for rich text: a tap hands the token's value to UriRouter with the parser's
 * context and does nothing while that context is null. The text is always drawn in color,
 * underlined, with no background.
 */
package com.evbetor.app.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.navigation.UriRouter

class LinkSpan(val parser: RichTextParser, val token: Token, defaultColor: Int, val color: Int) : ClickableSpan() {
    val blur = true
    val underline = true

    override fun onClick(widget: View) {
        parser.context?.let {
            UriRouter()
                .routeString(it, token.value, "")
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        if (blur) {
            ds.color = color
        } else {
            ds.color = ds.linkColor
        }
        ds.bgColor = 0
        if (underline) ds.isUnderlineText = true
    }
}
