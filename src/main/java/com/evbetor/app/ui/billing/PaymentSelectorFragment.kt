/*
 * A fragment offering a choice of payment method, which inflates its layout once and reuses that
 * same view whenever the view is recreated. onViewCreated wires two throttled selector clicks and
 * the toolbar back arrow, and onDestroyView detaches the cached root and drops those
 * subscriptions. Choosing WeChat pushes WechatFragment over the whole activity content and adds it
 * to the back stack.
 */
package com.evbetor.app.ui.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.jakewharton.rxbinding3.view.clicks
import com.lanmevia.i18n.app.R
import io.reactivex.disposables.CompositeDisposable
import kotterknife.bindView
import java.util.concurrent.TimeUnit

class PaymentSelectorFragment : Fragment() {

    companion object {
        fun newInstance(): Fragment {
            return PaymentSelectorFragment()
        }

        /**
         * The fragment is added on top under the tag "weixin" rather than replacing this one, so
         * pressing back pops it and shows the selector again.
         */
        private fun showWechatPayment(fragment: PaymentSelectorFragment) {
            fragment.fragmentManager?.commit {
                add(android.R.id.content, WechatFragment.newInstance(), "weixin")
                addToBackStack(null)
            }
        }

        private fun onPaypalSelected(fragment: PaymentSelectorFragment) {
            fragment.fragmentManager
        }
    }

    /**
     * Holds the inflated layout across view recreations, so each widget keeps its state.
     */
    private var rootView: View? = null

    private val disposables = CompositeDisposable()

    /**
     * bindView looks the toolbar up on first access, which here happens in onViewCreated after the
     * view exists.
     */
    private val mToolbar: Toolbar by bindView(R.id.payment_selector_toolbar)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates only on the first call and returns the cached view after that.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.payment_selector_frag, container, false)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val wechatPaySelector = view.findViewById<View>(R.id.payment_selector_wechat)
        // throttleFirst lets through the first click of each 400 ms window, so taps at 0, 150 and
        // 500 ms yield two selections.
        disposables.addAll(
            wechatPaySelector
                .clicks()
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .subscribe(
                    {
                        showWechatPayment(fragment = this)
                    }
                ),
            view
                .findViewById<View>(R.id.payment_selector_paypal)
                .clicks()
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .subscribe(
                    {
                        onPaypalSelected(fragment = this)
                    }
                ),
        )

        mToolbar.setTitle(R.string.payment_selector_title)
        mToolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached root view is detached so it can be attached again on the next onCreateView
        view?.let {
            (it.parent as ViewGroup).removeView(rootView)
        }
        disposables.clear()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
