package com.evbetor.app.util

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

/**
 * A message's html text ready for a TextView: [parse] turns the html into styled text and hands
 * each link tapped in it to [listener] instead of opening it directly.
 */
class HtmlHelper(private val content: String) {

    /** Told which link was tapped. */
    interface Listener {
        fun openUrl(url: String)
    }

    var listener: Listener? = null

    private var text: CharSequence = content

    fun parse() {
        val spanned = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
        val builder = SpannableStringBuilder(spanned)
        for (span in builder.getSpans(0, builder.length, URLSpan::class.java)) {
            val start = builder.getSpanStart(span)
            val end = builder.getSpanEnd(span)
            val url = span.url
            builder.removeSpan(span)
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener?.openUrl(url)
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        text = builder
    }

    /** The parsed text (the raw content until [parse] runs). */
    fun getText(): CharSequence = text
}
