/*
 * Serves the VIP screen as its pull-to-refresh listener, as a three-value combiner and as the
 * product-selection handler, all working on one target object. Refresh disposes the view model's
 * current subscriptions and then reloads. apply hands its three values to the target function and
 * requires a VipPage back. Selecting a product stores it on the fragment. Either one blocking
 * dialog is then shown, or a purchase starts and an init_subscribe analytics event is recorded.
 */
package com.lanmevia.i18n.app.ui.vip

import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.telrezo.app.analytics.SensorsAnalytics
import com.lanmevia.i18n.app.R
import payment.sku.BillingActions.Companion.launchPurchase
import app.model.DiamondProduct
import org.json.JSONObject
import io.reactivex.functions.Function3

/**
 * target is cast on each use: to UserVIPFragment for refresh and selection, to a function of three
 * values for apply. A mismatched target throws ClassCastException.
 */
class UserVIPFragmentCallback(private val target: Any) : SwipeRefreshLayout.OnRefreshListener,
    Function3<Any, Any, Any, Any> {
    override fun onRefresh() {

        val self = target as UserVIPFragment

        // disposables.clear() runs before readyEnv() starts the reload; keep this order.
        self.viewModel.disposables.clear()
        self.viewModel.readyEnv()

    }

    override fun apply(p1: Any, p2: Any, p3: Any): Any {

        val function = target as (Any, Any, Any) -> Any

        // A result that is not a VipPage throws ClassCastException here, so the target function
        // must build the page itself.
        return function.invoke(p1, p2, p3) as VipPage

    }

    /**
     * Does nothing when vipInfo is null. Otherwise the cases are checked in order and only the
     * first match runs. For example, an already-subscribed product with auto-renew on shows the
     * already-owned dialog even when Play services are missing.
     */
    fun onRechargeSelected(recharge: DiamondProduct) {

        val self = target as UserVIPFragment

        // The product is stored before any check, so it stays selected even when a dialog blocks
        // the purchase, and the analytics block below reads it back from the fragment.
        self.product = recharge
        self.vipInfo?.let { vi ->
            when {
                recharge.isSubscribed && vi.autoRenew -> {
                    val b = AlertDialog.Builder(self.requireContext())
                    b.setTitle(R.string.hint_text)
                    b.setMessage(self.getString(R.string.vip_dialog_text_already_owned, recharge.name))
                    b.setPositiveButton(R.string.vip_dialog_button_confirm, null)
                    b.create().show()
                }

                // Reached only if the first case failed: a VIP on the ios platform gets a positive
                // button that uses listener mode 0, the help URL.
                vi.isVip && vi.platform == "ios" -> {
                    val b = AlertDialog.Builder(self.requireContext())
                    b.setTitle(R.string.hint_text)
                    b.setMessage(self.getString(R.string.vip_dialog_text_different_paltform))
                    b.setPositiveButton(R.string.vip_dialog_button_action_view, UserVIPDialogClickListener(self, 0))
                    b.setNegativeButton(R.string.vip_dialog_button_cancel, null)
                    b.create().show()
                }

                // Subscribed but with auto-renew off: the positive button uses listener mode 1,
                // which opens renewal management.
                recharge.isSubscribed && !vi.autoRenew -> {
                    val b = AlertDialog.Builder(self.requireContext())
                    b.setTitle(R.string.hint_text)
                    b.setMessage(self.getString(R.string.vip_dialog_text_open_renew))
                    b.setPositiveButton(R.string.vip_dialog_button_action_open, UserVIPDialogClickListener(self, 1))
                    b.setNegativeButton(R.string.vip_dialog_button_cancel, null)
                    b.create().show()
                }

                // Any availability result other than SUCCESS stops the flow before billing is
                // touched.
                GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(self.requireContext()) != ConnectionResult.SUCCESS -> {
                    val b = AlertDialog.Builder(self.requireContext())
                    b.setTitle(R.string.hint_text)
                    b.setMessage(self.getString(R.string.vip_dialog_text_unapply_google))
                    b.setPositiveButton(R.string.vip_dialog_button_confirm, null)
                    b.create().show()
                }

                // Blocks when tokens were restored and none of them equals previousToken, e.g.
                // restoredTokens [a, b] with previousToken c; an empty list skips this check.
                self.restoredTokens.isNotEmpty() && self.previousToken !in self.restoredTokens -> {
                    val b = AlertDialog.Builder(self.requireContext())
                    b.setMessage(R.string.vip_dialog_text_different_account)
                    b.setPositiveButton(self.getString(R.string.vip_dialog_button_confirm), null)
                    b.setTitle(R.string.hint_text)
                    b.create().show()
                }

                else -> {

                    // The loading dialog is shown before either purchase path starts, and nothing
                    // in this method dismisses it.
                    self.loadingDialog.message = self.getString(R.string.dialog_text_purchasing)
                    self.loadingDialog.show()

                    // A renewing user who picks a different SKU goes straight to the billing
                    // client with the old SKU and token, and no order is created; without a client
                    // for _currPlatform nothing is launched.
                    if (self.isRenewing && recharge.productId != self.previousSku) {

                        self.paymentClients[self._currPlatform]?.let { client ->
                            client.launchPurchase(
                                self.requireActivity(), self.previousSku, self.previousToken,
                                skuId = recharge.productId
                            )
                        }

                    } else {

                        // The third argument is 4 when the product id contains "monthly" and 3
                        // otherwise.
                        self.viewModel.createOrder(
                            recharge.productId,
                            self._currPlatform,
                            if (recharge.productId.contains("monthly")) {
                                4
                            } else {
                                3
                            }
                        )

                    }

                    // Analytics are recorded on both paths right after the launch or order call,
                    // not after a purchase succeeds.
                    self.product?.let { product ->
                        val p = (if (product.isDiscount) product.discountPrice else product.price.toString()).toDoubleOrNull()
                            ?: 0.0
                        // p is discountPrice for discounted products and price otherwise, and any
                        // text that does not parse becomes 0.0, as it does for o here.
                        val o = product.originalPrice.toDoubleOrNull() ?: 0.0
                        val channel = self._currPlatform
                        // cycle "12" maps to 365 days, "3" to 90, and any other value to 30.
                        val period = when (product.cycle) {
                            "12" -> 365
                            "3" -> 90
                            else -> 30
                        }
                        val source = self.source
                        val bookId = self.bookId
                        // Set only for discounted products, e.g. originalPrice 9.99 and
                        // discountPrice 4.99 give about 5.0; otherwise the key is omitted below.
                        val preferential = if (product.isDiscount) o - p else null
                        // A cycle that is not numeric gives null, and then subscribe_cycle is left
                        // out of the event.
                        val cycle = product.cycle.toDoubleOrNull()
                        val json = JSONObject()
                        json.put("source_page", source)
                        if (bookId != null) {
                            json.put("source_book_id", bookId)
                        }
                        json.put("source_book_id", bookId)
                        json.put("price_value", p)
                        if (preferential != null) {
                            json.put("preferential_amount", preferential)
                        }
                        json.put("actual_price_value", p)
                        if (cycle != null) {
                            json.put("subscribe_cycle", cycle)
                        }
                        json.put("product_id", product.productId)
                        json.put("period", period)
                        json.put("purchase_method", channel)
                        // The escaped dollar makes this a literal key rather than a string
                        // template.
                        json.put("\$is_first_time", true)
                        // When sensorsApi is null the safe call skips tracking and no event is
                        // sent.
                        SensorsAnalytics.sensorsApi?.track("init_subscribe", json)
                    }
                }
            }
        }
    }
}
