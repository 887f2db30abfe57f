/*
 * Holds companion helpers that keep no state between calls. startBookDetail builds an explicit
 * intent for BookDetailActivity, and openBookDetail forwards to it unchanged. findDomainRule
 * binary-searches a sorted table of newline-terminated lines for the labels joined by dots.
 * deleteSurroundingText turns a delete request around a collapsed caret into one batched Editable
 * deletion that is widened to cover every EmojiSpan in reach.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.Selection
import android.view.inputmethod.InputConnection
import androidx.emoji2.text.EmojiSpan
import java.nio.charset.StandardCharsets

/**
 * Opens the book detail page; also holds two text helpers (a rule lookup over a sorted list and a
 * deletion around the caret that keeps spans whole).
 */
class BookDetailHelper(val kind: Int) {

    companion object {
        /**
         * Binary search over newline-separated rules for the line matching the labels
         * starting at [labelIndex], joined with dots.
         */
        @JvmStatic
        fun findDomainRule(rules: ByteArray, labels: Array<ByteArray>, labelIndex: Int): String? {
            // low and high are byte offsets into rules, not line numbers; each probe lands
            // mid-line and is snapped to a whole line.
            var low = 0
            var high = rules.size
            while (low < high) {
                var mid = (low + high) / 2
                // Move back to the start of the current line
                while (mid > -1 && rules[mid] != '\n'.code.toByte()) {
                    mid--
                }
                val lineStart = mid + 1
                var offset = 1
                var lineEnd = 0
                // Scans from the second byte of the line to its newline, so every line, the last
                // one included, must end with '\n' and hold at least one byte.
                while (true) {
                    lineEnd = lineStart + offset
                    if (rules[lineEnd] == '\n'.code.toByte()) {
                        break
                    }
                    offset++
                }
                val lineLength = lineEnd - lineStart

                var currentLabel = labelIndex
                var expectDot = false
                var labelByte = 0
                var lineByte = 0
                var compareResult = 0
                // Compares the key (labels from labelIndex on, joined by '.') byte by byte with
                // the line, as unsigned values. It stops at the first difference, at the end of
                // the line, or after the last byte of the last label.
                while (true) {
                    val labelChar: Int
                    if (expectDot) {
                        labelChar = '.'.code
                        expectDot = false
                    } else {
                        labelChar = labels[currentLabel][labelByte].toInt() and 0xff
                    }
                    compareResult = labelChar - (rules[lineStart + lineByte].toInt() and 0xff)
                    if (compareResult != 0) {
                        break
                    }
                    lineByte++
                    labelByte++
                    if (lineByte == lineLength) {
                        break
                    }
                    if (labels[currentLabel].size != labelByte) {
                        continue
                    }
                    if (currentLabel == labels.size - 1) {
                        break
                    }
                    currentLabel++
                    expectDot = true
                    // Set to -1 so that the increment after the dot step brings labelByte to 0 for
                    // the next label. Example: labels [a, b] against line a.b: after 'a' matches,
                    // currentLabel becomes 1, the dot matches and labelByte goes from -1 to 0,
                    // then 'b' matches and the line ends with compareResult 0.
                    labelByte = -1
                }

                // A positive result means the key sorts after this line, so the search resumes
                // past its newline; a negative result falls through to high = mid and keeps only
                // the bytes before this line.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        low = lineEnd + 1
                        continue
                    }
                    // An equal prefix is settled by length: the key bytes left (dots between the
                    // remaining labels are not counted) against the line bytes left. Equal means
                    // an exact match, more key bytes means the key sorts later, and fewer means it
                    // sorts earlier. In the a.b example both counts are 0.
                    val lineRemaining = lineLength - lineByte
                    var labelRemaining = labels[currentLabel].size - labelByte
                    for (index in currentLabel + 1 until labels.size) {
                        labelRemaining += labels[index].size
                    }
                    if (labelRemaining >= lineRemaining) {
                        if (labelRemaining <= lineRemaining) {
                            // Returns the matching line decoded as UTF-8; reaching the final
                            // return null means no line equals the key.
                            return String(rules, lineStart, lineLength, StandardCharsets.UTF_8)
                        }
                        low = lineEnd + 1
                        continue
                    }
                }
                high = mid
            }
            return null
        }

        /**
         * Deletes text around a collapsed selection, widening the range so that any
         * [EmojiSpan] it touches is removed as a whole.
         */
        @JvmStatic
        fun deleteSurroundingText(
            editor: InputConnection,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean,
        ): Boolean {
            var deleted = false
            // A null editable, a negative length, a missing selection or a non-collapsed selection
            // all fall through and return false without touching the text.
            if (editable != null && beforeLength >= 0 && afterLength >= 0) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    var start: Int
                    var end: Int
                    if (inCodePoints) {
                        // Walk back by code points; -1 marks a broken surrogate pair
                        var remainingBefore = Math.max(beforeLength, 0)
                        val textLength = editable.length
                        start = -1
                        if (selectionStart >= 0 && textLength >= selectionStart && remainingBefore >= 0) {
                            var waitingForHigh = false
                            var position = selectionStart
                            while (true) {
                                if (remainingBefore == 0) {
                                    start = position
                                    break
                                }
                                position--
                                if (position < 0) {
                                    // Running out of text before the count is used up clamps start
                                    // to 0, unless the walk stopped halfway through a pair.
                                    start = if (waitingForHigh) -1 else 0
                                    break
                                }
                                val ch = editable[position]
                                if (waitingForHigh) {
                                    if (!Character.isHighSurrogate(ch)) {
                                        start = -1
                                        break
                                    }
                                    remainingBefore--
                                    waitingForHigh = false
                                } else if (!Character.isSurrogate(ch)) {
                                    remainingBefore--
                                } else if (Character.isHighSurrogate(ch)) {
                                    // A high surrogate met first when walking back has no low
                                    // surrogate after it in the range, as when the caret sits
                                    // between the two halves of a pair.
                                    start = -1
                                    break
                                } else {
                                    waitingForHigh = true
                                }
                            }
                        }

                        // Walk forward by code points; -1 marks a broken surrogate pair
                        var remainingAfter = Math.max(afterLength, 0)
                        val length = editable.length
                        end = -1
                        if (selectionEnd >= 0 && length >= selectionEnd && remainingAfter >= 0) {
                            var waitingForLow = false
                            var position = selectionEnd
                            while (true) {
                                if (remainingAfter == 0) {
                                    end = position
                                    break
                                }
                                if (position >= length) {
                                    // Reaching the end of the text clamps end to length, unless
                                    // the text ends with a lone high surrogate.
                                    end = if (waitingForLow) -1 else length
                                    break
                                }
                                val ch = editable[position]
                                if (waitingForLow) {
                                    if (!Character.isLowSurrogate(ch)) {
                                        end = -1
                                        break
                                    }
                                    remainingAfter--
                                    position++
                                    waitingForLow = false
                                } else if (!Character.isSurrogate(ch)) {
                                    remainingAfter--
                                    position++
                                } else if (Character.isLowSurrogate(ch)) {
                                    // A low surrogate with no high surrogate before it in the
                                    // range, as when the caret splits a pair, cancels the request.
                                    end = -1
                                    break
                                } else {
                                    position++
                                    waitingForLow = true
                                }
                            }
                        }
                        if (start == -1 || end == -1) {
                            return deleted
                        }
                    } else {
                        // In char units both ends are only clamped to the text bounds, with no
                        // check for surrogate pairs.
                        start = Math.max(selectionStart - beforeLength, 0)
                        end = Math.min(selectionEnd + afterLength, editable.length)
                    }

                    // getSpans also returns spans that only overlap the range, so the loop below
                    // stretches start and end to cover every one of them.
                    val spans = editable.getSpans(start, end, EmojiSpan::class.java)
                    // Text is removed only when at least one EmojiSpan touches the range; with none,
                    // nothing is deleted and false is returned.
                    if (spans != null && spans.size > 0) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            start = Math.min(spanStart, start)
                            end = Math.max(spanEnd, end)
                        }
                        val from = Math.max(start, 0)
                        val to = Math.min(end, editable.length)
                        // The begin and end batch calls make the editor treat the deletion as a
                        // single edit.
                        editor.beginBatchEdit()
                        editable.delete(from, to)
                        editor.endBatchEdit()
                        deleted = true
                    }
                }
            }
            return deleted
        }

        @JvmStatic
        fun startBookDetail(context: Context, sourcePage: String, bookId: Int) {
            // book_id is sent as a String extra, not an Int, so the receiving activity has to read
            // it as a string.
            val intent = Intent(context, BookDetailActivity::class.java)
            intent.putExtra("book_id", bookId.toString())
            intent.putExtra("source_page", sourcePage)
            context.startActivity(intent)
        }

        /**
         * Same behaviour as startBookDetail.
         */
        @JvmStatic
        fun openBookDetail(context: Context, sourcePage: String, bookId: Int) =
            startBookDetail(context, sourcePage, bookId)
    }
}
