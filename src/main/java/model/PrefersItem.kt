package model

import app.model.PreferItem

/** A picked reading preference as the preference upload reads it (see [PreferItem]). */
typealias PrefersItem = PreferItem

/** The preference's value as uploaded: the group it belongs to. */
val PreferItem.value: Int
    get() = pid
