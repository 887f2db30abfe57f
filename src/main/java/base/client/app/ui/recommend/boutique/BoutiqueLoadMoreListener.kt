package base.client.app.ui.recommend.boutique

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evbetor.app.ui.bookrecommend.boutique.BoutiqueFragment

/** Reaching the list's end requests the next page. */
class BoutiqueLoadMoreListener(private val fragment: BoutiqueFragment) : BaseQuickAdapter.RequestLoadMoreListener {

    override fun onLoadMoreRequested() = fragment.presenter.loadMore()
}
