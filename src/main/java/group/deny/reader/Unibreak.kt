package group.deny.reader

import java.text.BreakIterator
import java.util.Locale

/**
 * Line-break opportunities of a text, one code per char, with the values of the Unicode line
 * breaking algorithm: 0 a break must follow this char, 1 a break may follow it, 2 no break may
 * follow it, 3 the char is inside a character (first half of a surrogate pair).
 */
object Unibreak {
    const val LINEBREAK_MUSTBREAK: Byte = 0
    const val LINEBREAK_ALLOWBREAK: Byte = 1
    const val LINEBREAK_NOBREAK: Byte = 2
    const val LINEBREAK_INSIDEACHAR: Byte = 3

    /**
     * Fills breaks (at least text.length long) with the code of each char of text, using the
     * line-break rules of lang. The last char always gets a mandatory break.
     */
    @JvmStatic
    fun setLineBreakString(text: String, lang: String, breaks: ByteArray) {
        if (text.isEmpty()) return
        val iterator = BreakIterator.getLineInstance(Locale.forLanguageTag(lang))
        iterator.setText(text)
        val allowed = BooleanArray(text.length + 1)
        var boundary = iterator.first()
        while (boundary != BreakIterator.DONE) {
            allowed[boundary] = true
            boundary = iterator.next()
        }
        for (i in text.indices) {
            val c = text[i]
            breaks[i] = when {
                i == text.length - 1 -> LINEBREAK_MUSTBREAK
                Character.isHighSurrogate(c) -> LINEBREAK_INSIDEACHAR
                c == '\n' || c == '\r' && text[i + 1] != '\n' -> LINEBREAK_MUSTBREAK
                allowed[i + 1] -> LINEBREAK_ALLOWBREAK
                else -> LINEBREAK_NOBREAK
            }
        }
    }
}
