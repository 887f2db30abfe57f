/*
 * Builds the account page: a profile header, coin and premium balances, a VIP card, notification
 * hints, and buttons that lead to other screens. The two view models are lazy and live with this
 * instance. onAttach subscribes the VIP view model to its info and refresh streams, and onDetach
 * clears both view models' subscriptions. Each onResume pushes refresh signals and fetches the
 * remote notification. onViewCreated binds the views to the user, notification, VIP and theme
 * streams, and onDestroyView drops those bindings. Buttons that need an account go through
 * ensureLoggedIn, which either runs one of the click-action objects or opens login.
 */
package com.evbetor.app.ui.accountcenter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding3.view.clicks
import com.evbetor.app.analytics.AgentVivoAnalytics
import com.evbetor.app.common.Preferences
import com.evbetor.app.injection.ServiceLocator
import com.evbetor.app.ui.authorization.LoginActivity
import com.evbetor.app.ui.vip.UserVIPActivity
import com.evbetor.app.util.ImageLoader
import com.evbetor.app.util.StatusBarUtils
import com.elritix.domain.model.NotificationHint
import com.elritix.domain.model.User
import com.elritix.domain.model.UserBackground
import com.elritix.domain.model.UserNotification
import com.elritix.domain.model.VipInfo
import com.lanmevia.i18n.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.account_center_frag.*
import unnamed.IndexedClickHandler
import java.util.concurrent.TimeUnit

class AccountCenterFragment : Fragment() {

    /**
     * Holds only the subscriptions bound to the view, made in onViewCreated and cleared in
     * onDestroyView; the view models keep their own disposables from attach to detach.
     */
    private val disposables = CompositeDisposable()

    /**
     * Built directly rather than through ViewModelProvider, so this instance owns it; first
     * touched in onAttach, which calls attach() on it.
     */
    private val mViewModel: AccountCenterViewModel by lazy {
        AccountCenterViewModel(ServiceLocator.provideUserRepository())
    }

    private val mVIPViewModel: VIPInfoViewModel by lazy {
        VIPInfoViewModel()
    }

