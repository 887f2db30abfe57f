/*
 * Shows the signed-in user's profile: avatar, nickname, copyable id, last-login icon and a masked
 * email, and routes taps to the bind, email, nickname, login and photo-picker screens. An
 * activity-scoped UserInfoViewModel pushes data through three subjects. Users go to setUpUser,
 * text goes to toasts, and events go to AvatarPickerCallback. Every view subscription lives in one
 * CompositeDisposable that is cleared with the view. The binding exists only between onCreateView
 * and onDestroyView, so every binding!! read assumes that window.
 */
package com.lanmevia.i18n.app.ui.accountcenter.userinfo

import android.Manifest
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding3.view.clicks
import com.evbetor.app.injection.UserManager
import com.evbetor.app.util.CommonUtils
import com.telrezo.app.analytics.ViewModelFactory
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.account.bind.BindActivity
import com.lanmevia.i18n.app.ui.account.email.bindemail.BindOrLoginEmailActivity
import com.lanmevia.i18n.app.ui.account.email.changeemail.ChangeEmailActivity
import com.lanmevia.i18n.app.ui.accountcenter.nickname.NickNameActivity
import com.lanmevia.i18n.app.ui.authorization.LoginIntents
import app.binding.UserInfoBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.model.User
import org.json.JSONObject

/**
 * These short aliases give the binding's avatar, email group, switch-user and nickname views the
 * names used throughout the fragment.
 */
private val UserInfoBinding.userInfoAvatar get() = avatar
private val UserInfoBinding.userInfoEmailGroup get() = emailGroup
private val UserInfoBinding.userInfoChangeUser get() = changeUser
private val UserInfoBinding.userInfoNickName get() = nickName

/**
 * Also reports itself to the analytics SDK as the "profile" screen, through getScreenUrl and
 * getTrackProperties.
 */
class UserInfoFragment : Fragment(), ScreenAutoTracker {

    /**
     * Non-null only while the view exists. It is assigned in onCreateView and nulled in
     * onDestroyView and again in onDestroy.
     */
    var binding: UserInfoBinding? = null

    /**
     * Holds every subscription made in onViewCreated. It is cleared rather than disposed, so it
     * can accept new subscriptions when the view is recreated.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set only by setUpUser. The email-group click reads it only once userSubject has emitted.
     */
    private lateinit var mUser: User

