package app.text.layout

internal data class TextWord(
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
}
