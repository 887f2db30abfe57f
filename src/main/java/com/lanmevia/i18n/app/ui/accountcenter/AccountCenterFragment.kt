/*
 * Builds the account center page: a signed-in header or a sign-in panel, coin and premium counts,
 * badges, two server-driven menu lists and shortcut tiles that open other screens. Data arrives
 * through subjects on four view models. The fragment subscribes to them on the main thread in
 * onViewCreated, while onAttach and onResume start the loading streams and push refresh signals.
 * View subscriptions live in the fragment's own CompositeDisposable and end in onDestroyView; view
 * model streams are cleared in onDetach. Social sign-in runs from a button click through the auth
 * manager to the login view model, whose result and error subjects update the page.
 */
package com.lanmevia.i18n.app.ui.accountcenter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AccountCenterBinding
import app.binding.AccountCenterHeaderBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.ui.benefits.BenefitsActivity
import com.evbetor.app.widget.LoadingDialog
import com.telrezo.app.analytics.ViewModelFactory
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.lanmevia.i18n.app.PageTrackingFragment
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.MainViewModel
import com.lanmevia.i18n.app.ui.accountcenter.userinfo.UserInfoActivity
import com.lanmevia.i18n.app.ui.accountmanager.MyAccountActivity
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.lanmevia.i18n.app.ui.authorization.LoginIntents
import com.lanmevia.i18n.app.ui.authorization.SocialLoginViewModel
import com.lanmevia.i18n.app.ui.message.MessageActivity
import com.lanmevia.i18n.app.ui.payment.PaymentActivity
import com.lanmevia.i18n.app.ui.setting.FeedbackActivity
import com.lanmevia.i18n.app.ui.welfare.WelfareActivity
import group.deny.snsauth.AuthBuilder
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthSuccess
import group.deny.snsauth.AuthType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.subscribers.LambdaSubscriber
import java.util.concurrent.TimeUnit
import app.model.BadgeItem
import app.model.ThemeConfig
import app.model.MenuItem
import app.navigation.UriRouter
import org.json.JSONException
import org.json.JSONObject
import com.jakewharton.rxbinding3.view.clicks
import app.work.WorkScheduler

// The layout's view ids, under the names this screen reads them by.
private val AccountCenterBinding.header get() = accountCenterHeader
private val AccountCenterBinding.headerLogin get() = accountCenterHeaderLogin
private val AccountCenterBinding.toolbar get() = accountCenterToolbar
private val AccountCenterBinding.coin get() = accountCenterCoin
private val AccountCenterBinding.premium get() = accountCenterPremium
private val AccountCenterBinding.sign get() = accountCenterSign
private val AccountCenterBinding.banner get() = accountActOperationBanner
private val AccountCenterBinding.accountCenterMessageHint get() = accountCenterMessageHintDot
private val AccountCenterHeaderBinding.nickName get() = accountCenterHeaderNick
private val AccountCenterHeaderBinding.vipIcon get() = accountCenterHeaderImgVip
private val AccountCenterHeaderBinding.userId get() = accountCenterHeaderId

/** Only a running type 2 theme reaches the tab, and that theme is the lottery's. */
private val ThemeConfig.showLottery get() = type == 2

/**
 * Reports itself to the analytics SDK as the "mine" screen, and passes "mine" as the source to
 * every login screen it opens.
 */
class AccountCenterFragment : PageTrackingFragment(), ScreenAutoTracker {

    /**
     * Holds only subscriptions that touch views, so it is cleared with the view rather than when
     * the fragment goes away.
     */
    private val disposables = CompositeDisposable()

