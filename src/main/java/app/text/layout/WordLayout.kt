package app.text.layout

import android.graphics.Paint
import java.text.BreakIterator
import java.util.Locale

/**
 * The reader's text layout: text is cut into words at line-break opportunities, the words are
 * measured, filled greedily into lines of a given width, and the lines are stacked into pages.
 */
internal object WordLayout {

    /**
     * Cuts text into words, paragraph by paragraph ('\n' ends a paragraph). A word keeps the
     * spaces after it, so drawing words end to end reproduces the text. lang picks the
     * line-break rules; an empty lang uses the default ones.
     */
    @JvmStatic
    fun segment(text: String, lang: String): ArrayList<TextWord> {
        val words = ArrayList<TextWord>()
        val locale = if (lang.isEmpty()) Locale.ROOT else Locale.forLanguageTag(lang)
        val iterator = BreakIterator.getLineInstance(locale)
        var paragraphStart = 0
        while (paragraphStart <= text.length) {
            var paragraphEnd = text.indexOf('\n', paragraphStart)
            if (paragraphEnd < 0) paragraphEnd = text.length
            val paragraph = text.substring(paragraphStart, paragraphEnd)
            if (paragraph.isNotBlank()) {
                iterator.setText(paragraph)
                val paragraphWords = ArrayList<TextWord>()
                var start = iterator.first()
                var end = iterator.next()
                while (end != BreakIterator.DONE) {
                    val piece = paragraph.substring(start, end)
                    if (piece.isNotEmpty()) {
                        paragraphWords.add(
                            TextWord(
                                offsetInText = paragraphStart + start,
                                length = end - start,
                                startOfParagraph = paragraphWords.isEmpty(),
                                endOfParagraph = false,
                                allowBreak = true,
                                allowJustify = piece.last().isWhitespace(),
                                hyphen = false,
                                text = piece
                            )
                        )
                    }
                    start = end
                    end = iterator.next()
                }
                if (paragraphWords.isNotEmpty()) {
                    val last = paragraphWords.removeAt(paragraphWords.size - 1)
                    paragraphWords.add(last.copy(endOfParagraph = true))
                    words.addAll(paragraphWords)
                }
            }
            paragraphStart = paragraphEnd + 1
        }
        return words
    }

    /**
     * Sets each word's width in the given paint.
     */
    @JvmStatic
    fun measure(words: List<TextWord>, paint: Paint) {
        for (word in words) {
            word.width = paint.measureText(word.text, 0, word.text.length)
        }
    }

    @JvmStatic
    fun breakLines(words: List<TextWord>, indent: Float, width: Int): ArrayList<TextLine> =
        breakLines(words, indent, width.toFloat())

    /**
     * Fills measured words into lines no wider than width (the first line of a paragraph also
     * leaves room for indent). A paragraph's last word always ends its line; a word wider than
     * the whole line gets a line of its own.
     */
    @JvmStatic
    fun breakLines(words: List<TextWord>, indent: Float, width: Float): ArrayList<TextLine> {
        val lines = ArrayList<TextLine>()
        var current = ArrayList<TextWord>()
        var lineWidth = 0f
        var paragraphIndex = -1
        fun closeLine() {
            if (current.isEmpty()) return
            lines.add(
                TextLine(
                    words = current,
                    startOfParagraph = current.first().startOfParagraph,
                    endOfParagraph = current.last().endOfParagraph,
                    offsetInText = current.first().offsetInText,
                    indexOfParagraph = paragraphIndex,
                    width = lineWidth
                )
            )
            current = ArrayList()
            lineWidth = 0f
        }
        for (word in words) {
            if (word.startOfParagraph) {
                closeLine()
                paragraphIndex++
            }
            val firstWord = current.firstOrNull() ?: word
            val limit = if (firstWord.startOfParagraph) width - indent else width
            // Trailing spaces may hang past the edge, so only the visible part must fit.
            val visibleWidth = word.width - trailingSpaceWidth(word)
            if (current.isNotEmpty() && lineWidth + visibleWidth > limit) {
                closeLine()
            }
            current.add(word)
            lineWidth += word.width
            if (word.endOfParagraph) {
                closeLine()
            }
        }
        closeLine()
        return lines
    }

    private fun trailingSpaceWidth(word: TextWord): Float {
        val text = word.text
        var spaces = 0
        while (spaces < text.length && text[text.length - 1 - spaces].isWhitespace()) spaces++
        if (spaces == 0 || text.isEmpty()) return 0f
        return word.width * spaces / text.length
    }

    @JvmStatic
    fun paginate(
        top: Float,
        pageHeight: Float,
        lines: List<TextLine>,
        lineHeight: Float,
        lineSpacingExtra: Int,
        paragraphSpacingExtra: Int
    ): ArrayList<TextPage> =
        paginate(top, pageHeight, lines, lineHeight, lineSpacingExtra.toFloat(), paragraphSpacingExtra.toFloat())

    /**
     * Stacks lines into pages of pageHeight. The first page starts top down (room for a title);
     * the others start at 0. Each line's remainingSpace is set to the y of its top on its page;
     * each page's totalHeight is the height its lines take and its remainingSpace what is left.
     */
    @JvmStatic
    fun paginate(
        top: Float,
        pageHeight: Float,
        lines: List<TextLine>,
        lineHeight: Float,
        lineSpacingExtra: Float,
        paragraphSpacingExtra: Float
    ): ArrayList<TextPage> {
        val pages = ArrayList<TextPage>()
        var pageLines = ArrayList<TextLine>()
        var y = top
        var used = top
        fun closePage() {
            pages.add(
                TextPage(
                    indexOfPage = pages.size,
                    lines = pageLines,
                    offsetInText = pageLines.firstOrNull()?.offsetInText ?: 0,
                    remainingSpace = pageHeight - used,
                    totalHeight = used
                )
            )
            pageLines = ArrayList()
            y = 0f
            used = 0f
        }
        for (line in lines) {
            if (pageLines.isNotEmpty() && y + lineHeight > pageHeight) {
                closePage()
            }
            line.remainingSpace = y
            pageLines.add(line)
            used = y + lineHeight
            y = used + lineSpacingExtra
            if (line.endOfParagraph) {
                y += paragraphSpacingExtra
            }
        }
        if (pageLines.isNotEmpty() || pages.isEmpty()) {
            closePage()
        }
        return pages
    }
}
