/*
 * Connects the boutique fragment's cards to the topic list screen by looking up the tapped
 * position and sending that item's id along.
 */
package base.client.app.ui.recommend.boutique

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evbetor.app.ui.bookrecommend.boutique.BoutiqueFragment
import com.lanmevia.i18n.app.ui.booktopic.booktopiclist.TopicListActivity

/** A tap on a card opens its topic's book list. */
class BoutiqueItemClickListener(private val fragment: BoutiqueFragment) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item is read from the fragment's adapter, not the adapter passed in, and a position
        // with no item does nothing.
        val item = fragment.adapter.getItem(position) ?: return
        view.context.startActivity(Intent(view.context, TopicListActivity::class.java).putExtra("ID", item.id))
    }
}
