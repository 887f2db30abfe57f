/*
 * Hides the activity's buy view when the book is reported free and shows it otherwise.
 */
package group.deny.app.reader

import android.view.View

class FreeBookHandler(private val activity: ReaderActivity) : (Boolean) -> Unit {
    override fun invoke(isFree: Boolean) {
        if (isFree) {
            activity.buyView.visibility = View.GONE
        } else {
            activity.buyView.visibility = View.VISIBLE
        }
    }
}
