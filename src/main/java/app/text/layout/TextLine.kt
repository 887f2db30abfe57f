package app.text.layout

internal data class TextLine(
    val words: ArrayList<TextWord>,
    val startOfParagraph: Boolean,
    val endOfParagraph: Boolean,
    val offsetInText: Int,
    val indexOfParagraph: Int,
    val width: Float
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy.
     */
    var remainingSpace = 0f
}
