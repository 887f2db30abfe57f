/*
 * Runs a rewards page that puts a daily check-in row, operation banners and two task lists into
 * one RecyclerView through a DelegateAdapter. Clicks and lifecycle events push requests into the
 * view model's subjects. The view model answers on other subjects, and ensureSubscribe turns those
 * answers into dialogs, toasts and adapter updates. A child AdDelegateFragment, added in onCreate,
 * plays the check-in reward ad and reports back through the AdInteractionCallback methods. The
 * views must be bound in onViewCreated before ensureViewListener and ensureSubscribe run, and
 * every subscription is cleared again in onDestroyView. Timed web tasks store a start time and a
 * pending item in handleBenefitClick, and onResume checks and resets them.
 */
package com.lanmevia.i18n.app.ui.welfare

import ads.AdConfig
import android.animation.ArgbEvaluator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lanmevia.i18n.app.ui.authorization.LoginIntents
import com.alibaba.android.vlayout.DelegateAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.tracking.AppEvents
import com.google.firebase.analytics.FirebaseAnalytics
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.view.CheckInSuccessDialog
import com.evbetor.app.view.ViewActionListener
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.evbetor.app.widget.StatusLayoutHelper
import com.telrezo.app.analytics.SensorsAnalytics
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.domain.model.DialogRecommend
import com.lanmevia.i18n.app.PageTrackingFragment
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ads.UserEarnedRewardDialog
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.lanmevia.i18n.app.ui.payment.ListSpacingDecoration
import com.lanmevia.i18n.app.ui.payment.PaymentHelper
import com.lanmevia.i18n.app.ui.welfare.adapter.BenefitsAdapter
import com.lanmevia.i18n.app.ui.welfare.adapter.CheckInAdapter
import com.lanmevia.i18n.app.ui.welfare.adapter.WelfareBannerAdapter
import com.lanmevia.i18n.app.ui.welfare.widget.OffsetComputeLinearLayoutManager
import common.StatusBarHelper
import com.evbetor.app.widget.LoadingDialog
import group.deny.ad.admob.AdDelegateFragment
import group.deny.ad.admob.AdInteractionCallback
import group.deny.ad.admob.LoadingState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.model.BenefitItem
import app.model.Benefits
import app.model.WelfareSign
import app.model.WelfareSignItem
import org.json.JSONException
import org.json.JSONObject
import app.resources.StringIds
import app.navigation.UriRouter
import resource.EmptyState
import resource.ErrorState
import resource.Loading
import resource.Resource

/**
 * Tracked as the "lottery" screen, both as its screen URL and as its $title property; the ad
 * callbacks it implements are the ones adsFragment calls.
 */
