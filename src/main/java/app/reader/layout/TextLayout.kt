/*
 * Lays out and draws reader text using paints configured from an OptionConfig. On construction it
 * registers as a config observer and calls refreshPaints, which copies typeface, sizes and colors
 * onto the shared ReaderPaints; every later config change repeats that. layoutText turns a
 * paragraph into words through wrapText, measures them with the large paint and breaks them into
 * lines within the available width. drawLine then paints each resulting TextLine word by word with
 * that same paint, so drawn widths match measured ones.
 */
package app.reader.layout

import android.graphics.Canvas
import android.graphics.Paint
import app.text.layout.TextLine
import app.text.layout.WordLayout
import app.text.layout.TextWord
import group.deny.reader.Unibreak
import group.deny.reader.config.ConfigChangeListener
import group.deny.reader.config.OptionConfig
import hyphenation.HyphenPatternMatcher
import hyphenation.HyphenationLanguage
import hyphenation.PatternTrieNode
import java.util.Locale
import kotlin.math.abs

class TextLayout(
    val context: ReaderPaints,
    val option: OptionConfig
) : ConfigChangeListener {

    /**
     * Starts at zero; until it is set, getAvailableWidth returns only the negated sum of the two
     * margins.
     */
    var contentWidth = 0f

    var contentHeight = 0f

    /**
     * Recomputed in refreshPaints as the primary-paint width of a fixed two-character string.
     */
    var indentWidth = 0f

    /** The options this layout follows, and the paints it draws with, as the page code names them. */
    val config: OptionConfig get() = option
    val paintHolder: ReaderPaints get() = context

    /**
     * Same value as getAvailableWidth, under the name the page code calls.
     */
    fun getAvailWidth(): Float = getAvailableWidth()

    /** The page insets the touch code maps taps with: start and top margins, and the extra top spacing. */
    val padding = Padding()
    /** The header line above the text. */
    val title = Title()

    /**
     * Each call reads the current option values, so the insets follow config changes without being
     * cached.
     */
    inner class Padding {
        fun left(): Float = option.marginStart.toFloat()
        fun top(): Float = option.marginTop.toFloat()
        fun spacing(): Float = option.marginTopExtra.toFloat()
    }

    /**
     * The header height is the status bar height that ReaderPaints reports.
     */
    inner class Title {
        fun height(): Float = context.statusBarHeight()
    }

    /**
     * Paints are configured here so that layout and drawing work before any config change has
     * fired.
     */
    init {
        option.addObserver(this)
        refreshPaints()
    }

    fun layoutText(text: String, availableWidth: Float? = null): ArrayList<TextLine> {

        val wordList = wrapText(this, text)

        // A null width falls back to the content width minus both margins.
        val nonNullWidth = availableWidth ?: getAvailableWidth()

        // Words need widths before breakLines can fit them, and they use the same paint that
        // drawLine draws with.
        WordLayout.measure(wordList, context.largeTextPaint)

        return WordLayout.breakLines(wordList, 0f, nonNullWidth)
    }

    fun drawLine(canvas: Canvas, text: String, line: TextLine, x: Float, y: Float) {
        val paint = context.largeTextPaint
        // Android reports ascent as a negative value, so y is treated as the top of the line and
        // the baseline sits one ascent below it.
        val baseline = y + abs(paint.ascent())
        var offsetX = x
        // Each word draws its own slice of text, and x advances by the width measured in
        // layoutText, not by a fresh measurement.
        line.words.forEach { textWord ->
            canvas.drawText(
                text,
                textWord.offsetInText,
                textWord.offsetInText + textWord.length,
                offsetX,
                baseline,
                paint
            )
            offsetX += textWord.width
        }
    }

    fun drawText(canvas: Canvas, text: String, x: Float, y: Float) {
        // Draws a single string with the secondary paint, also treating y as the line top.
        val paint = context.secondaryTextPaint as Paint
        val baseline = y + abs(paint.ascent())
        canvas.drawText(text, x, baseline, paint)
        paint.measureText(text)
    }

    /**
     * Every change refreshes all paints, whichever of the three flags is set.
     */
    override fun onConfigChanged(layoutChanged: Boolean, sizeChanged: Boolean, themeChanged: Boolean) {
        refreshPaints()
    }

    fun getAvailableWidth(): Float {
        // Example: with a contentWidth of 1080, marginStart2 of 48 and marginEnd2 of 48, the
        // result is 984.
        return contentWidth - option.marginStart2 - option.marginEnd2
    }

    fun refreshPaints() {
        val typeface = option.typeface
        val primaryPaint = context.textPaint
        val secondaryPaint = context.secondaryTextPaint as Paint
        val largePaint = context.largeTextPaint
        primaryPaint.typeface = typeface
        secondaryPaint.typeface = typeface
        largePaint.typeface = typeface
        primaryPaint.textSize = option.primaryFontSize2.toFloat()
        secondaryPaint.textSize = option.secondaryFontSize2.toFloat()
        // The large size is 1.35 times the primary size, truncated to a whole number; for example,
        // 18 gives 24.3, which becomes 24.
        largePaint.textSize = (option.primaryFontSize2 * 1.35).toInt().toFloat()
        primaryPaint.color = option.theme.textColor
        secondaryPaint.color = option.theme.lineHeight
        largePaint.color = option.theme.textColor
        indentWidth = context.textPaint.measureText("\u7f29\u8fdb")
    }

    companion object {
        internal fun wrapText(layout: TextLayout, paragraph: String): ArrayList<TextWord> {
            // Picks between Unibreak breaking with pattern hyphenation and WordLayout.segment; the
            // else branch segments the paragraph as "zh".
            return if ("zh" == "th") {
                val wordList = ArrayList<TextWord>()
                var prevWordPos = 0
                val characters = paragraph.toCharArray()
                // Unibreak fills one break code per char of the paragraph.
                val breaks = ByteArray(paragraph.length)
                Unibreak.setLineBreakString(paragraph, "th", breaks)
                var lastWord = true
                // Maps the language code to a hyphenation pattern set, with null for codes not
                // listed.
                val hyphenationLang: HyphenationLanguage? = when ("th") {
                    "en" -> HyphenationLanguage.EN_US
                    "de" -> HyphenationLanguage.DE
                    "es" -> HyphenationLanguage.ES
                    "fr" -> HyphenationLanguage.FR
                    "pt" -> HyphenationLanguage.PT
                    "ru" -> HyphenationLanguage.RU
                    "id" -> HyphenationLanguage.ID
                    "th" -> HyphenationLanguage.TH
                    else -> null
                }
                val matcher = HyphenPatternMatcher.getInstance(hyphenationLang)
                for (i in characters.indices) {
                    // 2 and 3 mark positions where no break is allowed
                    val breakable = (breaks[i] != 3.toByte()) && (breaks[i] != 2.toByte())
                    // Codes 0 and 4 mark forced breaks, and the segment ending there has its
                    // trailing CR and LF removed.
                    val mandatory = (breaks[i] == 0.toByte()) || (breaks[i] == 4.toByte())
                    if (breakable) {
                        val word = if (mandatory)
                            paragraph.substring(prevWordPos, i + 1).trimEnd('\n', '\r')
                        else
                            paragraph.substring(prevWordPos, i + 1)
                        // The underscores mark the word's edges so that patterns anchored at the
                        // start or end can match, and the segment is lowercased with the default
                        // locale before matching.
                        val processedWord = "_" + word + "_"
                        val lowerWord = processedWord.lowercase(Locale.getDefault())
                        val scores = IntArray(lowerWord.length)
                        val codePoints = IntArray(lowerWord.length)
                        for (iScore in 0 until lowerWord.length) {
                            scores[iScore] = 0
                            codePoints[iScore] = lowerWord.codePointAt(iScore)
                        }
                        // For each start position, this walks the pattern trie along the code
                        // points and keeps the highest score seen at every offset, which is the
                        // standard Liang scheme.
                        for (iPos in 0 until lowerWord.length) {
                            var trieNode: PatternTrieNode = matcher.trie
                            for (patternOffset in iPos until lowerWord.length) {
                                // A code point with no child ends the walk for this start
                                // position.
                                trieNode = trieNode.children[codePoints[patternOffset]] ?: break
                                val patternScores = trieNode.points
                                if (patternScores != null) {
                                    for (i in patternScores.indices) {
                                        val scoreIndex = iPos + i
                                        scores[scoreIndex] = Math.max(scores[scoreIndex], patternScores[i])
                                    }
                                }
                            }
                        }
                        val wordParts = ArrayList<String>()
                        var partStart = 1
                        // Indices run inside the underscores, and a split happens only at an odd
                        // score that is more than leftMin from the start and at least rightMin
                        // from the end; for "_word_", i runs from 1 to 4.
                        for (i in 1 until lowerWord.length - 1) {
                            if (i > matcher.leftMin && i < lowerWord.length - matcher.rightMin &&
                                (scores[i] % 2 > 0)) {
                                wordParts.add(processedWord.substring(partStart, i))
                                partStart = i
                            }
                        }
                        if (partStart < processedWord.length - 1) {
                            // The final part stops before the trailing underscore.
                            wordParts.add(processedWord.substring(partStart, processedWord.length -1))
                        }
                        // Every part starts at prevWordPos; only the first part receives the
                        // current lastWord value, and only the last part carries the mandatory
                        // flag.
                        for (part in 0 until wordParts.size) {
                            val lastPart = part == wordParts.size - 1
                            wordList.add(
                                TextWord(
                                    prevWordPos, wordParts[part].length, lastWord, lastPart && mandatory,
                                    allowBreak = true,
                                    allowJustify = false,
                                    hyphen = false, text = wordParts[part]
                                ))
                            prevWordPos += wordParts[part].length
                            lastWord = false
                        }
                        // The next segment's first part receives true only when this segment ended
                        // in a forced break.
                        lastWord = mandatory
                    }
                }
                wordList
            }
            else {
                WordLayout.segment(paragraph, "zh")
            }
        }
    }
}
