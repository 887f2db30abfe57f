package app.util

import app.ads.Book

/**
 * The DAO of the table book ([BookDao2] is the database's implementation). getBook and insert are
 * the names the data layer reads and writes a book under.
 */
abstract class BookDao {

    /** Inserts the book, replacing the stored row with the same bookId. */
    abstract fun saveBook(book: Book)

    /** The stored row of [bookId], or null. */
    abstract fun findBook(bookId: Int): Book?

    fun getBook(bookId: Int): Book? = findBook(bookId)

    fun insert(book: Book) = saveBook(book)
}
