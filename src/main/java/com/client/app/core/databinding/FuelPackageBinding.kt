/*
 * A view binding written by hand for the fuel package screen. inflate builds the layout and wraps
 * its root. Each view is looked up once, when the binding is built, and kept in a property.
 * getRoot hands that same root back to the screen.
 */
package com.client.app.core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.lanmevia.i18n.app.R

/** The views of the fuel package screen (layout fuel_package_frag). */
class FuelPackageBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Every lookup runs in the constructor. The properties are non-null, so an id missing from the
     * layout makes construction throw rather than fail later at first use.
     */
    val toolbar: Toolbar = rootView.findViewById(R.id.toolbar)
    val fuelPackageRefresh: SwipeRefreshLayout = rootView.findViewById(R.id.fuel_package_refresh)
    val fuelPackageRuleDesc: TextView = rootView.findViewById(R.id.fuel_package_rule_desc)
    val fuelMoney: TextView = rootView.findViewById(R.id.fuel_money)
    val fuelPremium: TextView = rootView.findViewById(R.id.fuel_premium)
    val fuelCoinImmediately: TextView = rootView.findViewById(R.id.fuel_coin_immediately)
    val fuelCoinImmediatelyHint: TextView = rootView.findViewById(R.id.fuel_coin_immediately_hint)
    val fuelPremiumContinuous: TextView = rootView.findViewById(R.id.fuel_premium_continuous)
    val fuelPremiumContinuousHint: TextView = rootView.findViewById(R.id.fuel_premium_continuous_hint)
    val fuelPrice: TextView = rootView.findViewById(R.id.fuel_price)
    val fuelBuy: TextView = rootView.findViewById(R.id.fuel_buy)
    val fuelNow: TextView = rootView.findViewById(R.id.fuel_now)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FuelPackageBinding {
            val root = inflater.inflate(R.layout.fuel_package_frag, parent, false)
            // When attachToParent is true but parent is null, nothing is attached; the binding
            // still wraps the detached root.
            if (attachToParent) parent?.addView(root)
            return FuelPackageBinding(root)
        }
    }
}