    private var _binding: AccountCenterBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException from the !! operator.
     */
    internal val binding get() = _binding!!
    /**
     * These two view models are built directly rather than through ViewModelProvider, so they
     * belong to this fragment instance and are cleared by hand in onDetach.
     */
    private val mViewModel: AccountCenterViewModel by lazy { AccountCenterViewModel() }
    private val mVIPViewModel: VIPInfoViewModel by lazy { VIPInfoViewModel() }
    /**
     * Scoped to the hosting activity, so this fragment reads the same instance as any other
     * fragment of that activity.
     */
    private val mThemeViewModel: ThemeConfigViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ThemeConfigViewModel::class.java)
    }
    private val mMainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory(2)).get(MainViewModel::class.java)
    }
    val motionMenuIcons = arrayOf(
        android.R.drawable.screen_background_light_transparent,
        R.drawable.ic_hrxs_me_twitter,
        R.drawable.ic_hrxs_me_line,
        R.drawable.ic_hrxs_me_google,
        R.drawable.ic_hrxs_me_facebook,
        R.drawable.ic_hrxs_me_weixin,
        R.drawable.ic_email
    )

    /**
     * Lazy and built from requireContext, so its first use must come while the fragment is
     * attached.
     */
    private val mDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }
    private val mLoginViewModel: SocialLoginViewModel by lazy { SocialLoginViewModel() }
    /**
     * Internal so the click listeners built from this fragment can reach the rows. Each adapter is
     * created on first access, which happens in onViewCreated.
     */
    internal val motionMenuUpAdapter: MotionMenuAdapter by lazy {
        MotionMenuAdapter()
    }
    internal val motionMenuDownAdapter: MotionMenuAdapter by lazy {
        MotionMenuAdapter()
    }
    /**
     * Built on first access in onViewCreated. It uses childFragmentManager, so it is tied to this
     * fragment's attachment.
     */
    private val mAuthManager by lazy {
        AuthManager(childFragmentManager, AuthBuilder(childFragmentManager).apply {
            googleClientId = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com"
            lineChannelId = "YOUR_LINE_CHANNEL_ID"
        })
    }

    override fun getScreenUrl(): String = "mine"

    /**
     * Adds the page title property that the analytics SDK attaches to this screen's events.
     */
    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "mine")

    override fun onAttach(context: Context) {
        super.onAttach(context)
        WorkScheduler.enqueueUserInfoSync(true)
        // Both streams go into the VIP view model's own disposables, so they outlive view
        // recreation and end only in onDetach.
        val vipViewModel = mVIPViewModel
        // Forwards every user emission from the repository to badgeSubject, which sets the premium
        // count once the view subscribes.
        vipViewModel.addDisposable(
            vipViewModel.accountRepository.rxUser()
                .doOnNext { vipViewModel.badgeSubject.onNext(it) }
                .subscribe()
        )
        // throttleFirst keeps one refresh per 250 ms window: signals at 0, 100 and 300 ms start
        // refreshes at 0 and 300 only. onErrorComplete turns a failed refresh into completion, so
        // one network error does not end the stream.
        vipViewModel.addDisposable(
            vipViewModel.refreshSubject.throttleFirst(250, TimeUnit.MILLISECONDS)
                .flatMapCompletable { vipViewModel.accountRepository.refreshUserVIPInfo().ignoreElement().onErrorComplete() }
                .subscribe()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = AccountCenterBinding.bind(
            inflater.inflate(
                R.layout.account_center_frag,
                container,
                false
            )
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the view subscriptions before the binding is nulled, so no late emission writes
        // to a released view. clear keeps the composite usable for the next view.
        disposables.clear()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Ends the streams started in onAttach, keeping attach and detach paired.
        mViewModel.clear()
        mVIPViewModel.clear()
    }

    override fun onResume() {
        super.onResume()
        // Sets a light status bar appearance, meaning dark icons, on the activity's shared window
        // at every resume.
        WindowCompat.getInsetsController(requireActivity().window, requireActivity().window.decorView).isAppearanceLightStatusBars = true
        val viewModel = mViewModel
        // The pushed value only acts as a trigger.
        viewModel.refreshSubject.onNext(1)
        viewModel.addDisposable(
            viewModel.getActOperation(19)
                .subscribe({ viewModel.actionSubject.onNext(it) }, { })
        )
        mVIPViewModel.refreshSubject.onNext(1)
        // Drop the previous motion menu subscription before starting a new one
        val motionMenuSubscriber = viewModel.motionMenuSubscriber
        // Null on the first resume. Later, CompositeDisposable.remove also disposes the old
        // subscription, so repeated resumes never stack menu loads.
        if (motionMenuSubscriber != null) {
            viewModel.disposables.remove(motionMenuSubscriber)
        }
        val subscriber = viewModel.getUserCenterMotionMenu(false)
            .doOnNext { viewModel.benefitsHintSubject.onNext(it) }
            .subscribe()
        // The handle is kept on the view model so the next onResume can find and drop it.
        viewModel.motionMenuSubscriber = subscriber as LambdaSubscriber<*>
        viewModel.addDisposable(subscriber)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerLogin.accountCenterLoginGoogle.visibility = View.VISIBLE
        // Sets the first state from the repository before any stream has emitted.
        updateLoginState(RepositoryProvider.isLogin())
        binding.toolbar.inflateMenu(R.menu.account_center)
        // The second argument differs by source: 0 for the upper list, 1 for the banner, 2 for the
        // lower list and 3 for this toolbar.
        binding.toolbar.setOnMenuItemClickListener(AccountCenterActionListener(this, 3))
        binding.motionMenuUp.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = motionMenuUpAdapter
        }.also {
            motionMenuUpAdapter.setOnItemClickListener(AccountCenterActionListener(this, 0))
        }
        binding.motionMenuDown.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = motionMenuDownAdapter
        }.also {
            motionMenuDownAdapter.setOnItemClickListener(AccountCenterActionListener(this, 2))
        }
        // Every subscription here is moved to the main thread because it writes to views.
        disposables.addAll(
            mViewModel.infoSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { user ->
                    updateLoginState(user.id > 0)
                    // updateLoginState runs first because it resets the nickname text; the nick is
                    // written after it. An id of 0 shows the sign-in panel and resets coin and
                    // premium to "0".
                    if (user.id > 0) {
                        binding.header.nickName.text = user.nick
                        binding.coin.text = user.coin.toString()
                    }
                },
            mMainViewModel.themeSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { badge -> badge.message?.let { showBadge(it, binding.accountCenterMessageHint) } },
            mVIPViewModel.badgeSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { vipInfo -> binding.premium.text = vipInfo.premium.toString() }
                .subscribe(),
            mThemeViewModel.actionSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { themeConfig ->
                    binding.accountCenterLottery.visibility =
                        if (themeConfig.showLottery) View.VISIBLE else View.GONE
                }
                .subscribe(),
            mViewModel.actionSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { operation ->
                    binding.accountCenterActCenter.visibility =
                        if (operation.url.isNotEmpty()) View.VISIBLE else View.GONE
                },
            mLoginViewModel.loginSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Rechecks the repository instead of trusting the emitted value, which keeps
                    // the header in line with requireLogin's test.
                    mDialog.dismiss()
                    updateLoginState(RepositoryProvider.isLogin())
                }
                .subscribe(),
            mLoginViewModel.errorSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { message ->
                    mDialog.dismiss()
                    // Shows the error carried as the pair's second element.
                    Toast.makeText(requireContext(), message.second.message, Toast.LENGTH_SHORT).show()
                }
                .subscribe(),
            mViewModel.benefitsHintSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { menus ->
                    motionMenuUpAdapter.setNewData(menus.up)
                    // One menus object fills both lists, so they always change together.
                    motionMenuDownAdapter.setNewData(menus.down)
                })
        // Cancel and failure only dismiss the loading dialog. Only success reaches the login view
        // model, whose loginSubject then refreshes the page.
        mAuthManager.apply {
            onCancelListener = { _, _ ->
                mDialog.dismiss()
            }
            onFailureListener = { _, _ ->
                mDialog.dismiss()
            }
            onSuccessListener = { values, type ->
                mLoginViewModel.snsLogin(AuthSuccess(values, type))
            }
        }
        // Each init call adds its click subscription to disposables, so all of them end in
        // onDestroyView with the view.
        binding.accountCenterPay.initClickPay()
        binding.accountCenterFeedback.initClickFeedBack()
        binding.header.root.initClickHeader()
        binding.accountCenterLottery.initClickLottery()
        binding.accountCenterBenefits.initClickBenefits()
        binding.accountCenterShare.initClickShare()
        binding.accountCenterMessage.initClickMessage()
        binding.accountCenterBookHistory.initClickReadHistory()
        binding.accountCenterAccountManager.initClickMyAccount()
        binding.accountCenterRewardCode.initClickRewardCode()
        binding.accountCenterServiceOnline.initClickServiceOnline()
        // A plain listener, not held in disposables; the view owns it.
        binding.sign.setOnClickListener(FragmentClickListener(this))
        binding.accountCenterPremiumGroup.initClickPremium()
        binding.accountCenterCoinGroup.initClickPayment()
        binding.accountCenterActCenter.initClickActCenter()
        binding.headerLogin.accountCenterLoginMore.initClickMoreLogin()
        binding.headerLogin.accountCenterLoginFb.initClickLoginFacebook()
        binding.headerLogin.accountCenterLoginGoogle.initClickLoginGoogle()
        binding.headerLogin.accountCenterLoginEmail.initClickLoginEmail()
        binding.banner.setOnItemClickListener(AccountCenterActionListener(this, 1))
    }

    /**
     * Switches between the user header and the sign-in panel. Coin and premium are reset to "0"
     * when signed out so a previous user's counts do not stay on screen.
     */
    fun updateLoginState(isLogin: Boolean) {
        if (isLogin) {
            binding.header.root.visibility = View.VISIBLE
            binding.headerLogin.root.visibility = View.GONE
        } else {
            binding.header.root.visibility = View.GONE
            binding.headerLogin.root.visibility = View.VISIBLE
            binding.coin.text = "0"
            binding.premium.text = "0"
        }
        binding.header.vipIcon.visibility = if (isLogin) View.VISIBLE else View.GONE
        binding.header.userId.visibility = if (isLogin) View.VISIBLE else View.GONE
        binding.header.nickName.text = getString(R.string.click_to_login)
    }

    /**
     * These getters expose the same instances the fragment uses, so code outside it shares their
     * state.
     */
    fun getViewModel(): AccountCenterViewModel = mViewModel

    fun getLoadingDialog(): LoadingDialog = mDialog

    fun getLoginViewModel(): SocialLoginViewModel = mLoginViewModel

    /**
     * throttleFirst drops taps inside 300 ms of an accepted one: taps at 0, 120 and 350 ms open
     * the screen at 0 and 350 only.
     */
    private fun View.initClickPay() {
        disposables.add(
            clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe { startActivity(Intent(requireContext(), PaymentActivity::class.java)) }
        )
    }

    private fun View.initClickFeedBack() {
        disposables.add(
            clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe { startActivity(Intent(requireContext(), FeedbackActivity::class.java)) }
        )
    }

    /**
     * Opens user details only when signed in; otherwise requireLogin opens the login screen.
     */
    private fun View.initClickHeader() {
        disposables.add(
            clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    requireLogin {
                        startActivity(Intent(requireContext(), UserInfoActivity::class.java))
                    }
                }
        )
    }

    private fun View.initClickLottery() {
        disposables.add(
            clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe { startActivity(Intent(requireContext(), WelfareActivity::class.java)) }
        )
    }

    private fun View.initClickBenefits() {
        disposables.add(
            clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    requireLogin {
                        BenefitsActivity.start(requireContext())
                    }
                }
        )
    }

    private fun View.initClickShare() {
        disposables.add(
            clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    requireLogin {
                        // The handler gets this fragment, not the view receiver, hence the
                        // labelled this.
                        ShareClickHandler(this@AccountCenterFragment).invoke(Unit)
                    }
                }
        )
    }

    private fun View.initClickMessage() {
        disposables.add(
            clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    requireLogin {
                        startActivity(Intent(requireContext(), MessageActivity::class.java))
                    }
                }
        )
    }

    private fun View.initClickReadHistory() {
        disposables.add(
            clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe { ReadHistoryLaunchAction(this@AccountCenterFragment).invoke() }
        )
    }

    private fun View.initClickMyAccount() {
        disposables.add(
            clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
                .doOnNext { requireLogin { startActivity(Intent(requireContext(), MyAccountActivity::class.java)) } }
                .subscribe()
        )
    }

    private fun View.initClickRewardCode() {
        disposables.add(
            clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
                .doOnNext { requireLogin(RewardCodeLaunchAction(this@AccountCenterFragment)) }
                .subscribe()
        )
    }

    private fun View.initClickServiceOnline() {
        disposables.add(
            clicks()
                .doOnNext { }
                .subscribe()
        )
    }

    private fun View.initClickPremium() {
        disposables.add(
            clicks().subscribe { requireLogin(PremiumLaunchAction(this@AccountCenterFragment)) }
        )
    }

    private fun View.initClickPayment() {
        disposables.add(
            clicks().subscribe { requireLogin { startActivity(Intent(requireContext(), PaymentActivity::class.java)) } }
        )
    }

    private fun View.initClickActCenter() {
        disposables.add(
            clicks().subscribe {
                requireLogin {
                    // Reads the latest operation held by actionSubject. A missing operation or url
                    // does nothing, and the url is routed with "mine" as the source.
                    mViewModel.actionSubject.value?.url?.let { UriRouter().routeString(requireContext(), it, "mine") }
                }
            }
        )
    }

    private fun View.initClickMoreLogin() {
        disposables.add(
            clicks().subscribe { LoginIntents.start(requireContext(), "mine") }
        )
    }

    private fun View.initClickLoginFacebook() {
        disposables.add(
            clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter { isAdded }
                .subscribe { mAuthManager.login(AuthType.AUTH_TYPE_FACEBOOK) }
        )
    }

    private fun View.initClickLoginGoogle() {
        disposables.add(
            clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter { isAdded }
                .subscribe { mAuthManager.login(AuthType.AUTH_TYPE_GOOGLE) }
        )
    }

    private fun View.initClickLoginEmail() {
        disposables.add(
            clicks().subscribe { LoginActivity.start(requireContext(), "mine") }
        )
    }

    /**
     * A user id above 0 counts as signed in. Otherwise the login screen opens and the block is
     * discarded, so it does not run after sign-in.
     */
    fun requireLogin(block: () -> Unit) {
        if (RepositoryProvider.getUserId() > 0) {
            block()
        } else {
            LoginActivity.start(requireContext(), "mine")
        }
    }

    companion object {
        // Shows the badge text on the view, or hides and clears the view when the badge is off
        @JvmStatic
        fun showBadge(badge: BadgeItem, view: TextView) {
            if (badge.show) {
                view.visibility = View.VISIBLE
                view.text = badge.text
            } else {
                view.visibility = View.GONE
                // Clearing the text keeps stale badge text from returning if the view is later
                // shown by other code.
                view.text = ""
            }
        }
    }

    /**
     * One adapter type serves both menu lists. RecyclerView reuses rows, so convert must set every
     * view's state for each item.
     */
    class MotionMenuAdapter : BaseQuickAdapter<MenuItem, BaseViewHolder>(R.layout.user_center_motion_menu_item) {

        public override fun convert(helper: BaseViewHolder, item: MenuItem) {
            val icon = helper.getView<ImageView>(R.id.motion_menu_icon)
            // Held as a plain View so its background can be set to a color or cleared.
            val messageBackground: View = helper.getView<ShapeableImageView>(R.id.motion_menu_message_text_bg)
            // Glide loads the icon into the row's own ImageView, binding the request to that view.
            Glide.with(icon).load(item.icon).into(icon)
            val badgeType = item.badgeType
            // Types 2 and 3 show the message text, type 1 only a red dot
            helper.setText(R.id.motion_menu_title, item.title)
                .setVisible(R.id.motion_menu_message_text, badgeType == 2 || badgeType == 3)
                .setVisible(R.id.motion_menu_message_text_bg, badgeType == 2 || badgeType == 3)
                .setVisible(R.id.motion_menu_red_dot, badgeType == 1)
                .setText(R.id.motion_menu_message_text, item.badgeText)
            val badgeColor = item.badgeColor
            // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a named color and throws
            // IllegalArgumentException on anything else. A blank value clears the background.
            if (badgeColor.isNotEmpty() && !badgeColor.isBlank()) {
                messageBackground.setBackgroundColor(Color.parseColor(badgeColor))
            } else {
                // Needed because rows are reused: without it, a row that earlier showed a colored
                // badge would keep that color.
                messageBackground.background = null
            }
        }
    }
}
