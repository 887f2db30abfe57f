package com.lanmevia.i18n.app.ui.billing

import com.evbetor.app.widget.BannerItemMarker

/**
 * Tick listener PendingOrderFragment hands its CountDownChronometer; the chronometer's listener
 * type (BannerItemMarker) declares no callback.
 */
class PendingOrderTickListener(val fragment: PendingOrderFragment) : BannerItemMarker
