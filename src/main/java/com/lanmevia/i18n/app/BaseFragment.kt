package com.lanmevia.i18n.app

/** The base of the main screen's tab fragments. */
typealias BaseFragment = PageTrackingFragment
