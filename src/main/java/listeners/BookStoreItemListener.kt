package listeners

/** Item callbacks of the book store lists. */
typealias BookStoreItemListener = app.bookstore.adapter.ItemListener