    /**
     * Scoped to the host activity, so other fragments of that activity get the same instance and
     * its subjects. It is created on first access.
     */
    private val mViewModel: UserInfoViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory(5)).get(UserInfoViewModel::class.java)
    }

    private val permissions: MutableList<String> = mutableListOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    private var progressDialog: ProgressDialog? = null

    /** Shown while a cropped avatar uploads; the upload-saved event dismisses it. */
    lateinit var mUploadDialog: ProgressDialog

    /**
     * Public read-only access to the same lazily created view model.
     */
    val viewModel get() = mViewModel

    // Indexed by the user's last login type
    private val avatarIcons = arrayOf(
        android.R.drawable.screen_background_light_transparent,
        R.drawable.ic_hrxs_me_twitter,
        R.drawable.ic_hrxs_me_line,
        R.drawable.ic_hrxs_me_google,
        R.drawable.ic_hrxs_me_facebook,
        R.drawable.ic_hrxs_me_weixin,
        R.drawable.ic_email
    )

    override fun getScreenUrl(): String = "profile"

    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "profile")

    /**
     * Result launchers must be registered while the fragment is being constructed, which is why
     * both are field initialisers. A picked image's result goes to AvatarPickerCallback with tag
     * 1.
     */
    private val photoPickerLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { AvatarPickerCallback(this, 1).onActivityResult(it) }

    /**
     * Results from activities started through this launcher go to AvatarPickerCallback with tag 2.
     */
    val secondaryResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { AvatarPickerCallback(this, 2).onActivityResult(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserInfoBinding.bind(inflater.inflate(R.layout.user_info_frag, container, false))
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions hold lambdas that read binding, so they are dropped here before the
        // binding is released.
        disposables.clear()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Signed-in users open the account-binding screen. Anyone else is sent to login.
        binding!!.userInfoBind.clicks().subscribe {
            if (mViewModel.isLogin) {
                val context = requireContext()
                context.startActivity(Intent(context, BindActivity::class.java))
            } else {
                LoginIntents.start(requireContext())
            }
        }.also { disposables.add(it) }

        // Copies whatever the id view currently shows. Before the first user arrives, that is the
        // layout's initial text.
        binding!!.userIdGroup.clicks().subscribe {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE)
                    as ClipboardManager
            val clip = ClipData.newPlainText("user-id", binding!!.userId.text.toString())
            clipboard.setPrimaryClip(clip)
            CommonUtils.showToast(requireContext(), getString(R.string.message_text_cliped))
        }.also { disposables.add(it) }

        binding!!.userInfoEmailGroup.clicks().subscribe {
            // The isInitialized check covers taps before userSubject has emitted. A verified,
            // non-empty email opens the change screen. Otherwise the bind/login email screen opens
            // in "bind" mode.
            if (::mUser.isInitialized && mUser.emailVerify && mUser.email.isNotEmpty()) {
                val context = requireContext()
                context.startActivity(Intent(context, ChangeEmailActivity::class.java))
            } else {
                val context = requireContext()
                val intent = Intent(context, BindOrLoginEmailActivity::class.java)
                intent.putExtra("type_key_code_type", "bind")
                context.startActivity(intent)
            }
        }.also { disposables.add(it) }

        // For each event, callback tag 0 runs in doOnNext before tag 3 handles it in subscribe.
        // All three streams are observed on the main thread because their handlers touch views and
        // show toasts.
        val eventDisposable = mViewModel.eventSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext(AvatarPickerCallback(this, 0))
            .subscribe(AvatarPickerCallback(this, 3))
        val userDisposable = mViewModel.userSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::setUpUser)
        val messageDisposable = mViewModel.messageSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe { message -> CommonUtils.showToast(requireContext(), message) }
        disposables.add(messageDisposable)
        disposables.add(eventDisposable)
        disposables.add(userDisposable)

        // Checks the user held by UserManager, not mUser. Without a verified email, a warning
        // dialog comes first, and its listener continues to login.
        binding!!.userInfoChangeUser.clicks().subscribe {
            val user = UserManager.getUserInfo()
            if (user != null) {
                if (user.email.isNotEmpty() && user.emailVerify)
                    LoginIntents.start(requireContext())
                else {
                    val dialog = EmailBindWarningDialog()
                    dialog.listener = { LoginIntents.start(requireContext()) }
                    dialog.show(childFragmentManager, "EmailBindWarningDialog")
                }
            } else
                LoginIntents.start(requireContext())
        }.also { disposables.add(it) }

        binding!!.userInfoAvatar.clicks()
            .filter { true }
            .subscribe {
                // Opens the system photo picker limited to images. The selection comes back
                // through photoPickerLauncher.
                photoPickerLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            }.also { disposables.add(it) }

        binding!!.userInfoNickName.clicks().subscribe {
            if (mViewModel.isLogin)
                requireContext().startActivity(Intent(requireContext(), NickNameActivity::class.java))
            else
                LoginIntents.start(requireContext())
        }.also { disposables.add(it) }
    }

    /**
     * Runs on each userSubject emission. It caches the user for the email click, then refreshes
     * every profile view.
     */
    private fun setUpUser(it: User) {
        mUser = it
        Glide.with(this)
            .load(it.avatar)
            .apply(RequestOptions()
                .placeholder(R.drawable.account_center_img_user)
                .error(R.drawable.account_center_img_user)
                .fitCenter()
                .dontAnimate()
            )
            .into(binding!!.userInfoAvatar)
        // Shows a fixed literal when the nickname is empty.
        binding!!.userInfoNickName.text = it.nick.let { name ->
            if (name.isEmpty()) "书友" else name
        }
        binding!!.userId.text = it.id.toString()
        binding!!.loginLogo.setImageResource(avatarIcons[it.lastLoginType])
        val email = it.email
        // Only a verified, non-empty email is shown, in blue and masked. Any other case shows a
        // red warning string.
        if (email.isNotEmpty() && it.emailVerify) {
            binding!!.emailState.setTextColor(Color.parseColor("#197AEC"))
            // Mask the local part of the address, keeping the domain
            val head = email.indexOf("@")
            val prefix = email.subSequence(0, head).toString()
            val suffix = email.subSequence(head, email.length).toString()
            val text = when (prefix.length) {
                1 -> prefix + "**" + suffix
                2 -> "${prefix[0]}${prefix[1]}**" + suffix
                3 -> "${prefix[0]}${prefix[1]}**${prefix[2]}" + suffix
                4 -> "${prefix[0]}${prefix[1]}**${prefix[2]}${prefix[3]}" + suffix
                else -> "${prefix.substring(0, 2)}**${prefix.substring(prefix.length - 2)}$suffix"
            }
            binding!!.emailState.text = text
        } else {
            binding!!.emailState.setTextColor(Color.parseColor("#EB5567"))
            binding!!.emailState.setText(R.string.user_info_email_warning)
        }
    }
}
