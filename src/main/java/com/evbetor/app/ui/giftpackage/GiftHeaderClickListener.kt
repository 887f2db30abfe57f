package com.evbetor.app.ui.giftpackage

import android.view.View
import com.data.model.entity.GiftPackageHeader

/** A tap on the header reward: claims it when ready, opens what its button names while under way. */
class GiftHeaderClickListener(
    private val fragment: GiftPackageFragment,
    private val model: GiftPackageHeader
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (model.status) {
            "receive" -> fragment.claimGift(fragment, model.id)
            "hang_in_the_air" -> fragment.viewModelOf(fragment).openPages.onNext(model.action)
        }
    }
}
