/*
 * Wraps a RecyclerView with its source position, type and recommend id. On creation it adds a
 * TypedItemClickListener built from this holder and 16; listener, adapter and pendingWork are set
 * afterwards.
 */
package app.bookstore.adapter

import androidx.recyclerview.widget.RecyclerView
import com.lanmevia.i18n.app.ui.accountcenter.record.subscribe.TypedItemClickListener

class StoreHolder(
    view: RecyclerView, val sourcePosition: Int, val sourceType: Int,
    val recommendId: String
) : RecyclerView.ViewHolder(view) {

    var pendingWork: Any? = null
    var listener: ItemListener? = null
    var adapter: BookCardAdapter? = null

    val recyclerView: RecyclerView


    init {
        this.recyclerView = view
        view.addOnItemTouchListener(TypedItemClickListener(this, 16))
    }

}
