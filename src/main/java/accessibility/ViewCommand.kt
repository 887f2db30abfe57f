package accessibility

import android.view.View

/**
 * An accessibility action run on a view (for example "scroll to the next page"); returns whether it
 * was handled.
 */
interface ViewCommand {
    fun perform(view: View): Boolean
}
