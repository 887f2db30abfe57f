/*
 * A fragment that lists Google Play products and hands every purchase action to its host. On
 * attach it starts the view model's purchase load and adopts the host as PaymentCallback if it
 * implements one. onViewCreated builds a status layout, a list with a banner header and a footer
 * of clickable hints, and then subscribes to the purchase stream, which renderState maps to
 * loading, content, empty or error screens. Product taps, banner taps and the restore button only
 * go through the callback. The fragment's own disposables live as long as the view, and the view
 * model's are cleared on detach and on retry.
 */
package com.evbetor.app.ui.billing

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import base.lib.ui.span.LinkTouchHelper
import base.lib.ui.span.TextDecoratorClick
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import resource.Resource
import resource.ResultState
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.widget.StatusLayoutHelper
import com.evbetor.app.ui.payment.PaymentCallback
import com.lanmevia.i18n.app.ui.vip.UserVIPActivity
import app.util.ErrorMessages
import com.google.firebase.analytics.FirebaseAnalytics
import com.evbetor.app.widget.NewStatusLayout
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn
import com.elritix.domain.model.PurchaseConfig
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.billing.PurchaseConfigAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import toolkit.android.ui.util.DensityUtils

class GooglePlayFragment : Fragment() {

    companion object {

        /**
         * The flag is stored under "show_title" and read back in onViewCreated, where a missing
         * argument counts as true.
         */
        fun newInstance(showTitle: Boolean): Fragment {
            return GooglePlayFragment().apply {
                arguments = bundleOf("show_title" to showTitle)
            }
        }
    }

    /**
     * Lazy, so the view model is built on its first access in onAttach; "googleplay" is the same
     * channel string later passed to onProductSelected.
     */
    private val mViewModel: PurchaseProductViewModel by lazy {
        PurchaseProductViewModel("googleplay", RepositoryProvider.providePurchaseRepository())
    }

    private lateinit var mSkuAdapter: PurchaseConfigAdapter
    private lateinit var mPurchaseStatus: NewStatusLayout
    private lateinit var mStatusHelper: StatusLayoutHelper
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mBannerView: View
    private lateinit var mToolbar: Toolbar

    private lateinit var mBannerImageView: ImageView
    private lateinit var mHintVipView: TextView
    private lateinit var mHintContactView: TextView
    private lateinit var mRestore: TextView

    /**
     * Stays null when the host activity does not implement PaymentCallback, and then product taps,
     * banner clicks and restore do nothing.
     */
    private var callback: PaymentCallback? = null

    private val disposables = CompositeDisposable()

    private var selectedSku: String? = null

    /**
     * Overwritten on each Success that has a banner, and read only when the banner image is
     * clicked, so the latest link wins.
     */
    private var bannerUrl: String = ""

    private var showTitle = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Loading starts before any view exists, and the screen only shows what the purchase
        // stream emits after onViewCreated subscribes.
        mViewModel.loadPurchase()
        if (context is PaymentCallback) callback = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.purchase_list_frag, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        // This pairs with the loadPurchase call in onAttach, so the view model's work stops once
        // the fragment leaves its host.
        mViewModel.disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_pay", bundleOf())
        showTitle = arguments?.getBoolean("show_title") ?: true

        mPurchaseStatus = view.findViewById(R.id.purchase_status)
        mStatusHelper = StatusLayoutHelper(mPurchaseStatus)
        // The double-bang lookups throw if the status layout has no empty-state description or
        // image view.
        mStatusHelper.statusLayout!!.getStateView<TextView>(NewStatusLayout.State.EMPTY, R.id.state_empty_desc)!!.text =
            getString(R.string.empty_hint_text_common)
        mStatusHelper.statusLayout!!.getStateView<ImageView>(NewStatusLayout.State.EMPTY, R.id.state_empty_image)!!
            .setImageResource(R.drawable.img_list_empty)
        // Registers retry (action 0) with a blank message; the loading state set further down
        // replaces this screen, and renderState fills in real error text.
        mStatusHelper.showErrorWithRetry("", ClickListener(0, this))

        mRecyclerView = view.findViewById(R.id.purchase_list)
        mToolbar = view.findViewById(R.id.toolbar)
        mRestore = view.findViewById(R.id.purchase_action_restore)

        // The top panel is hidden only when the caller passed false.
        if (!showTitle) {
            view.findViewById<View>(R.id.topPanel).visibility = View.GONE
        }

        mSkuAdapter = PurchaseConfigAdapter()

        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        mRecyclerView.addItemDecoration(SpacingDecoration())

        mRecyclerView.adapter = mSkuAdapter

        val header = layoutInflater.inflate(R.layout.purchase_header, mRecyclerView, false)
        mBannerView = header.findViewById(R.id.purchase_header_card_group)
        mBannerImageView = header.findViewById(R.id.purchase_header_image)
        // Inflated with the list as parent but not attached, so the adapter owns the header and
        // renderState can reveal the banner group later.
        mSkuAdapter.setHeaderView(header)

        val footer = layoutInflater.inflate(R.layout.layout_footer_payment, mRecyclerView, false)
        mHintVipView = footer.findViewById(R.id.payment_hint_vip)
        mHintContactView = footer.findViewById(R.id.payment_hint_contact)

