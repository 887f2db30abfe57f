/*
 * Turns marked-up text into styled text in two steps that must run in order: parse fills tokens,
 * then buildSpannable reads them. Plain text becomes type 0, link tags type 1 and color tags type
 * 2, and closing tags add no token. Each opening tag styles only the next text token. Links
 * navigate only once context has been set.
 */
package com.evbetor.app.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.content.Context

class RichTextParser(val source: String) {
    val tokens = ArrayList<Token>()
    var context: Context? = null

    fun parse() {
        tokens.clear()
        var prev = 0
        // Text before each tag becomes a plain token; e.g. "go <a:target>here</a> now" gives "go
        // ", a link token, "here" and " now".
        TAG_PATTERN.findAll(source).forEach { tr ->
            if (tr.range.first > prev) {
                val txt = source.substring(prev, tr.range.first)
                tokens.add(Token(0, "", txt))
            }
            val matchResult = tr.groupValues
            val slash = matchResult[1]
            val tag = matchResult[2]
            val value = matchResult[3]

            when {
                slash.isEmpty() -> when (tag) {
                    "a" -> tokens.add(Token(1, slash, value.trim()))
                    "c" -> tokens.add(Token(2, slash, value.trim()))
                }

                // Closing tags produce no token; they only advance prev past themselves.
                slash == "/" -> {
                }
            }
            prev = tr.range.last + 1
        }
        // The trailing text is always added, even when it is empty.
        val txt = source.substring(prev)
        tokens.add(Token(0, "", txt))
    }

    fun buildSpannable(): SpannableStringBuilder {
        val result = SpannableStringBuilder()
        var openTag: Token? = null
        for (token in tokens) {
            when (token.type) {
                0 -> {
                    val text = token.value
                    // Text with no open tag is appended plain; otherwise it takes the open tag's
                    // style and the tag is cleared.
                    if (openTag == null) {
                        result.append(text)
                    } else {
                        val span = SpannableString(text)
                        when (openTag.type) {
                            1 -> {
                                val defaultColor = Color.parseColor("#3900ff")
                                val color = Color.parseColor("#3900ff")
                                span.setSpan(LinkSpan(this, openTag, defaultColor, color), 0, span.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            }

                            // The tag value is used as a color string; parseColor throws
                            // IllegalArgumentException for a value it cannot read.
                            2 -> span.setSpan(ForegroundColorSpan(Color.parseColor(openTag.value)), 0, span.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                        result.append(span)
                        // 标签只作用于紧随其后的一段文本
                        openTag = null
                    }
                }

                1, 2 -> {
                    openTag = token
                }
            }
        }
        return result
    }

    companion object {
        /**
         * Captures an optional slash, the tag letter a or c, and a value running up to the next
         * angle bracket; "<c:#ff0000>" gives Token(2, "", "#ff0000").
         */
        val TAG_PATTERN = Regex("<(/)?\\s*([ac])\\s*:?\\s*([^><]*\\s*)>")
    }
}
