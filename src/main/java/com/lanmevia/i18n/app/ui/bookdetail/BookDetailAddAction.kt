package com.lanmevia.i18n.app.ui.bookdetail

import androidx.core.os.bundleOf
import com.facebook.appevents.cloudbridge.c_2
import com.telrezo.app.analytics.SensorsAnalytics

internal class BookDetailAddAction(private val activity: BookDetailActivity) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        if (activity.isLoaded) {
            activity.viewModel.delToLibrary()
        } else {
            logFBAddToLibrary()

            SensorsAnalytics.trackAddToLibrary(
                activity.bookId.toString(),
                activity.book?.status.toString(),
                "",
                true
            )
            activity.viewModel.addToLibrary()
        }
    }

    private fun logFBAddToLibrary() {
        c_2.b(activity.bookId.toString())
        c_2.g_3.analytics.logEvent(bundleOf("position" to "detail"), "add_to_wishlist")
    }
}
