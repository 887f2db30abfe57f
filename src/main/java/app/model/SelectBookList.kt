/*
 * Holds untyped items, so readers must check each element's type first.
 */
package app.model

data class SelectBookList(
    @JvmField val list: List<Any>
)
