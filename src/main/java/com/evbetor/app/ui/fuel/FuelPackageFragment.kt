/*
 * Shows a single fuel package offer loaded through FuelPackageViewModel, and starts its purchase
 * through the hosting activity. The view model's mFuelPackageCards stream is subscribed in
 * onViewCreated, and every FuelPackageState it emits goes through renderState, which either fills
 * the price, coin and premium views or resets them to "__" placeholders. Loads are requested by
 * pushing 0 into inputActions, once in onActivityCreated and again on each pull-to-refresh. Both
 * purchase buttons pass the last loaded productId to the FuelPaymentListener, but only for a
 * logged-in user. Subscriptions live in two CompositeDisposables, and onDestroyView clears both.
 */
package com.evbetor.app.ui.fuel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evbetor.app.di.ServiceLocator
import com.evbetor.app.ui.authorization.LoginActivity
import com.evbetor.app.ui.payment.FuelPaymentListener
import com.lanmevia.i18n.app.R
import h.j.a.c.e.l.x.c
import io.reactivex.disposables.CompositeDisposable
import kotterknife.bindView
import systembar.SystemUi

class FuelPackageFragment : Fragment() {
    /**
     * Holds the view subscriptions made in onViewCreated. It is cleared rather than disposed in
     * onDestroyView, so it can take new subscriptions when the view is recreated.
     */
    private val disposables = CompositeDisposable()
    private val mToolbar by bindView<Toolbar>(R.id.toolbar)
    private val mRefresh by bindView<SwipeRefreshLayout>(R.id.fuel_package_refresh)
    private val mViewFuelMoney by bindView<TextView>(R.id.fuel_money)
    private val mViewFuelPremium by bindView<TextView>(R.id.fuel_premium)
    private val mViewFuelCoinImmediately by bindView<TextView>(R.id.fuel_coin_immediately)
    private val mViewFuelCoinImmediatelyHint by bindView<TextView>(R.id.fuel_coin_immediately_hint)
    private val mViewFuelPremiumContinuous by bindView<TextView>(R.id.fuel_premium_continuous)
    private val mViewFuelPremiumContinuousHint by bindView<TextView>(R.id.fuel_premium_continuous_hint)
    private val mViewFuelPrice by bindView<TextView>(R.id.fuel_price)
    private val mViewFuelBuy by bindView<TextView>(R.id.fuel_buy)
    private val mViewFuelNow by bindView<TextView>(R.id.fuel_now)
    private val mViewRule by bindView<TextView>(R.id.fuel_package_rule_desc)
    /**
     * Stays null when the host does not implement FuelPaymentListener. In that case the buy
     * buttons do nothing after the login check passes.
     */
    private var listener: FuelPaymentListener? = null
    /**
     * Set from the first item of the latest loaded state, and both buy buttons send this value.
     */
    private var productId = ""
    /**
     * Created on first access and kept for the fragment's whole life, so it outlives each view.
     * Its disposables are cleared along with the view.
     */
    private val mViewModel by lazy {
        FuelPackageViewModel(
            "googleplay",
            ServiceLocator.providePaymentRepository(), ServiceLocator.provideUserRepository()
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FuelPaymentListener) {
            listener = context
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    = inflater.inflate(R.layout.fuel_package_frag, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = requireActivity().window
        SystemUi.makeFullScreenWithStatusBarDark(window, false)
        mToolbar.setNavigationOnClickListener { requireActivity().finish() }
        // Placeholder rule text, shown until a package loads.
        mViewRule.text = String.format(getString(R.string.fuel_rule_desc), "__", "__", "__")
        // A pull sends the same load request that onActivityCreated sends.
        mRefresh.setOnRefreshListener { mViewModel.inputActions.onNext(0) }
        // Subscribed here, before onActivityCreated sends the first load request, so the loading
        // and loaded states of that request reach renderState.
        val cards = mViewModel.mFuelPackageCards
            .hide()
            .doOnNext { state -> renderState(state) }
            .subscribe()
        disposables.addAll(cards)
        val fuelBuy = c.a(mViewFuelBuy)
            .subscribe {
                runIfLoggedIn {
                    listener?.onPayment(productId, 4, "googleplay")
                }
            }
        disposables.add(fuelBuy)
        val fuelNow = c.a(mViewFuelNow)
            .subscribe {
                runIfLoggedIn {
                    listener?.onPayment(productId, 4, "googleplay")
                }
            }
        disposables.add(fuelNow)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val viewModel = mViewModel
        // First load request. The state stream is already subscribed by this point.
        viewModel.inputActions.onNext(0)
        // This subscription goes into the view model's disposables, which onDestroyView clears, so
        // recreating the view does not stack user subscriptions.
        val disposable = viewModel.userRepository.observeUser()
            .doOnNext { viewModel.onUserChanged(it) }
            .subscribe()
        viewModel.addDisposable(disposable)
    }

    override fun onDestroyView() {
        // Both containers are cleared before super, so rendering into the bound views stops
        // together with the view.
        mViewModel.disposables.clear()
        disposables.clear()
        super.onDestroyView()
    }

    private fun renderState(state: FuelPackageState) {
        when (state) {
            is FuelPackageState.FuelPackageLoaded -> {
                mRefresh.isRefreshing = false
                // Only the first item is shown, and its productId becomes the one the buy buttons
                // send.
                val item = state.data.items[0]
                productId = item.productId
                // Upper-casing lets "cny" match too, and every other currency is labelled US$. The
                // price is in hundredths: 1999 shows "US$19.99", while 500 shows "US$5.0" because
                // the Float is printed with %s.
                if (item.currency.toUpperCase() == "CNY") {
                    mViewFuelMoney.text = String.format("CN¥%s", item.price / 100F)
                    mViewFuelPrice.text = String.format("CN¥%s", item.price / 100F)
                } else {
                    mViewFuelMoney.text = String.format("US$%s", item.price / 100F)
                    mViewFuelPrice.text = String.format("US$%s", item.price / 100F)
                }
                mViewFuelPremium.text = String.format(getString(R.string.welfare_fuel_gift_premium, item.coin.toString(), item.premium.toString()))
                mViewFuelCoinImmediately.text = item.coin.toString()
                mViewFuelCoinImmediatelyHint.text = String.format(getString(R.string.welfare_fuel_coin_immediately_hint, item.coin.toString()))
                mViewFuelPremiumContinuous.text = item.premium.toString()
                // The hint and the rule text show the premium divided by 30 next to the full
                // premium.
                mViewFuelPremiumContinuousHint.text = String.format(getString(R.string.welfare_fuel_premium_immediately_hint, (item.premium / 30).toString(), item.premium.toString()))

                mViewRule.text = String.format(
                    getString(R.string.fuel_rule_desc),
                    item.coin.toString(), (item.premium / 30).toString(), item.premium.toString()
                )
            }
            // Only the loading state turns the spinner on; every other state turns it off.
            FuelPackageState.FuelPackageLoading -> mRefresh.isRefreshing = true
            FuelPackageState.FuelPackageEmpty -> {
                // Empty and error states both blank the values, so numbers from an earlier load
                // are not left on screen.
                showPlaceholders()
                mRefresh.isRefreshing = false
            }
            is FuelPackageState.FuelPackageError -> {
                showPlaceholders()
                mRefresh.isRefreshing = false
                c.a(requireContext(), state.message)
            }
        }
    }

    /**
     * Puts "__" into every slot that renderState fills with loaded values, matching the rule text
     * set before the first load.
     */
    private fun showPlaceholders() {
        mViewFuelMoney.text = String.format("%s", "__")
        mViewFuelPremium.text = String.format(getString(R.string.welfare_fuel_gift_premium, "__", "__"))
        mViewFuelCoinImmediately.text = String.format("%s", "__")
        mViewFuelCoinImmediatelyHint.text = String.format(getString(R.string.welfare_fuel_coin_immediately_hint, "__"))
        mViewFuelPremiumContinuous.text = String.format("%s", "__")
        mViewFuelPremiumContinuousHint.text = String.format(getString(R.string.welfare_fuel_premium_immediately_hint, "__", "__"))
        mViewFuelPrice.text = String.format("%s", "__")
        mViewRule.text = String.format(getString(R.string.fuel_rule_desc), "__", "__", "__")
    }

    // Runs the action for a logged-in user, otherwise opens the login screen.
    private fun runIfLoggedIn(action: () -> Unit) {
        // A user id of zero or below counts as logged out, and opens LoginActivity instead of
        // running the action.
        if (ServiceLocator.currentUserId() > 0) {
            action()
        } else {
            LoginActivity.start(requireContext())
        }
    }

    companion object {
        /**
         * Takes no arguments, because all data comes from the view model after the view is
         * created.
         */
        fun newInstance() = FuelPackageFragment()
    }

}
