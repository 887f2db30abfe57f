/*
 * Holds a tag's name and how many books carry it.
 */
package app.model

data class TagItem(val tagName: String, val bookNum: Int)
