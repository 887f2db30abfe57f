package popup

import android.util.SparseArray
import android.view.View
import android.widget.PopupWindow

/**
 * Holds one popup window and the item views looked up in its content, so a click listener can be
 * bound to an item by id. [kind] only tells the owners' popups apart.
 */
class PopupHelper(val kind: Int) {
    /** The window, set by the owner once it is built. */
    var popupWindow: Any? = null

    /** Item views found in the window's content, by id. */
    var itemViews: SparseArray<View> = SparseArray()

    private val window: PopupWindow
        get() = popupWindow as PopupWindow

    /** Looks up the item once, keeps it in [itemViews] and sets its click listener. */
    fun bindItemOnClickListener(id: Int, listener: View.OnClickListener) {
        var view = itemViews.get(id)
        if (view == null) {
            view = window.contentView.findViewById(id)
            if (view != null) {
                itemViews.put(id, view)
            }
        }
        view?.setOnClickListener(listener)
    }

    /** Shows the window dropped down from [anchor]. */
    fun show(anchor: View) {
        window.showAsDropDown(anchor)
    }

    fun dismiss() {
        window.dismiss()
    }
}