        // The last four characters open the online customer service
        val contactHintSpan =
            SpannableString(getString(R.string.payment_hint_text_4)).apply {
                // The span covers the last four characters, so for a 20-character string it spans
                // indices 16 to 19; with INCLUSIVE_EXCLUSIVE, text inserted at its start joins the
                // span and text at its end does not.
                setSpan(
                    object : TextDecoratorClick(
                        Color.LTGRAY,
                        ContextCompat.getColor(requireContext(), R.color.colorAccent),
                        true
                    ) {
                        override fun onClick(widget: View) {
                            val source =
                                ConsultSource(
                                    getString(R.string.app_name),
                                    getString(R.string.app_name),
                                    "test"
                                )
                            Unicorn.openServiceActivity(
                                requireActivity(),
                                getString(R.string.title_service_online),
                                source
                            )
                        }
                    },
                    length - 4,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        mHintContactView.text = contactHintSpan
        LinkTouchHelper.attach(mHintContactView)

        val vipHintSpan =
            SpannableString(getString(R.string.payment_hint_text_1)).apply {
                // Fixed indices 2 to 6 cover the four characters at positions 2 through 5, so this
                // string must be at least six characters long or setSpan throws.
                setSpan(
                    object : TextDecoratorClick(
                        Color.LTGRAY,
                        ContextCompat.getColor(requireContext(), R.color.colorAccent),
                        true
                    ) {
                        override fun onClick(widget: View) {
                            requireContext().startActivity(Intent(requireContext(), UserVIPActivity::class.java))
                        }
                    },
                    2, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        mHintVipView.text = vipHintSpan
        LinkTouchHelper.attach(mHintVipView)
        mSkuAdapter.setFooterView(footer)
        // The first flag keeps the header visible when the list is empty and the second hides the
        // footer in that case.
        mSkuAdapter.setHeaderFooterEmpty(true, false)

        mStatusHelper.showLoading()

        mRecyclerView
            .addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // The tapped row's productId becomes the selected SKU and is sent with a
                    // quantity of 1 on the Google Play channel.
                    val item = mSkuAdapter.data[position]
                    val sku = item.productId
                    selectedSku = sku
                    callback?.onProductSelected(sku, 1, "googleplay")
                }
            })

        mToolbar.setTitle(R.string.google_play_billing_title)
        mToolbar.setNavigationOnClickListener(ClickListener(1, this))

        mRestore.setOnClickListener(ClickListener(2, this))

        // observeOn moves rendering to the main thread because renderState touches views; this
        // subscription ends in onDestroyView, not on detach.
        val purchaseDisposable = mViewModel.purchase
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { renderState(it) }
            .subscribe()
        disposables.addAll(purchaseDisposable)
    }

    /**
     * Each state maps to one status screen, and a Success without data shows the content screen
     * but leaves the list as it was.
     */
    private fun renderState(state: Resource<PurchaseConfig>) {
        val status = state.status
        if (status == ResultState.Loading) {
            mStatusHelper.showLoading()
        } else if (status == ResultState.Success) {
            mStatusHelper.showContent()
            state.data?.let { orderConfig ->
                mSkuAdapter.replaceData(orderConfig.items)
                // The banner is shown only when the config has one, and no branch hides it again
                // on a later state.
                orderConfig.banner?.let {
                    mBannerView.isVisible = true
                    bannerUrl = it.link
                    // Glide.with(this) ties the image request to the fragment's lifecycle.
                    Glide.with(this)
                        .load(it.image)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(mBannerImageView)

                    mBannerImageView.setOnClickListener {
                        callback?.showWeb(bannerUrl)
                    }
                }
            }
        } else if (status == ResultState.Empty) {
            mStatusHelper.showEmpty()
        } else if (status is ResultState.Error) {
            // The text comes from the error's code and description and is set after the error
            // screen is shown.
            val msg = ErrorMessages.message(requireContext(), status.code, status.desc)
            mStatusHelper.showError()
            mStatusHelper.setErrorMessage(msg)
        }
    }

    override fun onDestroyView() {
        // Clearing before super stops callbacks into views that are being torn down.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Every row gets 16dp left and right insets and no vertical gap; the rect is reset first so no
     * offsets from earlier passes remain.
     */
    private class SpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val params = view.layoutParams as RecyclerView.LayoutParams
            val position = params.viewLayoutPosition
            outRect.set(0, 0, 0, 0)
            outRect.left = DensityUtils.dpToPx(16f).toInt()
            outRect.right = DensityUtils.dpToPx(16f).toInt()
        }
    }

    /**
     * index picks the action: 0 retries the load, 1 goes back, 2 asks the host to restore
     * purchases.
     */
    private inner class ClickListener(private val index: Int, private val host: GooglePlayFragment) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                0 -> {
                    mStatusHelper.showLoading()
                    // The view model's old subscriptions are dropped before a new load starts, so
                    // two loads don't run at once.
                    host.mViewModel.disposables.clear()
                    host.mViewModel.loadPurchase()
                }
                1 -> {
                    host.activity?.onBackPressed()
                }
                2 -> {
                    host.callback?.onRestorePurchase()
                }
                else -> throw NullPointerException()
            }
        }
    }
}
