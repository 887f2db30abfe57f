/*
 * An untyped mutable list, so callers must cast each element they read.
 */
package app.model

data class LibraryBookList(
        val list: ArrayList<Any>
)
