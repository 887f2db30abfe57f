package com.lanmevia.i18n.app.ui.setting

/** The tester's console renderer, under the name the start button and TestRunnable use. */
typealias TestRunScroller = TestRunCallback
