package adapter

/** The store's banner header row, under the name the new-book screen uses. */
typealias StoreHeaderAdapter = com.lanmevia.i18n.app.ui.bookstore.adapter.StoreHeaderAdapter
