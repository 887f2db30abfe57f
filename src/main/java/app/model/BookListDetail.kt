/*
 * Holds one untyped list value that callers must cast before use.
 */
package app.model

data class BookListDetail(
    @JvmField val list: Any
)
