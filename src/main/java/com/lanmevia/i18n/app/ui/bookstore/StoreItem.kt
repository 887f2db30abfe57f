package com.lanmevia.i18n.app.ui.bookstore

/** Tracking data of a store item. */
typealias StoreItem = ItemSensorData
