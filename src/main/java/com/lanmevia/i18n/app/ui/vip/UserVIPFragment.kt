/*
 * Shows the diamond VIP subscription page and runs its purchase flow. onViewCreated builds one
 * RecyclerView out of stacked vlayout section adapters, then subscribes on the main thread to the
 * view model's subjects for page state, VIP page data, recommendations, payment orders and
 * subscription results, and on the emitting thread to SKU ids. A payment order launches a purchase
 * on the current platform's billing client, which reports back through the PaymentListener
 * overrides; these hand matching tokens to the view model, and a successful subscription result
 * consumes the purchase and logs analytics. skuIds, the renewal SKU and token, and the current
 * platform are written by the stream handlers and read by the listener callbacks, so those streams
 * must emit before purchases complete.
 */
package com.lanmevia.i18n.app.ui.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import billing.AcknowledgeResult
import adapters.AccountForVipAdapter
import app.vip.BookAdapter
import app.vip.DiamondVipAdapter
import app.vip.HelpAdapter
import app.vip.LimitedFreeTitleAdapter
import app.vip.PrivilegeAdapter
import app.vip.VipExplainTitleAdapter
import app.vip.VipHeaderAdapter
import app.vip.VirtualDelegateAdapter
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import payment.sku.BillingActions
import payment.sku.BillingActions.Companion.launchPurchase
import platforms.PaymentClients
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import app.tracking.AppEvents
import com.facebook.appevents.InternalAppEventsLogger
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.widget.StatusLayoutHelper
import com.telrezo.app.analytics.SensorsAnalytics
import com.lanmevia.i18n.app.ChannelConfig
import com.lanmevia.i18n.app.PageTrackingFragment
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.PaymentViewModelFactory
import app.binding.UserVipBinding
import datastore.coreStore
import com.evbetor.app.widget.LoadingDialog
import com.google.android.gms.common.GoogleApiAvailability
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_google.payment.GooglePaymentManager
import group.deny.platform_google.payment.GooglePaymentClient
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import app.model.DiamondProduct
import app.model.PaymentResult
import app.model.PrivilegeItem
import app.model.VipInfo
import org.json.JSONObject
import billing.ConsumeResult
import group.deny.platform_api.payment.model.ActionStatus
import billing.PurchaseRecord
import billing.PaymentResult as PurchaseResult
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.SuccessState
import app.util.ErrorMessages
import app.holder.ObjectHolder

/**
 * Acts as both the page and the billing listener: paymentClients passes this fragment into each
 * client it creates, so purchase and query results arrive through the overrides below.
 */
class UserVIPFragment : PageTrackingFragment(), PaymentListener {
    /**
     * Set in onCreateView and cleared in onDestroy; the !! accesses in onViewCreated and in the
     * VIP page handler rely on it being non-null between those two calls.
     */
    private var binding: UserVipBinding? = null

