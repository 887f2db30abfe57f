/*
 * Toggles the book's library membership: when activity.isLoaded is set it removes the book through
 * the view model; otherwise it records add-to-library analytics events and then asks the view
 * model to add it.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import androidx.core.os.bundleOf
import app.tracking.AppEvents
import com.google.firebase.analytics.FirebaseAnalytics
import com.telrezo.app.analytics.SensorsAnalytics

internal class BookDetailAddAction(private val activity: BookDetailActivity) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        if (activity.isLoaded) {
            activity.viewModel.delToLibrary()
        } else {
            logFBAddToLibrary()

            // activity.book stays null until the book has loaded, and until then the status is
            // sent as the text "null".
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
        AppEvents.trackAddToShelf(activity.bookId.toString())
        FirebaseAnalytics.getInstance(AppEvents.context).logEvent("add_to_wishlist", bundleOf("position" to "detail"))
    }
}
