/*
 * Sets the reader's buy view to gone when the flag is true and to visible otherwise.
 */
package group.deny.app.reader

import android.view.View

internal class NewBookHandler(private val activity: ReaderActivity) : (Boolean) -> Unit {
    override fun invoke(hideBuyView: Boolean) {
        activity.buyView.visibility = if (hideBuyView) View.GONE else View.VISIBLE
    }
}
