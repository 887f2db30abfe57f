/*
 * Holds the three parts of one loaded store home page.
 */
package com.lanmevia.i18n.app.ui.bookstore

import app.model.Recommend

data class HomePage(
    val banners: List<*>,
    val navigations: List<*>,
    val recommends: List<Recommend>
)
