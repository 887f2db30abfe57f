package com.telrezo.app.analytics

/** The exposure tracker of the book lists. */
typealias AnalyticsTracker = ExposureViewModel
