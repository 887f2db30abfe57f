package app.text.layout

data class TextWord(
    val offsetInText: Int,
    val length: Int,
    val startOfParagraph: Boolean,
    val endOfParagraph: Boolean,
    val allowBreak: Boolean,
    val allowJustify: Boolean,
    val hyphen: Boolean,
    val text: CharSequence
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy.
     */
    var width = 0f

    /** Names the line drawing code reads: a hyphen follows the word, the word takes justify space,
     * and the word opens a paragraph (so the paragraph indent goes before it). */
    val hyphenated: Boolean get() = hyphen
    val stretchable: Boolean get() = allowJustify
    val hasLeadingSpace: Boolean get() = startOfParagraph
}
