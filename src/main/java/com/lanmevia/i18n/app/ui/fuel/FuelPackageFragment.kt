/*
 * Shows a single fuel package offer loaded through FuelPackageViewModel and reports buy clicks to
 * the host's PurchaseListener. onAttach picks up the listener, and onViewCreated fills the views
 * with "__" placeholders and subscribes to view states. onActivityCreated then starts the load. A
 * Success state binds the first item and stores its skuId, which both buy buttons send; a user who
 * is not logged in is sent to LoginActivity instead. Pull-to-refresh asks the view model to
 * refresh, and onDestroyView disposes the view model and clears the click and state subscriptions.
 */
package com.lanmevia.i18n.app.ui.fuel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.client.app.core.databinding.FuelPackageBinding
import com.client.app.core.ui.billing.PurchaseListener
import com.client.app.core.ui.fuel.FuelPackageViewModel
import com.client.app.core.ui.fuel.FuelPackageViewState
import com.data.model.fuel.FuelPackageItem
import com.jakewharton.rxbinding3.view.clicks
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.ToastUtils
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.util.ErrorMessages

class FuelPackageFragment : Fragment() {
    /**
     * Created on first access, so the user id and token are read once, at that moment.
     */
    private val viewModel: FuelPackageViewModel by lazy {
        FuelPackageViewModel(
            channel,
            RepositoryProvider.getUserId(),
            RepositoryProvider.coreStore.currentToken
        )
    }
    private val disposables = CompositeDisposable()
    /**
     * Stays null when the host is not a PurchaseListener, and then buy clicks do nothing.
     */
    private var listener: PurchaseListener? = null

    private var binding: FuelPackageBinding? = null

    /**
     * Throws if used while binding is null, so it must only be read between onCreateView and
     * onDestroy.
     */
    private val mBinding: FuelPackageBinding
        get() = binding!!

    companion object {
        fun newInstance(): FuelPackageFragment {
            return FuelPackageFragment()
        }

        // Store channel reported to the purchase flow
        private val channel = if ("google" == "google") "googleplay" else "huawei"
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onViewCreated has already subscribed by this point, so the states produced by load reach
        // handleViewState.
        viewModel.load()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is PurchaseListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FuelPackageBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        viewModel.dispose()
        // clear() rather than dispose() keeps the CompositeDisposable usable, so a recreated view
        // can add new subscriptions to it.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ErrorMessages.applyWindowStyle(requireActivity().window, false)
        initViews()
        ensureSubscribe()
    }

    private fun runIfLoggedIn(block: () -> Unit) {
        // A user id above zero counts as logged in; zero or a negative id opens the login screen.
        if (RepositoryProvider.getUserId() > 0) {
            block()
        } else {
            LoginActivity.start(requireContext())
        }
    }

    private fun ensureSubscribe() {
        // States are moved to the main thread because handleViewState writes to views.
        val subscription = viewModel.observeViewState()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { handleViewState(it) }
            .subscribe()
        disposables.add(subscription)
        val fuelBuy = mBinding.fuelBuy.clicks()
            .subscribe {
                runIfLoggedIn {
                    // Both buttons send the same request with the skuId from the most recent
                    // Success state.
                    listener?.onPurchase(skuId, 4, channel)
                }
            }
        disposables.add(fuelBuy)
        val fuelNow = mBinding.fuelNow.clicks()
            .subscribe {
                runIfLoggedIn {
                    listener?.onPurchase(skuId, 4, channel)
                }
            }
        disposables.add(fuelNow)
    }

    private fun initViews() {
        mBinding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        // All three arguments are "__" until a Success state supplies real values.
        mBinding.fuelPackageRuleDesc.text = String.format(
            getString(R.string.fuel_rule_desc),
            "__",
            "__", "__"
        )
        mBinding.fuelPackageRefresh.setOnRefreshListener {
            viewModel.refresh()
        }
    }

    private fun handleViewState(viewState: FuelPackageViewState) {
        when (viewState) {
            is FuelPackageViewState.Success -> {
                mBinding.fuelPackageRefresh.isRefreshing = false
                // Only the first item of the result is shown.
                bindItem(viewState.data.items[0])
            }
            FuelPackageViewState.Loading -> {
                mBinding.fuelPackageRefresh.isRefreshing = true
            }
            FuelPackageViewState.Empty -> {
                // Empty and Error both reset every field to "__", so values from an earlier
                // Success are not left on screen.
                showPlaceholderValues()
                mBinding.fuelPackageRefresh.isRefreshing = false
            }
            is FuelPackageViewState.Error -> {
                showPlaceholderValues()
                mBinding.fuelPackageRefresh.isRefreshing = false
                ToastUtils.show(requireContext(), viewState.message)
            }
        }
    }

    private fun showPlaceholderValues(){
        mBinding.run {
            fuelMoney.text = String.format("%s", "__")
            fuelPremium.text = String.format(getString(R.string.welfare_fuel_gift_premium, "__", "__"))
            fuelCoinImmediately.text = String.format("%s", "__")
            fuelCoinImmediatelyHint.text = String.format(getString(R.string.welfare_fuel_coin_immediately_hint, "__"))
            fuelPremiumContinuous.text = String.format("%s", "__")
            fuelPremiumContinuousHint.text = String.format(getString(R.string.welfare_fuel_premium_immediately_hint, "__", "__"))
            fuelPrice.text = String.format("%s", "__")
            fuelPackageRuleDesc.text = String.format(getString(R.string.fuel_rule_desc),
                "__", "__", "__")
        }
    }

    private fun bindItem(item: FuelPackageItem) {
        skuId = item.skuId
        // Uppercasing makes "cny" match too; any other currency is shown with a US$ prefix.
        when (item.currency.uppercase()) {
            "CNY" -> {
                // Price is divided by 100 as a float and printed with %s; for example, 1299
                // becomes "CN¥12.99" and 600 becomes "CN¥6.0".
                mBinding.fuelMoney.text = String.format("CN¥%s", item.price / 100.0f)
                mBinding.fuelPrice.text = String.format("CN¥%s", item.price / 100.0f)
            }
            else -> {
                mBinding.fuelMoney.text = String.format("US$%s", item.price / 100.0f)
                mBinding.fuelPrice.text = String.format("US$%s", item.price / 100.0f)
            }
        }
        mBinding.fuelPremium.text = String.format(
            getString(
                R.string.welfare_fuel_gift_premium,
                item.coin.toString(),
                item.premium.toString()
            )
        )
        mBinding.fuelCoinImmediately.text = item.coin.toString()
        mBinding.fuelCoinImmediatelyHint.text = String.format(getString(R.string.welfare_fuel_coin_immediately_hint, item.coin.toString()))
        mBinding.fuelPremiumContinuous.text = item.premium.toString()
        mBinding.fuelPremiumContinuousHint.text = String.format(
            getString(
                R.string.welfare_fuel_premium_immediately_hint,
                (item.premium / 30).toString(),
                item.premium.toString()
            )
        )
        mBinding.fuelPackageRuleDesc.text = String.format(
            getString(R.string.fuel_rule_desc),
            item.coin.toString(), (item.premium / 30).toString(), item.premium.toString()
        )
    }

    /**
     * Written by bindItem and read by the buy click handlers; it stays empty until the first
     * Success state.
     */
    private var skuId = ""
}