class UserWelfareFragment : PageTrackingFragment(), AdInteractionCallback, ViewActionListener,
    ScreenAutoTracker {
    private lateinit var toolbar: Toolbar
    private lateinit var toolbarRule: View
    internal lateinit var refreshLayout: ScrollChildSwipeRefreshLayout
    private lateinit var statusLayout: NewStatusLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var banner: AppCompatImageView
    private lateinit var signBackground: AppCompatImageView
    private lateinit var appBar: View
    /**
     * The check-in, banner, once-daily and daily adapters are stacked in that order inside this
     * adapter; click handlers rely on that order when they map offset positions back to item
     * indexes.
     */
    private lateinit var adapter: DelegateAdapter
    private lateinit var checkInAdapter: CheckInAdapter
    private lateinit var bannerAdapter: WelfareBannerAdapter
    /**
     * Both task adapters are fed the same Benefits object and differ only by the boolean passed to
     * setData (false here, true for onceDailyAdapter).
     */
    private lateinit var dailyAdapter: BenefitsAdapter
    private lateinit var onceDailyAdapter: BenefitsAdapter
    /**
     * Switches statusLayout between loading, content and error as pageStateSubject emits; its
     * retry button reloads the page.
     */
    internal lateinit var stateHelper: StatusLayoutHelper

    /**
     * One dialog is shared by check-in signing, reward receiving, timed-task waits and ad loading,
     * so each user sets its message before show(); it is created in onViewCreated, which runs
     * before any onResume reads isShowing.
     */
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Scoped to this fragment, so it outlives view recreation; the companion's handleBenefitClick
     * reaches it through the fragment instance.
     */
    internal val viewModel: UserWelfareViewModel by lazy {
        ViewModelProvider(this).get(
            UserWelfareViewModel::class.java
        )
    }

    /**
     * Set by handleBenefitClick just before the user is sent elsewhere; onResume consumes it once
     * and then resets it to false.
     */
    internal var needsRefresh = false // Used for indicating data changes
    /**
     * Either the instance restored under the "AdDelegateFragment" tag or a new one created in
     * onCreate; never null after onCreate.
     */
    private lateinit var adsFragment: AdDelegateFragment
    /**
     * Filled from the "check_in" entry in onAdConfigLoaded; while it is null the check-in row gets
     * a reward of 0 and the success dialog gets no tip.
     */
    private var checkInConfig: AdConfig? = null
    /**
     * Read from the "show_title" argument, defaulting to true; false hides the app bar and gives
     * the sign header a shorter ratio.
     */
    private var showTitle = true

    // Pending benefit task to be verified in onResume
    private var pendingBenefit: BenefitItem? = null
    /**
     * Wall-clock milliseconds at which a timed http task left the page; 0 means no timed task is
     * running, and every onResume resets it to 0.
     */
    private var loadingStartTime = 0L

    /**
     * Today's premium from the latest check-in list, truncated to Int and sent with the check_in
     * tracking event.
     */
    private var vouchers = 0

    // Disposable set, cleared in [onDestroyView]
    private val disposables = CompositeDisposable()

    /**
     * Latest Benefits from the view model; until it arrives, the rule and banner clicks route an
     * empty string.
     */
    internal var benefitList: Benefits? = null
    /**
     * Kept so the success dialog can show the sign info; when it is null, a successful check-in
     * shows only a toast.
     */
    private var checkInData: WelfareSign? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the child fragment manager restores the earlier ad fragment, so the
        // lookup by tag prevents a second copy; commitAllowingStateLoss lets the add go through
        // even after state has been saved.
        adsFragment = childFragmentManager.findFragmentByTag("AdDelegateFragment") as? AdDelegateFragment
            ?: PaymentHelper.createAdFragment(arrayListOf("check_in")).also {
                val ft = childFragmentManager.beginTransaction()
                ft.add(it, "AdDelegateFragment")
                ft.commitAllowingStateLoss()
            }
        // The callback is registered on whichever instance is in use, so onAdConfigLoaded and the
        // load callbacks reach this fragment.
        adsFragment.addCallback(this)
    }

    /**
     * Reused by onViewCreated to change the sign background's ratio before the layout is shown.
     */
    private val constraintSet = ConstraintSet()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.user_welfare_frag, container, false)
    }

    // Gradient color of the app bar
    private val gradientColors = intArrayOf(0, 0)
    private val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors)
    /**
     * Interpolates the app bar color from transparent to opaque white in HeaderScrollListener.
     */
    val argbEvaluator = ArgbEvaluator()

    override fun onDestroyView() {
        // Runs before super so no subject keeps pushing into views that are going away; clear
        // (rather than dispose) leaves the container usable for the subscriptions a recreated view
        // adds.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Example: with stayDuration 10, the page must have been left for more than 10 × 1000 =
        // 10000 ms; returning after 12000 ms submits the mission id, while returning after 8000 ms
        // submits nothing.
        pendingBenefit?.let { benefit ->
            if (loadingStartTime > 0 && System.currentTimeMillis() - loadingStartTime > benefit.stayDuration * 1000L) {
                viewModel.submitMissionSubject.onNext(benefit.id)
            }
            // Cleared whether or not the time was met, so a later resume can never submit the same
            // task twice.
            pendingBenefit = null
        }
        
        // Closes the dialog that a timed task or ad load left showing while the user was away.
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        
        if (needsRefresh) {
            needsRefresh = false
            // A return from a timed task skips the full reload even though the flag has been
            // consumed; only untimed departures reload with the spinner showing.
            if (loadingStartTime == 0L) {
                viewModel.preparePage()
                refreshLayout.isRefreshing = true
            }
        }
        // Reset on every resume, so the next return counts as untimed unless handleBenefitClick
        // sets it again.
        loadingStartTime = 0L
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = requireActivity().window
        StatusBarHelper.setLight(window, false)
        showTitle = arguments?.getBoolean("show_title") ?: true
        // Refresh the signed-in user's info
        if (RepositoryProvider.getUserId() > 0) {
            viewModel.fetchUserInfo()
        }
        loadingDialog = LoadingDialog(requireContext())

        appBar = view.findViewById(R.id.topPanel)
        refreshLayout = view.findViewById(R.id.benefits_list_refresh)
        recyclerView = view.findViewById(R.id.benefits_list_view)
        refreshLayout.setScollUpChild(recyclerView)

        val constraintLayout = view.findViewById<ConstraintLayout>(R.id.benefits_constraintLayout)
        // Clones the inflated constraints, edits one ratio, then applyTo writes them back; without
        // applyTo the edit has no effect.
        constraintSet.clone(constraintLayout)
        if (!showTitle) {
            appBar.visibility = View.GONE
            // The height follows the width at 360:117, e.g. 351 px tall on a 1080 px wide screen;
            // the titled form at 360:197 gives 591 px.
            constraintSet.getConstraint(R.id.item_welfare_sign_bg).layout.dimensionRatio = "h,360:117"
        } else {
            // The refresh spinner starts 100 px and ends 200 px from the top when the app bar is
            // showing.
            refreshLayout.setProgressViewOffset(false, 100, 200)
            constraintSet.getConstraint(R.id.item_welfare_sign_bg).layout.dimensionRatio = "h,360:197"
        }
        constraintSet.applyTo(constraintLayout)

        toolbar = view.findViewById(R.id.toolbar)
        toolbarRule = view.findViewById(R.id.toolbar_rule)
        statusLayout = view.findViewById(R.id.benefits_list_status)
        banner = view.findViewById(R.id.welfare_banner)
        signBackground = view.findViewById(R.id.item_welfare_sign_bg)

        toolbar.title = getString(R.string.benefits_toolbar_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_white)
        toolbarRule.setOnClickListener {
            // Before benefitList arrives, this routes an empty string.
            UriRouter().route(requireContext(), benefitList?.ruleUrl.orEmpty(), "")
        }

        // Initialize layout manager and adapters
        val layoutManager = OffsetComputeLinearLayoutManager(requireContext())
        adapter = DelegateAdapter(layoutManager)
        checkInAdapter = CheckInAdapter(requireContext(), showTitle)
        bannerAdapter = WelfareBannerAdapter()
        // No banners until the page's operations arrive (the adapter's count reads them).
        bannerAdapter.banners = emptyList()
        dailyAdapter = BenefitsAdapter(requireContext())
        onceDailyAdapter = BenefitsAdapter(requireContext())

        // The add order is the display order, and findOffsetPosition in the task callbacks depends
        // on it.
        adapter.addAdapter(checkInAdapter)
        adapter.addAdapter(bannerAdapter)
        adapter.addAdapter(onceDailyAdapter)
        adapter.addAdapter(dailyAdapter)

        // Set adapter for the recycler view
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // With no item animator, notifyItemChanged and notifyDataSetChanged redraw rows at once
        // without change animations.
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(ListSpacingDecoration(this, 2))

        banner.setOnClickListener {
            UriRouter().route(requireContext(), benefitList?.banner?.link.orEmpty(), "")
        }

        // Moves the sign header and fades the app bar on every scroll event.
        recyclerView.addOnScrollListener(HeaderScrollListener())

        // Initialize state helper for an empty view and error view
        stateHelper = StatusLayoutHelper(statusLayout)
        // Retry on the error view reloads the same way as pull-to-refresh.
        stateHelper.setRetryListener { viewModel.preparePage() }

        // Both calls touch the adapters and views assigned above, so they must come last.
        ensureViewListener()
        ensureSubscribe()
    }

    private fun ensureViewListener() {
        // Back arrow acts like the system back button.
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        refreshLayout.setOnRefreshListener { startRefresh() }

        // Callback on click for these adapters
        checkInAdapter.onCheckInClick = {
            if (RepositoryProvider.getUser() != null) {
                val user = RepositoryProvider.coreStore.user
                if (user?.checkedIn == false) {
                    AppEvents.logger.logEvent("fb_mobile_level_achieved")
                    FirebaseAnalytics.getInstance(AppEvents.context).logEvent("level_up", null)
                    // Loading is pushed before the request so the signing dialog shows at once
                    // through the checkInResult subscription.
                    viewModel.checkInResultSubject.onNext(Resource(Loading, null))
                    viewModel.signInSubject.onNext(1)
                } else if (adsFragment.isAdLoaded()) {
                    showCheckInAd()
                }
            } else {
                startLogin()
            }
        }

        bannerAdapter.onBannerClick = { banner ->
            if (!UriRouter().route(requireContext(), banner.url, "")) {
                LoginActivity.start(requireContext(), "lottery")
            }
        }

        dailyAdapter.callback = {
            if (RepositoryProvider.getUserId() > 0) {
                // The offset position is one past the item index, e.g. offset 3 maps to items[2];
                // a user who is not signed in goes to login instead.
                val position = adapter.findOffsetPosition(it) - 1
                // Benefit click handler
                handleBenefitClick(this, dailyAdapter.items[position])
            } else {
                startLogin()
            }
        }

        // Same mapping as the daily list, applied to the once-daily items.
        onceDailyAdapter.callback = {
            if (RepositoryProvider.getUserId() > 0) {
                val position = adapter.findOffsetPosition(it) - 1
                // Benefit click handler
                handleBenefitClick(this, onceDailyAdapter.items[position])
            } else {
                startLogin()
            }
        }
    }

    // Subscribe to the subjects of the view model
    private fun ensureSubscribe() {
        // Only operations of type 20 replace the banner list; other types are dropped.
        val actOperation = viewModel.actSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it.type == 20) {
                    bannerAdapter.banners = it.operations.items
                    bannerAdapter.notifyDataSetChanged()
                    for (operation in it.operations.items) {
                    }
                }
            }

        // Empty means content is ready: white back arrow, content shown, spinner stopped. Error
        // shows the error view with a black arrow plus a toast. Loading switches to the loading
        // view and leaves the spinner as it is.
        val pageState = viewModel.pageStateSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (val state = it.state) {
                    EmptyState -> {
                        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_white)
                        stateHelper.showContent()
                        refreshLayout.isRefreshing = false
                    }
                    is ErrorState -> {
                        stateHelper.showError()
                        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
                        refreshLayout.isRefreshing = false
                        val message = StatusBarHelper.errorMessage(requireContext(), state.desc, state.code)
                        CommonUtils.showToast(requireContext(), message)
                    }
                    Loading -> stateHelper.showLoading()
                }
            }
            .subscribe()

        // The row is rebuilt from the repository's checkedIn flag (false when there is no user),
        // the ad's current load state and the configured reward (0 without config).
        val checkInList = viewModel.checkInListSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                vouchers = it.todayPremium.toInt()
                checkInData = it
                val checkedIn = RepositoryProvider.getUser()?.checkedIn ?: false
                checkInAdapter.setData(checkedIn, it, adsFragment.isAdLoaded(), checkInConfig?.reward ?: 0)
            }
            .subscribe()

        // A null banner or null image leaves the banner's visibility unchanged; an empty image
        // hides it; any other value is loaded from the Benefits just stored into this.benefitList.
        val benefitList = viewModel.benefitListSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                this.benefitList = it
                val benefitBanner = it.banner
                if (benefitBanner != null) {
                    val image = benefitBanner.image
                    if (image != null) {
                        if (image.isEmpty()) {
                            banner.visibility = View.GONE
                        } else {
                            banner.visibility = View.VISIBLE
                            Glide.with(this)
                                .load(this.benefitList?.banner?.image)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(banner)
                        }
                    }
                }
                dailyAdapter.setData(it, false)
                onceDailyAdapter.setData(it, true)
            }
            .subscribe()

        // Loading shows the signing dialog. Success (EmptyState) updates the row locally without
        // reloading, then shows the dialog or a toast and tracks the event. Error dismisses the
        // dialog and shows a toast.
        val checkInResult = viewModel.checkInResultSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val state = it.state
                if (state == Loading) {
                    loadingDialog.message = getString(R.string.welfare_fuel_signing)
                    loadingDialog.show()
                } else if (state == EmptyState) {
                    loadingDialog.dismiss()
                    checkInAdapter.checkedIn = true
                    val sign = checkInAdapter.sign
                    if (sign != null) {
                        val list = ArrayList<WelfareSignItem>()
                        // Copied into a new list so the adapter's current sign is not changed in
                        // place; the copy replaces it as a new sign.
                        list.addAll(sign.welfareList.filterIsInstance<WelfareSignItem>())
                        val index = checkInAdapter.todayIndex
                        // Example: with seven days and todayIndex 2, list[2] becomes "signed"; if
                        // two earlier days were signed, signedDays becomes 3.
                        list[index] = list[index].copy(status = "signed")
                        checkInAdapter.sign = sign.copy(welfareList = list)
                        checkInAdapter.signedDays = list.count { item -> item.status == "signed" }
                        checkInAdapter.notifyDataSetChanged()
                    }
                    checkInAdapter.refreshState()
                    val welfareSign = checkInData
                    val data = it.data
                    if (data != null && welfareSign != null) {
                        // The success dialog is used only when the result carries data and a
                        // check-in list has already been received.
                        val dialog = CheckInSuccessDialog()
                        dialog.welfare = this
                        dialog.recommend = data as DialogRecommend
                        dialog.signInfo = welfareSign
                        dialog.tip = checkInConfig
                        dialog.show(parentFragmentManager, "CheckInSuccessDialog")
                    } else {
                        CommonUtils.showToast(requireContext(), getString(R.string.lottery_success))
                    }
                    // Tracks the updated signed-day count together with the vouchers taken from
                    // the last check-in list.
                    val properties = JSONObject()
                    properties.put("days", checkInAdapter.signedDays)
                    properties.put("vouchers", vouchers)
                    SensorsAnalytics.track("check_in", properties)
                } else if (state is ErrorState) {
                    loadingDialog.dismiss()
                    val message = StatusBarHelper.errorMessage(requireContext(), state.desc, state.code)
                    CommonUtils.showToast(requireContext(), message)
                }
            }
            .subscribe()

        // On success the returned id (or -1 when there is none) is marked in both task lists,
        // since the item may belong to either one.
        val benefitResult = viewModel.benefitResultSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val state = it.state
                if (state == Loading) {
                    loadingDialog.message = getString(R.string.welfare_fuel_receiving)
                    loadingDialog.show()
                } else if (state == EmptyState) {
                    val id = it.data as Int?
                    dailyAdapter.markReceived(id ?: -1)
                    onceDailyAdapter.markReceived(id ?: -1)
                    loadingDialog.dismiss()
                    CommonUtils.showToast(requireContext(), getString(R.string.benefits_success))
                } else if (state is ErrorState) {
                    loadingDialog.dismiss()
                    val message = StatusBarHelper.errorMessage(requireContext(), state.desc, state.code)
                    CommonUtils.showToast(requireContext(), message)
                }
            }
            .subscribe()

        // This subject only reports failures of share and market tasks; Loading and success change
        // nothing on screen.
        val finishTaskResult = viewModel.actStateSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (val state = it.state) {
                    Loading, EmptyState -> {
                    }
                    is ErrorState -> {
                        val message = StatusBarHelper.errorMessage(requireContext(), state.desc, state.code)
                        CommonUtils.showToast(requireContext(), message)
                    }
                }
            }
            .subscribe()

        val user = viewModel.userSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Keeps the check-in button in step with the freshly fetched user.
                checkInAdapter.checkedIn = it.checkedIn
                checkInAdapter.notifyDataSetChanged()
            }
            .subscribe()

        // A success with an id of 0 or more turns the matching daily item into a claimable one; a
        // missing id becomes -1 and is ignored. Only dailyAdapter's items are searched.
        val finishMission = viewModel.finishMissionSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val state = it.state
                if (state == EmptyState) {
                    val id = it.data as Int? ?: -1
                    if (id >= 0) {
                        val items = dailyAdapter.items
                        val size = items.size
                        for (index in 0 until size) {
                            val item = items[index]
                            if (item.id == id) {
                                // Example: an item with completedTimes 2 becomes status "receive"
                                // with 3, so the next click on it goes down the claim path.
                                val updated = item.copy(status = "receive", completedTimes = item.completedTimes + 1)
                                // The timed flag is copied over by hand so handleBenefitClick
                                // still treats the updated item as timed.
                                updated.timedTask = item.timedTask
                                items[index] = updated
                                // The adapter position is one past the item index
                                dailyAdapter.notifyItemChanged(index + 1)
                                return@doOnNext
                            }
                        }
                        return@doOnNext
                    }
                } else if (state is ErrorState) {
                    val message = StatusBarHelper.errorMessage(requireContext(), state.desc, state.code)
                    CommonUtils.showToast(requireContext(), message)
                }
            }
            .subscribe()

        // All nine subscriptions share one container, so onDestroyView ends them together.
        disposables.addAll(
            pageState,
            checkInList,
            benefitList,
            actOperation,
            checkInResult,
            benefitResult,
            finishTaskResult,
            user,
            finishMission
        )
    }

    override fun onRewardEarned(reward: Int, page: String) {
        // Shows the amount reported by the ad fragment, then rebinds the check-in row with
        // isAdWatched set to false.
        UserEarnedRewardDialog(requireContext(), reward).show()
        checkInAdapter.isAdWatched = false
        checkInAdapter.notifyDataSetChanged()
    }

    override fun onAdClosed(page: String) {}

    // Sets the gradient colors of the app bar
    fun setAppBarColors(startColor: Int, endColor: Int) {
        // Writing into the shared array alone does not update the drawable; the colors have to be
        // passed back and the drawable invalidated.
        gradientColors[0] = startColor
        gradientColors[1] = endColor
        gradientDrawable.colors = gradientColors
        gradientDrawable.invalidateSelf()
        // Set again on every call; HeaderScrollListener calls this on each scroll event.
        appBar.background = gradientDrawable
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        val properties = JSONObject()
        properties.put("\$title", "lottery")
        return properties
    }

    override fun getScreenUrl() = "lottery"

    override fun onAdStateChanged(loadingState: LoadingState) {}

    override fun onAdOpened(page: String) {

    }

    override fun onAdLoadStateChanged(loadingState: LoadingState) {}

    private fun startLogin() {
        // Request code 100 is the one onActivityResult checks before reloading.
        startActivityForResult(
            LoginIntents.createIntent(requireContext(), "lottery"),
            100
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            // Only a successful login reloads with the spinner; a cancelled login leaves the page
            // as it is.
            if (resultCode == Activity.RESULT_OK) {
                viewModel.preparePage()
                refreshLayout.isRefreshing = true
            }
        }
    }

    override fun onAdConfigLoaded(configs: Map<String, AdConfig>) {
        // A missing "check_in" entry leaves checkInConfig null and leaves the adapter's
        // selectedPosition unchanged.
        checkInConfig = configs["check_in"]
        checkInConfig?.let {
            // The configured reward is passed to the adapter as its selectedPosition.
            checkInAdapter.selectedPosition = it.reward
        }
    }

    /**
     * Name of the ad page waiting to load while the loading dialog shows; blank means nothing is
     * pending.
     */
    private var pendingAdPage = ""

    override fun onAdLoadingFinished(page: String, loadingState: LoadingState) {
        // This acts only while a check-in ad is pending and the loading dialog is still up. LOADED
        // or FAILED for a different page is ignored.
        if (loadingDialog.isShowing && pendingAdPage.isNotBlank()) {
            // Example: showCheckInAd sets "check_in"; LOADED for "check_in" shows the ad and
            // clears the pending name, while FAILED clears it and shows a "failed to load" toast.
            if (loadingState == LoadingState.LOADED && pendingAdPage == page) {
                adsFragment.showAd(pendingAdPage)
                pendingAdPage = ""
                loadingDialog.dismiss()
            } else if (loadingState == LoadingState.FAILED && pendingAdPage == page) {
                pendingAdPage = ""
                CommonUtils.showToast(requireContext(), getString(R.string.failed_to_load))
                loadingDialog.dismiss()
            }
        }
    }

    fun showCheckInAd() {
        // The dialog is shown before showAd, so onAdLoadingFinished's isShowing check can pass if
        // the callback arrives during showAd.
        loadingDialog.show()
        // Set before showAd for the same reason, so a load result that arrives early still finds
        // the pending page.
        pendingAdPage = "check_in"
        adsFragment.showAd("check_in")
    }

    private fun startRefresh() {
        // The swipe gesture already shows the spinner, so only the reload is requested here.
        viewModel.preparePage()
    }

    companion object {
        /**
         * Dispatches on the item's status: "cancel", "hang_in_the_air", "receive" and
         * "already_received" are handled, and any other status does nothing.
         */
        private fun handleBenefitClick(fragment: UserWelfareFragment, benefit: BenefitItem) {
            when (benefit.status) {
                "cancel" -> {
                    CommonUtils.showToast(
                        fragment.requireContext(),
                        fragment.getString(R.string.benefit_cancel)
                    )
                    // A cancelled task only reports the cancellation and reloads the list with the
                    // spinner showing.
                    fragment.viewModel.preparePage()
                    fragment.refreshLayout.isRefreshing = true
                }
                "hang_in_the_air" -> {
                    val actionUrl = benefit.link
                    // A non-empty link takes precedence over the action; after that come share,
                    // market, and then any other action treated as an intent action.
                    when {
                        actionUrl.isNotEmpty() -> {
                            // Set before leaving the page so onResume reloads on return.
                            fragment.needsRefresh = true
                            val routeResult = UriRouter().route(
                                fragment.requireContext(),
                                actionUrl,
                                ""
                            )

                            if (!routeResult) {
                                LoginActivity.start(fragment.requireContext(), "lottery")
                            }

                            // Only a routed http link on a timed task starts the timer; onResume
                            // later compares the elapsed time with stayDuration and dismisses this
                            // dialog.
                            if (routeResult && benefit.timedTask && actionUrl.startsWith("http")) {
                                fragment.loadingDialog.message = fragment.getString(R.string.loading_message)
                                fragment.loadingDialog.show()
                                fragment.loadingStartTime = System.currentTimeMillis()
                                fragment.pendingBenefit = benefit
                            }
                        }
                        CommonUtils.isEquals("share", benefit.action) -> {
                            fragment.needsRefresh = true
                            // The share task is reported as finished before the chooser opens, and
                            // only for a signed-in user; the chooser opens either way.
                            if (RepositoryProvider.getUserId() > 0) {
                                val vm = fragment.viewModel
                                vm.actStateSubject.onNext(Resource(Loading, null))
                                vm.finishTaskSubject.onNext(benefit.id)
                            }
                            val context = fragment.requireContext()
                            val title = fragment.getString(R.string.share)
                            val shareText = fragment.getString(R.string.share_app_message) +
                                    "http://app.example/web/index.html"
                            RepositoryProvider.getUserId()

                            val shareIntent = Intent().apply {
                                action = Intent.ACTION_SEND
                                type = "text/plain"
                                putExtra(Intent.EXTRA_SUBJECT, title)
                                putExtra(Intent.EXTRA_TEXT, shareText)
                            }
                            context.startActivity(
                                Intent.createChooser(shareIntent, context.getString(StringIds.share))
                            )
                        }
                        CommonUtils.isEquals("market", benefit.action) -> {
                            // The market task needs a signed-in user; it reports the task, then
                            // opens this app's own package through "com.android.vending".
                            if (RepositoryProvider.getUserId() > 0) {
                                fragment.needsRefresh = true
                                val vm = fragment.viewModel
                                vm.actStateSubject.onNext(Resource(Loading, null))
                                vm.finishTaskSubject.onNext(benefit.id)
                                CommonUtils.openAppMarket(
                                    fragment.requireContext(),
                                    fragment.requireActivity().packageName,
                                    "com.android.vending"
                                )
                            } else {
                                fragment.startLogin()
                            }
                        }
                        else -> {
                            // Builds an implicit intent from the action string, limited to this
                            // app's package, with CATEGORY_DEFAULT added.
                            val intent = Intent(benefit.action).apply {
                                setPackage(fragment.requireContext().packageName)
                                addCategory(Intent.CATEGORY_DEFAULT)
                                // The home action also clears the activities above home and asks
                                // for the "bookshelf" tab.
                                if (CommonUtils.isEquals(benefit.action, "open.page.HOME")) {
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    putExtra("tab", "bookshelf")
                                }
                            }

                            // Any exception from startActivity, such as an action nothing handles,
                            // is swallowed, and the click does nothing.
                            try {
                                fragment.startActivity(intent)
                            } catch (e: Exception) {

                            }
                        }
                    }
                }
                "receive" -> {
                    // Claiming a reward logs two analytics events, shows the receiving dialog
                    // through Loading, then requests the claim by id; the result comes back on
                    // benefitResultSubject.
                    AppEvents.logger.logEvent("fb_mobile_achievement_unlocked")
                    FirebaseAnalytics.getInstance(AppEvents.context).logEvent("unlock_achievement", null)
                    val vm = fragment.viewModel
                    vm.benefitResultSubject.onNext(Resource(Loading, null))
                    vm.benefitStateSubject.onNext(benefit.id)
                }
                "already_received" -> {
                    // no action needed
                }
            }
        }
    }

    /**
     * Scrolling the list moves the sign header's background with it and fades the app bar from
     * clear to white over the header's height, switching the back arrow to its dark form once the
     * bar is opaque.
     */
    /** The page's list adapter, under the name the list spacing reads it by. */
    internal val mAdapter get() = adapter

    /** The pull-to-refresh layout, under the name WelfareCallback uses. */
    internal val mRefreshLayout get() = refreshLayout

    private inner class HeaderScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The offset is read from the layout manager rather than summed from dy, so it is
            // right even after jumps and data changes.
            val offset = recyclerView.computeVerticalScrollOffset()
            // The header background moves up by exactly the distance scrolled.
            signBackground.translationY = -offset.toFloat()
            // Example: header 600 px and bar 200 px give a range of 400; a header no taller than
            // the bar gives 1, so any scroll makes the bar opaque.
            val range = (signBackground.height - appBar.height).coerceAtLeast(1)
            val fraction = (offset.toFloat() / range).coerceIn(0f, 1f)
            // With a range of 400, an offset of 100 gives fraction 0.25, which is white at about a
            // quarter alpha (0x3F); 400 or more gives opaque white.
            val color = argbEvaluator.evaluate(fraction, 0x00FFFFFF, 0xFFFFFFFF.toInt()) as Int
            setAppBarColors(color, color)
            // The dark arrow appears only when the bar is fully opaque, at fraction 1.
            toolbar.setNavigationIcon(
                if (fraction >= 1f) R.drawable.ic_arrow_back_24dp_black else R.drawable.ic_arrow_back_24dp_white
            )
        }
    }
}
