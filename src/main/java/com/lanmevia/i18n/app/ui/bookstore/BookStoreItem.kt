package com.lanmevia.i18n.app.ui.bookstore

/** Tracking data of a book store item. */
typealias BookStoreItem = ItemSensorData
