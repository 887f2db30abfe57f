package app.bookstore.adapter

import androidx.recyclerview.widget.RecyclerView
import com.lanmevia.i18n.app.ui.accountcenter.record.subscribe.TypedItemClickListener

class GenreHolder(view: RecyclerView) : RecyclerView.ViewHolder(view) {

    var pendingWork: androidx.work.impl.model.l? = null

    val recyclerView: RecyclerView

    /**
     * The item view is the RecyclerView itself; the listener is attached once, at construction.
     */
    init {
        this.recyclerView = view
        view.j(TypedItemClickListener(this, 17))
    }
}
