/*
 * Opens the tapped search result's book detail page, passing "search" as its source.
 */
package app.client.core.ui.search

import android.view.View
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailHelper
import search.BookItem

/** Opens the detail page of the search result tapped in [fragment]'s list. */
class SearchResultClickListener(private val fragment: Fragment) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A null item ends the handler without navigating; an item that is not a BookItem fails
        // the cast.
        val book = adapter.getItem(position) as BookItem? ?: return
        BookDetailHelper.startBookDetail(fragment.requireContext(), "search", book.id.toInt())
    }
}
