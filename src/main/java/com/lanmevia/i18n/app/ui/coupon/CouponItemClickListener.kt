/*
 * Handles taps on child views inside coupon rows. It takes the row's BenefitsCard from the
 * fragment's adapter, then toggles the card's instructions, follows its route, or asks the
 * fragment's view model to use the coupon, depending on which child view was tapped.
 */
package com.lanmevia.i18n.app.ui.coupon

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.authorization.LoginIntents
import model.BenefitsCard
import app.navigation.UriRouter

internal class CouponItemClickListener(private val fragment: CouponListFragment) :
    OnItemChildClickListener() {
    override fun onSimpleItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int
    ) {
        val card: BenefitsCard = fragment.adapter.data[position].t as BenefitsCard
        // A null view maps to id 0, which matches no branch, so the tap does nothing.
        when (if (view == null) 0 else view.id) {
            R.id.coupon_instructions_group -> {
                card.expanded = !card.expanded
                // Only this row is redrawn, so the flipped expanded flag shows without rebinding
                // the whole list.
                fragment.adapter.notifyItemChanged(position)
            }
            R.id.action_using, R.id.action_use -> if (R.id.action_using == if (view != null) view.id else 0) {
                // open the coupon's route, or ask for login when it can't be opened
                if (!UriRouter().routeString(
                        fragment.requireContext(),
                        card.route,
                        ""
                    )
                ) {
                    LoginIntents.startLogin(
                        fragment.requireContext(),
                        "other"
                    )
                }
            } else {
                // Only action_use reaches this branch, and it passes the coupon id to the view
                // model.
                fragment.viewModel.useCoupon(card.id)
            }
        }
    }
}
