package app.text.layout

data class TextLine(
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

    /** Names the line drawing code reads: the width of the words and the y of the line's top. */
    val textWidth: Float get() = width
    val top: Float get() = remainingSpace
}