    /**
     * Taken from the activity's ViewModelProvider, so every fragment in that activity gets the
     * same instance; it is lazy, so requireActivity runs only on first use in onViewCreated, after
     * attach.
     */
    private val mThemeViewModel: ThemeConfigViewModel by lazy {
        ViewModelProvider(requireActivity())
                .get(ThemeConfigViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mViewModel.attach()
        val vipViewModel = mVIPViewModel
        // Each VIP info item is handed to VIPInfoConsumer, and the subscription is stored in the
        // view model so onDetach can clear it.
        val vipInfo = vipViewModel.repository.vipInfo()
                .doOnNext(VIPInfoConsumer(vipViewModel))
                .subscribe()
        vipViewModel.addDisposable(vipInfo)
        // throttleFirst lets one signal through and drops any others for 250 ms; signals at 0, 100
        // and 300 ms reach VIPRefreshConsumer at 0 and 300 only.
        val refresh = vipViewModel.refresh
                .throttleFirst(250, TimeUnit.MILLISECONDS)
                .doOnNext(VIPRefreshConsumer(vipViewModel))
                .subscribe()
        vipViewModel.addDisposable(refresh)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.account_center_frag, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        // clear() disposes the subscriptions but leaves each container usable, so a later onAttach
        // on the same instance can add to it again.
        mViewModel.disposables.clear()
        mVIPViewModel.disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        AgentVivoAnalytics.onTabEvent("mine")
        StatusBarUtils.setLightMode(requireActivity().window, true)
        val viewModel = mViewModel
        // Pushed on every resume, so the data is requested again whenever the tab comes back into
        // view.
        viewModel.refresh.onNext(1)
        // A one-shot fetch mapped to the domain model, with success handed to
        // UserNotificationConsumer; the empty error callback stops a failed request from reaching
        // RxJava's global error handler.
        val userNotification = viewModel.repository.store.getRemote()
                .getUserNotification()
                .map { it.toDomain() }
                .doOnSuccess(UserNotificationConsumer(viewModel))
                .subscribe({ }, { })
        viewModel.addDisposable(userNotification)
        mVIPViewModel.refresh.onNext(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts from the logged-out look until the user stream emits; setUpUser then switches it
        // back.
        setLoginState(false)

        account_center_toolbar.inflateMenu(R.menu.account_center)
        account_center_toolbar.setOnMenuItemClickListener(MenuItemClickListener(this))

        // Only the theme stream is moved to the main thread; the other three feed views directly,
        // so they must already emit there.
        disposables.addAll(
                mViewModel.user.hide()
                        .subscribe(this::setUpUser),
                mViewModel.mUserNotification.hide()
                        .subscribe { setUpUserNotification(it) },
                mVIPViewModel.mVIPInfo.hide()
                        .doOnNext { setUpVipCard(it) }
                        .subscribe(),
                mThemeViewModel.themeConfig()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { setUpHeaderBackground(it) }
                        .subscribe()
        )

        // Each stream takes the first tap and drops further taps for 300 ms. Login-gated buttons
        // wrap an action in ensureLoggedIn, and the rest hand the tap to IndexedClickHandler with
        // an index and this fragment.
        disposables.addAll(
                account_center_pay.clicks()
                        .throttleFirst(300, TimeUnit.MILLISECONDS)
                        .subscribe { ensureLoggedIn(PayClickAction(this)) },
                account_center_feedback.clicks()
                        .throttleFirst(300, TimeUnit.MILLISECONDS)
                        .subscribe(IndexedClickHandler(2, this)),
                account_center_user.clicks()
                        .throttleFirst(300, TimeUnit.MILLISECONDS)
                        .subscribe { ensureLoggedIn(UserInfoClickAction(this)) },
                account_center_lottery.clicks()
                        .throttleFirst(300, TimeUnit.MILLISECONDS)
                        .subscribe(IndexedClickHandler(3, this)),
                account_center_benefits.clicks()
                        .throttleFirst(300, TimeUnit.MILLISECONDS)
                        .subscribe(IndexedClickHandler(0, this)),
                account_center_share.clicks()
                        .throttleFirst(300, TimeUnit.MILLISECONDS)
                        .subscribe(IndexedClickHandler(5, this)),
                account_center_message.clicks()
                        .throttleFirst(300, TimeUnit.MILLISECONDS)
                        .subscribe { ensureLoggedIn(MessageClickAction(this)) },
                account_center_book_history.clicks()
                        .throttleFirst(300, TimeUnit.MILLISECONDS)
                        .subscribe { ensureLoggedIn(ReadHistoryClickAction(this)) },
                account_center_account_manager.clicks()
                        .throttleFirst(300, TimeUnit.MILLISECONDS)
                        .doOnNext { ensureLoggedIn(MyAccountClickAction(this)) }
                        .subscribe(),
                account_center_reward_code.clicks()
                        .throttleFirst(300, TimeUnit.MILLISECONDS)
                        .doOnNext { ensureLoggedIn(RewardCodeClickAction(this)) }
                        .subscribe(),
                account_center_facebook.clicks()
                        .throttleFirst(300, TimeUnit.MILLISECONDS)
                        .doOnNext(IndexedClickHandler(1, this))
                        .subscribe(),
                account_center_service_online.clicks()
                        .doOnNext(IndexedClickHandler(4, this))
                        .subscribe()
        )

        // A plain listener, kept out of disposables, that opens UserVIPActivity once the login
        // check passes.
        account_center_vip_status
                .setOnClickListener {
                    ensureLoggedIn {
                        ensureLoggedIn {
                            startActivity(UserVIPActivity.createIntent(requireContext()))
                        }
                    }
                }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    // Runs the action when logged in, otherwise opens the login screen.
    private fun ensureLoggedIn(action: () -> Unit) {
        // Asks the view model at tap time rather than relying on the last user that was shown.
        if (mViewModel.isLoggedIn()) {
            action.invoke()
        } else {
            LoginActivity.start(requireContext())
        }
    }

    // 用户
    private fun setUpUser(user: User) {
        // Must come first: setLoginState overwrites the nick with the login prompt, and the lines
        // below replace it with the real nick.
        setLoginState(true)
        // The same drawable serves as placeholder and error image, so a missing or broken avatar
        // URL shows the default picture.
        ImageLoader.with(this)
                .load(user.avatar)
                .apply(
                        RequestOptions()
                                .placeholder(R.drawable.account_center_img_user)
                                .error(R.drawable.account_center_img_user)
                                .centerCrop()
                                .dontAnimate()
                )
                .into(account_center_header_avatar)

        // An empty nick falls back to a fixed default string.
        account_center_header_nick.text = if (user.nick.isEmpty()) "书友" else user.nick
        account_center_header_id.text = "ID:${user.id}"
        account_center_coin.text = "${user.coin}"
        account_center_premium.text = "${user.premium}"

        // A vipLevel of 0 or below hides the badge that setLoginState(true) had just made visible.
        if (user.vipLevel > 0) {
            account_center_header_img_vip.visibility = View.VISIBLE
        } else {
            account_center_header_img_vip.visibility = View.GONE
        }

        account_center_sign.text = getString(
                if (user.checkedIn) {
                    R.string.status_text_checked_in
                } else {
                    R.string.status_text_check_in
                }
        )
    }

    /**
     * Hiding a hint also blanks its text, so an older hint cannot reappear when the view is shown
     * again.
     */
    fun setHintView(hint: NotificationHint, view: TextView) {
        if (hint.show) {
            view.visibility = View.VISIBLE
            view.text = hint.text
        } else {
            view.visibility = View.GONE
            view.text = ""
        }
    }

    /**
     * Called on the main thread for every theme emission; it replaces the header image with the
     * one the theme supplies.
     */
    private fun setUpHeaderBackground(background: UserBackground) {
        ImageLoader.with(this)
                .load(background.image)
                .into(account_center_header_background)
    }

    /**
     * Any null section is skipped, so its views keep whatever state they were last given.
     */
    private fun setUpUserNotification(notification: UserNotification) {
        notification.pay?.let {
            setHintView(it, account_center_pay_hint)
            // Stores the pay hint's flag in shared preferences; apply() writes it in the
            // background.
            Preferences.mPreferences.edit().putBoolean("multiparty_payment", it.multipartyPayment).apply()
        }
        notification.feedback?.let {
            if (it.show) {
                account_center_feedback_hint_dot.visibility = View.VISIBLE
            } else {
                account_center_feedback_hint_dot.visibility = View.GONE
            }
            setHintView(it, account_center_feedback_hint)
        }
        notification.benefits?.let {
            val hasBenefits = it.show
            // Saves whether benefits are shown in local storage under has_benefits before updating
            // the hint.
            mViewModel.repository.store.getLocal().putBoolean("has_benefits", hasBenefits)
            setHintView(it, account_center_benefits_hint)
        }
        notification.message?.let {
            if (it.show) {
                // Counts are capped: 150 shows "99" and 42 shows "42". When show is false the dot
                // is hidden and its old text is kept.
                if (it.count >= 99) {
                    account_center_message_hint_dot.text = "99"
                } else {
                    account_center_message_hint_dot.text = "${it.count}"
                }
                account_center_message_hint_dot.visibility = View.VISIBLE
            } else {
                account_center_message_hint_dot.visibility = View.GONE
            }
        }
    }

    // vip
    private fun setUpVipCard(vip: VipInfo) {
        // The expiry time is given in seconds.
        if (vip.isVip && vip.expiredTime > System.currentTimeMillis() / 1000) {
            // Reached only when isVip is set and the expiry, given in seconds, is later than now;
            // at 5,000,000 ms, which is 5000 s, an expiry of 5001 shows the VIP card and 5000
            // shows buy-now.
            account_center_vip_img.setImageResource(R.drawable.img_user_vip)
            account_center_vip_img_word.visibility = View.GONE
            account_center_vip_card_detail.text =
                    getString(R.string.check_detail)
            account_center_vip_card_detail.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_vip_to_detail)
            account_center_header_img_diamond.setImageResource(R.drawable.img_user_vip_name_diamond)
        } else {
            account_center_vip_img.setImageResource(R.drawable.img_user_normal)
            account_center_vip_img_word.visibility = View.VISIBLE
            account_center_vip_card_detail.text =
                    getString(R.string.account_privilege_buy_now)
            account_center_vip_card_detail.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_vip_to_buy)
            account_center_header_img_diamond.setImageResource(R.drawable.img_user_vip_name_normal)
        }
        // Set in both branches, so the description always matches the latest VipInfo.
        account_center_vip_card_desc.text = vip.desc
    }

    /**
     * Logged out zeroes both balances. The id, diamond and VIP badge follow the flag. The nick is
     * always reset to the login prompt, so callers that have a user must set the nick afterwards.
     */
    fun setLoginState(loginState: Boolean) {
        if (!loginState) {
            account_center_coin.text = "0"
            account_center_premium.text = "0"
        }
        account_center_header_id.visibility = if (loginState) View.VISIBLE else View.GONE
        account_center_header_img_diamond.visibility = if (loginState) View.VISIBLE else View.GONE
        account_center_header_img_vip.visibility =
                if (!loginState) View.GONE else View.VISIBLE
        account_center_header_nick.text = getString(R.string.click_to_login)
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs no bundle to start.
         */
        fun create(): AccountCenterFragment {
            return AccountCenterFragment()
        }
    }
}
