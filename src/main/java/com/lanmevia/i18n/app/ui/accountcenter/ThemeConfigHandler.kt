/*
 * Loads the theme config's image into the account center header background with Glide, whose
 * request is bound to the fragment's lifecycle.
 */
package com.lanmevia.i18n.app.ui.accountcenter

import com.bumptech.glide.Glide
import app.model.ThemeConfig

class ThemeConfigHandler(private val fragment: AccountCenterFragment) : (ThemeConfig) -> Unit {
    override fun invoke(themeConfig: ThemeConfig) {
        Glide.with(fragment)
            .load(themeConfig.image)
            .into(fragment.binding.accountCenterHeaderBackground)
    }
}
