package app.bookstore.adapter

import androidx.recyclerview.widget.RecyclerView
import com.lanmevia.i18n.app.ui.accountcenter.record.subscribe.TypedItemClickListener

class GenreHolder(view: RecyclerView) : RecyclerView.ViewHolder(view) {

    var pendingWork: Any? = null

    val recyclerView: RecyclerView

    /** The genre list (the name the grid adapter fills it by). */
    val genreList: RecyclerView
        get() = recyclerView

    /**
     * The item view is the RecyclerView itself; the listener is attached once, at construction.
     */
    init {
        this.recyclerView = view
        view.addOnItemTouchListener(TypedItemClickListener(this, 17))
    }
}
