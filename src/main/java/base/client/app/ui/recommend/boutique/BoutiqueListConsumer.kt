package base.client.app.ui.recommend.boutique

import base.repo.domain.model.Boutique
import com.evbetor.app.domain.Resource
import com.evbetor.app.ui.bookrecommend.boutique.BoutiqueFragment
import io.reactivex.functions.Consumer

/** Hands each state of the boutique list to the fragment. */
class BoutiqueListConsumer(private val fragment: BoutiqueFragment) : Consumer<@JvmSuppressWildcards Resource<List<Boutique>>> {

    override fun accept(resource: Resource<List<Boutique>>) = BoutiqueFragment.onStateChanged(fragment, resource)
}
