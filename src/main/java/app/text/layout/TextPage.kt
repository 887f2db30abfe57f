/*
 * Holds one laid-out page: its lines, text offset, spare space and total height.
 */
package app.text.layout

data class TextPage(
    val indexOfPage: Int,
    val lines: List<TextLine>,
    val offsetInText: Int,
    val remainingSpace: Float,
    val totalHeight: Float
) : Page()
