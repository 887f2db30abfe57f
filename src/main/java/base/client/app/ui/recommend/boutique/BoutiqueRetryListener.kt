package base.client.app.ui.recommend.boutique

import android.view.View
import com.evbetor.app.ui.bookrecommend.boutique.BoutiqueFragment

/** Retry on the error screen: shows loading and requests the first page again. */
class BoutiqueRetryListener(private val fragment: BoutiqueFragment) : View.OnClickListener {

    override fun onClick(v: View) = fragment.presenter.attach()
}
