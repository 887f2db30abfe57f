package callback

import android.content.Context
import app.bookstore.adapter.TopTagAdapter
import app.navigation.UriRouter
import widget.ItemClickListener

/**
 * Click listener of a row of tags (kind 13: the top tags of a recommend section): the tapped tag's
 * link is opened through the app's router.
 */
class ListenerGroup(private val owner: Any, private val kind: Int, private val context: Context) : ItemClickListener {
    override fun onItemClick(index: Int) {
        val tags = (owner as TopTagAdapter).recommend.tags
        if (index !in tags.indices) return
        UriRouter.routeString(context, tags[index].link, "store_tags")
    }
}
