package com.lanmevia.i18n.app.ui.accountcenter

import app.model.ThemeConfig

class ThemeConfigViewModelActionThemeDisposable(
    private val viewModel: ThemeConfigViewModel
): Function1<Any, Unit> {
    override fun invoke(value: Any) {
        // The theme store emits the config list untyped.
        @Suppress("UNCHECKED_CAST") val list = value as List<ThemeConfig>
        // Only the first config of type 2 is checked; later ones are ignored.
        val themeConfig = list.firstOrNull { it.type == 2 }
        if (themeConfig != null) {
            // start and end times are in seconds
            val now = System.currentTimeMillis() / 1000L
            // Both bounds are exclusive, so a theme is emitted only strictly between its start and
            // end second.
            if (themeConfig.startTime < now && themeConfig.endTime > now) {
                viewModel.actionSubject.onNext(themeConfig)
            }
        }
    }
}
