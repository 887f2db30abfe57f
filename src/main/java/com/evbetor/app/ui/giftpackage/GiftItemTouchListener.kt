package com.evbetor.app.ui.giftpackage

import android.view.View
import app.data.model.entity.GiftPackage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/** A tap on a gift: a ready one is claimed, one under way opens what its button names. */
class GiftItemTouchListener(private val fragment: GiftPackageFragment) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val gift = adapter.getItem(position) as? GiftPackage ?: return
        when (gift.status) {
            0 -> fragment.viewModelOf(fragment).openPages.onNext(gift.action)
            1 -> fragment.claimGift(fragment, gift.id)
        }
    }
}