    private val headerAdapter by lazy { VipHeaderAdapter() }
    /**
     * Starts with an empty list; onViewCreated replaces it with the six fixed privilege items.
     */
    private val privilegesAdapter by lazy {
        PrivilegeAdapter().apply {
            privileges = ArrayList<Any>()
        }
    }
    private val userHelperAdapter by lazy { HelpAdapter() }
    private val accountForVipAdapter by lazy { AccountForVipAdapter() }
    /**
     * Root adapter of userVipView, assigned in onViewCreated, so nothing may touch it before then.
     */
    internal lateinit var mRecommendAdapter: VirtualDelegateAdapter
    /**
     * Holds the title and book adapter pairs currently inserted for recommendations, so the next
     * successful load can remove exactly those before adding new ones.
     */
    private val dynamicAdapters = ArrayList<DelegateAdapter.Adapter<*>>()
    /**
     * Shows data.productsAndPrivilege.products from each successful VIP page load; starts empty.
     */
    private val rechargeVipItemAdapter by lazy {
        DiamondVipAdapter().apply {
            items = ArrayList<Any>()
        }
    }
    /**
     * Cleared in onDestroyView, which stops every stream handler added to it before the view goes
     * away.
     */
    private val disposables = CompositeDisposable()
    private lateinit var mStateHelper: StatusLayoutHelper
    internal var vipInfo: VipInfo? = null
    /**
     * Read when a subscription succeeds to compute analytics prices; when it is null, neither the
     * Subscribe nor the subscribe event is sent.
     */
    internal var product: DiamondProduct? = null
    /**
     * isRenewing, previousSku and previousToken come from the owner record of each successful VIP
     * page load and decide, when an order arrives, whether the purchase is launched as a change
     * from the existing subscription.
     */
    internal var isRenewing = false
    internal var previousSku: String? = null
    internal var previousToken: String? = null
    /**
     * Last successful subscription result, kept after its token is consumed.
     */
    private var lastSubscription: PaymentResult? = null
    /**
     * Tokens of queried purchases whose SKU is in skuIds, appended in onProductsQueried; nothing
     * clears it here, so a repeated query appends the same token again.
     */
    internal val restoredTokens = ArrayList<String>()
    /**
     * Created on first use with the fragment's context, so it must not be touched before the
     * fragment is attached.
     */
    internal val loadingDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }
    /**
     * Ordered list of platform ids from the channel config; the first entry becomes the current
     * platform, and the same list goes to the clients and the view model. Example: a config of
     * googleplay plus one other platform, with the Play services check returning non-zero, yields
     * only the other platform, while a config of googleplay alone keeps it whatever the check
     * returns.
     */
    private val platforms by lazy {
        val availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
            requireContext(),
            PlayServicesVersion.code
        )
        ChannelConfig.PLATFORMS.toMutableList()
            .apply {
                // Google Play is only dropped when other platforms exist and Play services are unavailable
                if (size != 1 && availability != 0) {
                    remove("googleplay")
                }
            }
    }
    /**
     * Product SKUs from the view model; purchase results and queried purchases whose SKU is not in
     * this list are ignored.
     */
    private val skuIds = ArrayList<String>()
    /**
     * Built once from platforms with this fragment as listener; each client is added as a
     * lifecycle observer so it follows the fragment's lifecycle.
     */
    internal val paymentClients: Map<String, BillingActions> by lazy {
        PaymentClients.create(requireContext(), this, platforms).also { map ->
            map.forEach { (_, client) ->
                lifecycle.addObserver(client)
            }
        }
    }
    /**
     * Set to platforms[0] in onViewCreated; order launch, consumption and analytics all use this
     * key, and reading it before then throws.
     */
    internal lateinit var _currPlatform: String
    /**
     * Created through ObjectHolder with a factory given the same clients and platform list, so the
     * view model and the fragment work with the same billing clients.
     */
    internal val viewModel: VipSubsViewModel by lazy {
        ObjectHolder(
            this,
            PaymentViewModelFactory(paymentClients, platforms, 1)
        ).get(VipSubsViewModel::class.java)
    }
    /**
     * Falls back to an empty string when arguments or the key are missing, so it is never null.
     */
    internal val bookId by lazy { arguments?.getString("book_id", "").orEmpty() }
    internal val source by lazy { arguments?.getString("source", "").orEmpty() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container; the returned root is attached by the
        // caller.
        binding = UserVipBinding.bind(inflater.inflate(R.layout.user_vip_frag, container, false))
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        // Disposing before super stops the handlers before the view is torn down.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Order matters: mRecommendAdapter and all section adapters are set up before the
     * subscriptions, because the handlers update those adapters as soon as the subjects emit.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ErrorMessages.setLightStatusBar(requireActivity().window, false)
        binding!!.apply {
            toolbar.setNavigationOnClickListener(UserVIPClickListener(this@UserVIPFragment, 2))
            val layoutManage = VirtualLayoutManager(requireContext())
            userVipView.setNestedScrollingEnabled(false)
            userVipView.layoutManager = layoutManage
            // Every section adapter below is added to this one in sequence, and that sequence is
            // the on-screen order.
            mRecommendAdapter = VirtualDelegateAdapter(layoutManage, true)
            userVipView.adapter = mRecommendAdapter
            userVipView.addOnItemTouchListener(UserVIPRecommendBinder(this@UserVIPFragment))
            rechargeVipItemAdapter.callback = UserVIPFragmentCallback(this@UserVIPFragment)
            userVipRefresh.setScollUpChild(userVipView)
            userVipRefresh.setOnRefreshListener(UserVIPFragmentCallback(this@UserVIPFragment))
        }
        // Init Adapter
        mStateHelper = StatusLayoutHelper(binding!!.userVipStatus)
        // VipHeaderAdapter
        mRecommendAdapter.addAdapter(headerAdapter)
        // VipExplainTitleAdapter explain
        val explainAdapter = VipExplainTitleAdapter(
            getString(R.string.diamond_vip_privilege),
            getString(R.string.diamond_vip_privilege_explain)
        ).apply {
            ruleClickListener = UserVIPClickListener(this@UserVIPFragment, 1)
        }
        // PrivilegeAdapter explain
        privilegesAdapter.apply {
            // Six items read from index 0 to 5 of two string arrays; each array must have at least
            // six entries or this throws when the view is created.
            privileges = arrayListOf<Any>(
                PrivilegeItem(
                    R.drawable.img_vip_privilege_discount,
                    "",
                    resources.getStringArray(R.array.diamond_vip_privilege_explain_item_titles)[0],
                    resources.getStringArray(R.array.diamond_vip_privilege_explain_item_desc)[0]
                ),
                PrivilegeItem(
                    R.drawable.img_vip_privilege_recharge,
                    "",
                    resources.getStringArray(R.array.diamond_vip_privilege_explain_item_titles)[1],
                    resources.getStringArray(R.array.diamond_vip_privilege_explain_item_desc)[1]
                ),
                PrivilegeItem(
                    R.drawable.img_vip_privilege_sign,
                    "",
                    resources.getStringArray(R.array.diamond_vip_privilege_explain_item_titles)[2],
                    resources.getStringArray(R.array.diamond_vip_privilege_explain_item_desc)[2]
                ),
                PrivilegeItem(
                    R.drawable.img_vip_privilege_exclusive,
                    "",
                    resources.getStringArray(R.array.diamond_vip_privilege_explain_item_titles)[3],
                    resources.getStringArray(R.array.diamond_vip_privilege_explain_item_desc)[3]
                ),
                PrivilegeItem(
                    R.drawable.img_vip_privilege_identifying,
                    "",
                    resources.getStringArray(R.array.diamond_vip_privilege_explain_item_titles)[4],
                    resources.getStringArray(R.array.diamond_vip_privilege_explain_item_desc)[4]
                ),
                PrivilegeItem(
                    R.drawable.img_vip_privilege_more,
                    "",
                    resources.getStringArray(R.array.diamond_vip_privilege_explain_item_titles)[5],
                    resources.getStringArray(R.array.diamond_vip_privilege_explain_item_desc)[5]
                )
            )
            notifyDataSetChanged()
        }
        // Explain
        mRecommendAdapter.addAdapter(explainAdapter)
        // Privilege
        mRecommendAdapter.addAdapter(privilegesAdapter)
        // VipExplainTitleAdapter recharge service
        val vipExplainTitleAdapter = VipExplainTitleAdapter(
            getString(R.string.diamond_vip_title),
            getString(R.string.diamond_vip_management_renewal)
        ).apply {
            ruleClickListener = UserVIPClickListener(this@UserVIPFragment, 0)
        }
        // Recharge top service
        mRecommendAdapter.addAdapter(vipExplainTitleAdapter)
        // Recharge item(Vip item)
        mRecommendAdapter.addAdapter(rechargeVipItemAdapter)
        // Recharge bottom service
        mRecommendAdapter.addAdapter(userHelperAdapter)
        // Service title
        mRecommendAdapter.addAdapter(
            VipExplainTitleAdapter().apply {
                // Added hidden, with only its title set.
                visible = false
                title = getString(R.string.diamond_vip_service_explain)
            })
        // account for vip
        mRecommendAdapter.addAdapter(accountForVipAdapter)

        // The current platform is fixed to the first entry; nothing in this class changes it
        // afterwards.
        _currPlatform = platforms[0]
        val responseRecommend =
            viewModel.vipRecommendSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext { r ->
                //获取推荐列表
                when (val state = r.state) {
                    is ErrorState -> {
                        CommonUtils.showToast(
                            requireContext(),
                            ErrorMessages.describe(
                                requireContext(),
                                state.message,
                                state.code
                            )
                        )
                    }

                    SuccessState -> {
                        // Removing the previous dynamic adapters first keeps repeated successes
                        // from stacking duplicate sections.
                        mRecommendAdapter.removeAdapters(dynamicAdapters)
                        dynamicAdapters.clear()
                        //展示推荐列表
                        val recommendList = r.data
                        if (recommendList != null) {
                            recommendList.forEach { recommend ->
                                if (recommend.books.isNotEmpty()) {
                                    val bookAdapter = BookAdapter().apply {
                                        books = ArrayList<Any>()
                                        books = ArrayList<Any>(recommend.books)
                                        notifyDataSetChanged()
                                    }
                                    val titleAdapter = LimitedFreeTitleAdapter().apply {
                                        title = recommend.title
                                        elapseTime = recommend.expireTime
                                    }
                                    // The title is added before its books so each pair shows a
                                    // heading followed by its list.
                                    dynamicAdapters.add(titleAdapter)
                                    dynamicAdapters.add(bookAdapter)
                                }
                            }
                            // With the eight fixed adapters added above and the old dynamic ones
                            // removed, the count is 8 and the insert index is 6, which places the
                            // recommendations after the help section and before the hidden service
                            // title and the account section.
                            mRecommendAdapter.addAdapters(
                                mRecommendAdapter.adaptersCount - 2,
                                dynamicAdapters
                            )
                        }
                    }

                    else -> {}
                }
            }.subscribe()

        // Not switched to the main thread; each emission replaces the whole SKU list.
        disposables.add(viewModel.skuIdsSubject.hide().doOnNext { ids ->
            skuIds.clear()
            skuIds.addAll(ids)
        }.subscribe())
        disposables.add(viewModel.paymentOrderSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext { res ->
            when (val state = res.state) {
                LoadingState -> {
                    loadingDialog.message = getString(R.string.dialog_text_purchasing)
                    // Shown while the order is created and dismissed on success with data or on
                    // error.
                    loadingDialog.show()
                }

                SuccessState -> {
                    val order = res.data
                    // A success carrying null data leaves the loading dialog showing.
                    if (order != null) {
                        loadingDialog.dismiss()
                        // Launches as a change only when a subscription is renewing and the new
                        // SKU differs. Example: renewing on SKU A and ordering SKU B passes A and
                        // its token; ordering A again, or having no renewal, passes nulls.
                        if (isRenewing && order.skuId != previousSku) {
                            paymentClients[_currPlatform]?.launchPurchase(
                                requireActivity(),
                                previousSku,
                                previousToken,
                                order.id,
                                order.skuId
                            )
                        } else {
                            paymentClients[_currPlatform]?.launchPurchase(
                                requireActivity(),
                                null,
                                null,
                                order.id,
                                order.skuId
                            )
                        }
                    }
                }

                is ErrorState -> {
                    loadingDialog.dismiss()
                    CommonUtils.showToast(
                        requireContext(),
                        ErrorMessages.describe(
                            requireContext(),
                            state.message,
                            state.code
                        )
                    )
                }

                else -> {}
            }
        }.subscribe())
        disposables.add(
            viewModel.subscriptionResultSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { r: Resource<PaymentResult?> ->
                    when (val state = r.state) {

                        LoadingState -> {
                            loadingDialog.show()
                        }

                        SuccessState -> {
                            val rec = r.data
                            if (rec != null) {
                                lastSubscription = rec
                                // The cast requires the current platform's client to be a
                                // GooglePaymentClient whose billingManager is a
                                // GooglePaymentManager. Any other client type throws
                                // ClassCastException here.
                                val client = paymentClients[_currPlatform]
                                if (client != null) {
                                    // The token is saved in the repository before the purchase is
                                    // consumed.
                                    val token = rec.purchaseToken
                                    viewModel.systemRepo.saveToken(token)
                                    ((client as GooglePaymentClient).billingManager as GooglePaymentManager)
                                        .consumePurchase(token)
                                }
                                product?.let { productNonNull ->
                                    val price = productNonNull.price
                                    val hasDiscount = productNonNull.hasDiscount
                                    // Prices are parsed from strings, and an unparsable value
                                    // becomes 0.0. Example: with hasDiscount and discountPrice
                                    // "4990000", actualPrice is 4990000.0 and the Subscribe
                                    // event's value is 4.99 after dividing by 1E06, while the
                                    // analytics event below receives the unscaled number.
                                    val actualPrice =
                                        (if (hasDiscount) productNonNull.discountPrice else price.toString())
                                            .toDoubleOrNull() ?: 0.0
                                    // Always taken from price, so without a discount it equals
                                    // actualPrice.
                                    val originalPrice = price.toString().toDoubleOrNull() ?: 0.0
                                    val bundle = bundleOf(
                                        "fb_currency" to productNonNull.currency,
                                        "_valueToSum" to actualPrice / 1E06
                                    )
                                    bundle.toString()
                                    (AppEvents.logger.delegate as InternalAppEventsLogger).logEvent("Subscribe", bundle)
                                    // Maps the period string to days: "12" gives 365, "3" gives
                                    // 90, and any other value, including "1" or a non-numeric one,
                                    // gives 30.
                                    val period = when (productNonNull.period) {
                                        "12" -> {
                                            365 //12M
                                        }

                                        "3" -> {
                                            90 //3M
                                        }

                                        else -> {
                                            30 //1M
                                        }
                                    }
                                    // Set in the shared store on every successful subscription
                                    // that has a product, before the analytics event is sent.
                                    coreStore.isBalanceRefreshing = true
                                    // Set only with a discount. Example: original 9.99 and
                                    // discounted 4.99 give a preferential_amount of 5.0; without a
                                    // discount the key is left out.
                                    val difference: Number? =
                                        if (hasDiscount) originalPrice - actualPrice else null
                                    // The period parsed as a number for subscribe_cycle; a
                                    // non-numeric period leaves that key out while period still
                                    // gets its 30-day default.
                                    val subscribeCycle: Number? = productNonNull.period.toDoubleOrNull()
                                    val sourcePage = source
                                    val sourceBookId = bookId
                                    // Reports the current platform key as the purchase method.
                                    val purchaseMethod = _currPlatform
                                    val statisticsEvent = JSONObject()
                                    statisticsEvent.put("free_gain", false)
                                    statisticsEvent.put("price_value", actualPrice)
                                    if (difference != null) {
                                        statisticsEvent.put("preferential_amount", difference.toDouble())
                                    }
                                    statisticsEvent.put("actual_price_value", actualPrice)
                                    if (subscribeCycle != null) {
                                        statisticsEvent.put("subscribe_cycle", subscribeCycle.toDouble())
                                    }
                                    statisticsEvent.put("product_id", productNonNull.productId)
                                    statisticsEvent.put("period", period)
                                    statisticsEvent.put("purchase_method", purchaseMethod)
                                    statisticsEvent.put("source_page", sourcePage)
                                    if (sourceBookId != null) {
                                        statisticsEvent.put("source_book_id", sourceBookId)
                                    }
                                    // The escaped dollar makes the key literally $is_first_time,
                                    // and it is sent as true every time.
                                    statisticsEvent.put("\$is_first_time", true)
                                    // The event is skipped when sensorsApi is null.
                                    SensorsAnalytics.sensorsApi?.track("subscribe", statisticsEvent)
                                }
                            }
                        }

                        is ErrorState -> {
                            // Dismisses the dialog shown during loading and toasts a message built
                            // from the error's message and code.
                            loadingDialog.dismiss()
                            CommonUtils.showToast(
                                requireContext(),
                                ErrorMessages.describe(
                                    requireContext(),
                                    state.message,
                                    state.code
                                )
                            )
                        }

                        else -> {}
                    }
                }.subscribe()
        )
        // Maps page state onto the status layout: loading, content or error view.
        val pageStatusEvent = viewModel.pageStateSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { r ->
                when (r.state) {
                    LoadingState -> mStateHelper.showLoading()
                    SuccessState -> mStateHelper.showContent()
                    is ErrorState -> {
                        mStateHelper.showError()
                    }

                    else -> {}
                }
            }.subscribe()
        disposables.add(pageStatusEvent)
        // vip frag data
        val vipPageEvent =
            viewModel.vipPageSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext { vipResource ->
                when (val state = vipResource.state) {

                    // The VIP page load drives the pull-to-refresh spinner: loading turns it on,
                    // and both success and error turn it off.
                    LoadingState -> binding!!.userVipRefresh.setRefreshing(true)

                    is ErrorState -> {
                        binding!!.userVipRefresh.setRefreshing(false)
                        CommonUtils.showToast(
                            requireContext(),
                            ErrorMessages.describe(
                                requireContext(),
                                state.message,
                                state.code
                            )
                        )
                    }

                    SuccessState -> {
                        binding!!.userVipRefresh.setRefreshing(false)
                        vipResource.data?.let { data ->
                            val owner = data.owner
                            vipInfo = owner
                            // Saved here for the order handler, which uses them to decide on a
                            // subscription change.
                            previousSku = owner.sku
                            previousToken = owner.token
                            isRenewing = owner.renewing
                            val model = viewModel
                            val modelPlatforms = model.platforms
                            // With more than one platform, purchases are always queried on the
                            // googleplay client rather than the current one; if that key has no
                            // client, the query is skipped.
                            val platform =
                                if (modelPlatforms.size == 1) modelPlatforms[0] else "googleplay"
                            val client = model.paymentClients[platform]
                            if (client != null) {
                                ((client as GooglePaymentClient).billingManager as GooglePaymentManager)
                                    .queryPurchases(true)
                            }
                            // The header's user info is null when there is no current user.
                            val user = RepositoryProvider.currentUser()
                            headerAdapter.vipInfo = owner
                            // The header reads only the avatar and nick; the account level is not known here.
                            headerAdapter.userInfo = user?.let { app.model.UserInfo(it.id, it.nick, it.avatar, it.vipLevel, 0) }
                            headerAdapter.notifyDataSetChanged()
                            // Replaces the product list on every successful load.
                            rechargeVipItemAdapter.items = data.productsAndPrivilege.products
                            rechargeVipItemAdapter.notifyDataSetChanged()
                        }
                    }

                    else -> {}
                }
            }.subscribe()

        disposables.add(vipPageEvent)

        // Registers responseRecommend, the one handler not added earlier, so it too is cleared in
        // onDestroyView.
        disposables.addAll(pageStatusEvent, vipPageEvent, responseRecommend)
    }

    /**
     * Completes a successful purchase only for a SKU in skuIds and only when a purchase record is
     * present; the token is saved first, then passed with the order id to the view model. An
     * unknown error shows a dialog with the client's message or a generic one, and a user cancel
     * only dismisses the loading dialog; both return early when the fragment is not added.
     */
    override fun onPaymentResult(purchaseResult: PurchaseResult) {
        when (purchaseResult.code) {
            ActionStatus.SUCCESS -> {
                val sku = purchaseResult.sku
                if (skuIds.contains(sku)) {
                    purchaseResult.record?.let { record ->
                        val token = record.token
                        viewModel.systemRepo.saveToken(token)
                        viewModel.completeGooglePlaySubscription(
                            requireContext().packageName,
                            sku,
                            token,
                            record.orderId
                        )
                    }
                }
            }

            ActionStatus.UNKNOWN_ERROR -> {
                loadingDialog.dismiss()
                if (!isAdded) return
                loadingDialog.dismiss()
                val message =
                    purchaseResult.message ?: getString(R.string.dialog_text_error_other)
                showErrorDialog(message)
            }

            ActionStatus.USER_CANCEL -> {
                if (!isAdded) return
                loadingDialog.dismiss()
            }

            else -> {}
        }
    }

    override fun onPurchasesRestored(restoreSkus: List<PurchaseRecord>) {

    }

    /**
     * Unacknowledged purchases are completed without an order id, while acknowledged ones are only
     * recorded; the isSubscriptions flag is not used.
     */
    override fun onProductsQueried(restoreSubsSkus: List<PurchaseRecord>, isSubscriptions: Boolean) {
        restoreSubsSkus.forEach { product ->
            if (skuIds.contains(product.sku)) {
                val token = product.token
                restoredTokens.add(token)
                restoredTokens.toString()
                if (!product.acknowledged) {
                    viewModel.completeGooglePlaySubscription(
                        requireContext().packageName,
                        product.sku,
                        token,
                        null
                    )
                }
            }
        }
    }

    override fun onPaymentCompleted(consumeResult: ConsumeResult) {
    }

    /**
     * Dismisses the dialog, clears the view model's pending subscriptions and then reloads the
     * page data.
     */
    override fun onPaymentCancelled() {
        loadingDialog.dismiss()
        val model = viewModel
        model.disposables.clear()
        model.refresh()
    }

    override fun onPaymentError(acknowledgeResult: AcknowledgeResult) {
        acknowledgeResult.status.toString()
        binding?.root?.post {
        }
    }

    /**
     * A null message falls back to the generic purchase-error text; the dialog's single confirm
     * button only closes it.
     */
    private fun showErrorDialog(message: String?) {
        val message0 = message ?: getString(R.string.dialog_text_error_other)
        AlertDialog.Builder(requireContext())
            .setMessage(message0)
            .setPositiveButton(getString(R.string.confirm), null)
            .setTitle(getString(R.string.dialog_title_error_purchase))
            .create()
            .show()
    }
}
