package com.lanmevia.i18n.app.ui.bookstore.storemore

import app.binding.BookStoreMoreBinding

/** The views of book_store_more_frag under the names the store-more screens use. */
internal val BookStoreMoreBinding.recommendList get() = bookStoreMoreList
internal val BookStoreMoreBinding.refreshLayout get() = bookStoreMoreRefresh
internal val BookStoreMoreBinding.statusLayout get() = messageListStatus
