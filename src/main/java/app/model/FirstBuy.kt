/*
 * Immutable title, icon and subscript text; equality compares all three strings.
 */
package app.model

data class FirstBuy(val title: String, val icon: String, val subscript: String)
