package app.jsbridge

import com.lanmevia.i18n.app.ui.common.ExternalWebFragment

/** The page source of the web fragment (the name the bridge tasks read it by). */
internal val ExternalWebFragment.mSource: String
    get() = source
