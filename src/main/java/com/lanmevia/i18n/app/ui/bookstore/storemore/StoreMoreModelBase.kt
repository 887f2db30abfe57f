package com.lanmevia.i18n.app.ui.bookstore.storemore

/** The base of the store-more results, under the name the view model gives it. */
typealias StoreMoreModelBase = StoreMoreModeBase
