package com.lanmevia.i18n.app.ui.genre.list

import app.model.CommentPage

/** A page's items, under the name the genre lists read them by. */
internal val <T> CommentPage<T>.list: List<T> get() = items
