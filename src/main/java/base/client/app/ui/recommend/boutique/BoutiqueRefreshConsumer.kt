package base.client.app.ui.recommend.boutique

import com.evbetor.app.ui.bookrecommend.boutique.BoutiqueFragment
import io.reactivex.functions.Consumer

/** A pull to refresh loads the list again from its first page. */
class BoutiqueRefreshConsumer(private val fragment: BoutiqueFragment) : Consumer<Unit> {

    override fun accept(unit: Unit) = fragment.presenter.refresh()
}
