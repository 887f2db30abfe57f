/*
 * Wraps one target that is used in two ways. onRefresh casts it to PaymentFragment, drops any
 * pending channel fetch and requests channels again. accept casts it to a function and passes the
 * value on.
 */
package com.lanmevia.i18n.app.ui.payment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.functions.Consumer

class PaymentRefreshListener(
    private val target: Any

) : SwipeRefreshLayout.OnRefreshListener, Consumer<Any?> {
    override fun onRefresh() {
        val fragment = target as PaymentFragment
        with(fragment.viewModel) {
            fetchDisposable?.let {
                disposables.remove(fetchDisposable!!)
            }
            requestPaymentChannels(true)
        }
    }

    override fun accept(t: Any?) {
        val accept = target as Function1<Any?, Any>
        accept(t)
    }


}
