/*
 * Three preset reader text layouts, each setting a font size, line spacing and paragraph spacing.
 */
package group.deny.app.reader.model

enum class FormatFont(val fontSize: Int, val lineSpacing: Int, val paragraphSpacing: Int) {
    STANDARD(fontSize = 20, lineSpacing = 12, paragraphSpacing = 14),
    SIMPLE(fontSize = 30, lineSpacing = 12, paragraphSpacing = 14),
    COMPACT(fontSize = 16, lineSpacing = 12, paragraphSpacing = 14),
}
