/*
 * Shows the user's social sign-in accounts as a list of bound and unbound rows, and lets the user
 * bind or unbind each one. onAttach asks the view model for the account data, and the Success
 * result on messageSubject rebuilds the rows in a fixed order. A row click goes through
 * viewModel.onClick and comes back on clickSubject to onRowClick, which either opens an unbind
 * confirmation or starts an AuthManager sign-in. A successful sign-in token goes to bindAccount.
 * Progress from bindSubject and unbindSubject drives the one shared loadingDialog, which only
 * exists between onViewCreated and onDestroyView.
 */
package com.lanmevia.i18n.app.ui.account.bind

import android.content.Context
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.widget.StatusLayoutHelper
import com.evbetor.app.injection.RepositoryProvider
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.lanmevia.i18n.app.BaseBindingFragment
import com.lanmevia.i18n.app.R
import app.binding.BindListBinding
import app.util.TaggedDelegate
import resource.ErrorState
import resource.LoadingState
import resource.SuccessState
import group.deny.snsauth.AuthBuilder
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import model.PaymentRepository
import org.json.JSONException
import org.json.JSONObject
import util.dpToPx
import util.getErrorMessage

class BindFragment:BaseBindingFragment<BindListBinding>(),ScreenAutoTracker{

    /**
     * The icon order must match the order of the bind_login_type_name string array, because rows
     * pick an icon and a name by the same index: 0 facebook, 1 google, 2 line, 4 wx_gzh, 5 apple.
     */
    private val platformIcons = arrayOf(R.drawable.ic_hrxs_me_facebook, R.drawable.ic_hrxs_me_google, R.drawable.ic_hrxs_me_line, R.drawable.ic_hrxs_me_twitter, R.drawable.ic_hrxs_me_weixin,R.drawable.ic_hrxs_me_apple)
    private val loginTypeNames: Array<String> by lazy {
        requireContext().resources.getStringArray(R.array.bind_login_type_name)
    }
    /**
     * A linked map keeps insertion order, so the rows appear in the order the keys are first put
     * in; later writes to an existing key keep its position.
     */
    private val bindModels = linkedMapOf<String,BindModel>()
    var componentResource: PaymentRepository? = null
    private val adapter: BindAdapter by lazy {
        BindAdapter()
    }
    private var wechatLoginReceiver: WechatLoginReceiver? = null
    val viewModel by lazy {
        BindViewModel(RepositoryProvider.provideUserRepository())
    }
    private lateinit var stateHelper: StatusLayoutHelper
    private val availableCount by lazy {
        com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())
    }

    /**
     * The screen name and the $title property both report this screen as account_settings to the
     * ScreenAutoTracker analytics interface.
     */
    override fun getScreenUrl(): String = "account_settings"

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "account_settings")

    /**
     * Built lazily on first use, which is when onViewCreated assigns its listeners, so
     * childFragmentManager is only read once the fragment is attached.
     */
    private val authManager: AuthManager by lazy {
        val auth = AuthBuilder(childFragmentManager)
        auth.googleClientId = "GOOGLE_CLIENT_ID_PLACEHOLDER"
        auth.lineChannelId = "LINE_CHANNEL_ID_PLACEHOLDER"
        AuthManager(childFragmentManager, auth)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BindListBinding {
        return BindListBinding.bind(inflater.inflate(R.layout.bind_frag, container, false))
    }

    var loadingDialog: BindLoadingDialog? = null

    /**
     * Only updates and shows the dialog while it exists; before onViewCreated or after
     * onDestroyView, loadingDialog is null and the call does nothing.
     */
    fun showDelayedMessage(delayMillis: Long, message: String, showProgress: Boolean) {
        loadingDialog?.apply {
            this.showProgress = showProgress
            this.message = message
            this.delayMillis = delayMillis
        }
        loadingDialog?.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The request starts before any view exists; its result is read by the messageSubject
        // subscription made later in onViewCreated.
        viewModel.requestBindMessage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so the receiver hears
        // "WECHAT_LOGIN" broadcasts even while the view is torn down.
        wechatLoginReceiver = WechatLoginReceiver(this@BindFragment)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            wechatLoginReceiver!!,
            IntentFilter().apply { addAction("WECHAT_LOGIN") })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog holds the view's context, so it is dismissed and dropped here and recreated
        // in the next onViewCreated.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onDestroy() {
        super.onDestroy()
        wechatLoginReceiver?.let {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(it)
        }
    }

    override fun onDetach() {
        super.onDetach()
        viewModel.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An 8dp grey strip added as an adapter header, so it sits above the rows without being
        // one of the data items.
        val topDecorView = View(requireContext())
        topDecorView.setBackgroundColor(Color.parseColor("#F8F8F8"))
        topDecorView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,dpToPx(8))
        adapter.addHeaderView(topDecorView)
        binding!!.bindList.layoutManager = LinearLayoutManager(requireContext())
        binding!!.bindList.adapter = adapter

        loadingDialog = BindLoadingDialog(requireContext()).apply {
            window?.setGravity(Gravity.CENTER)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
        stateHelper = StatusLayoutHelper(binding!!.statusLayout).apply {
            // The error view's retry button repeats the same requestBindMessage call that onAttach
            // makes.
            showErrorWithRetry(getString(R.string.state_error), View.OnClickListener {
                viewModel.requestBindMessage()
            })
        }

        adapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            if (item is BindAccountItem) {
                // A row counts as bound only when its username is non-empty; a null or "" username
                // asks the view model to bind instead.
                val unbind = item.entry.username?.isNotEmpty() ?: false
                viewModel.onClick(
                    if (unbind) BindViewModel.TYPE_UNBIND else BindViewModel.TYPE_BIND,
                    item.entry.loginType)
            }
        })

        viewModel.messageSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                when (it.state) {
                    SuccessState -> {
                        componentResource = it.data
                        // Cleared first so each success, including one after a retry, rebuilds all
                        // rows from the four default unbound entries.
                        bindModels.clear()
                        bindModels["facebook"] = BindModel(platformIcons[0], loginTypeNames[0],false,"facebook","")
                        bindModels["google"] = BindModel(platformIcons[1], loginTypeNames[1],false,"google","")
                        bindModels["line"] = BindModel(platformIcons[2], loginTypeNames[2],false,"line","")
                        bindModels["wx_gzh"] = BindModel(platformIcons[4], loginTypeNames[4],false,"wx_gzh","")
                        // Accounts whose platform is not already a key are not added by this step.
                        // A known platform is replaced with a bound copy that keeps its icon, name
                        // and login type and takes the server's username.
                        componentResource?.accounts?.forEach { entry ->
                            if (bindModels.keys.contains(entry.platform)){
                                bindModels[entry.platform]?.run {
                                    bindModels[entry.platform] = BindModel(
                                        this.imageId,
                                        this.loginTypeName,
                                        true,
                                        this.loginType,
                                        entry.username
                                    )
                                }
                            }
                            // Apple has no default row, so it only appears when the server lists
                            // an Apple account, and it comes after wx_gzh because it is inserted
                            // last.
                            if (entry.platform == "apple") {
                                bindModels["apple"] = BindModel(platformIcons[5], loginTypeNames[5],true,"apple",entry.username)
                            }
                            if (entry.platform == "google") {
                            }
                        }
                        val newBindModels = ArrayList<MultiItemEntity>().apply {
                            // Evaluated for its side effect only; the list layout does not depend on it
                            availableCount
                            addAll(bindModels.values.map { BindAccountItem().apply { entry = it } })
                            // This inserts the non-account item at index 2. With the keys
                            // facebook, google, line and wx_gzh, the list becomes facebook,
                            // google, other, line, wx_gzh, and then apple if present. The four
                            // default keys guarantee index 2 exists.
                            add(2,BindAccountOtherItem())
                        }
                        adapter.setNewData(newBindModels)
                        stateHelper.showContent()
                    }
                    LoadingState -> {
                    }
                    is ErrorState -> {
                        stateHelper.showError()
                    }
                    else -> {
                    }
                }
            })
            .let { disposables.add(it) }
        viewModel.unbindSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer {
                // An unbind has three steps: a progress message shown at once, then a success or
                // server error message passed a 1000 ms delay and no progress.
                when (val state = it!!.state) {
                    LoadingState -> {
                        showDelayedMessage(0, getString(R.string.bind_cancel_loading),true)
                    }
                    SuccessState -> {
                        showDelayedMessage(1_000, getString(R.string.bind_cancel_success),false)
                    }
                    is ErrorState -> {
                        showDelayedMessage(1_000, getErrorMessage(requireContext(),state.message,state.code),false)
                    }
                }
            })
            .subscribe()
            .let { disposables.add(it) }
        viewModel.bindSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer {
                // Same three-step display as unbinding, with the bind strings; the bind request
                // itself is started from onSuccessListener below.
                when (val state = it!!.state) {
                    LoadingState -> {
                        showDelayedMessage(0, getString(R.string.bind_loading),true)
                    }
                    SuccessState -> {
                        showDelayedMessage(1_000, getString(R.string.bind_success),false)
                    }
                    is ErrorState -> {
                        showDelayedMessage(1_000, getErrorMessage(requireContext(),state.message,state.code),false)
                    }
                }
            })
            .subscribe()
            .let { disposables.add(it) }

        // Cancelling or failing a sign-in dismisses any open loading dialog; a failure also shows
        // a toast.
        authManager.onCancelListener = { _, _ ->
            loadingDialog?.dismiss()
        }
        authManager.onFailureListener = { _, _ ->
            loadingDialog?.dismiss()
            CommonUtils.showToast(requireContext(), getString(R.string.sign_in_failed))
        }
        authManager.onSuccessListener = { token: Map<String,String>, authType: AuthType ->
           when(authType){
               AuthType.AUTH_TYPE_FACEBOOK ->{
                   viewModel.bindAccount(token["token"] ?: "","facebook",false)
               }
               AuthType.AUTH_TYPE_GOOGLE ->{
                   // Google sends the "token" entry if present, otherwise "idToken", otherwise "".
                   // The flag is true whenever idToken is non-empty. For example, {idToken: "x"}
                   // sends "x" with true, and {token: "a"} alone sends "a" with false.
                   viewModel.bindAccount(token["token"] ?: token["idToken"] ?: "","google",!token["idToken"].isNullOrEmpty())
               }
               AuthType.AUTH_TYPE_LINE ->{
                   viewModel.bindAccount(token["token"] ?: "","line",false)
               }
               else -> {
               }
           }
        }
        // Each click arrives as a pair that is destructured into the action type and the platform
        // key used in bindModels.
        viewModel.clickSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (type, platform) -> onRowClick(type, platform) }
            .let { disposables.add(it) }
    }

    /**
     * A bound row asks to confirm the unbind (BindConfirmDialog, whose confirm button runs the
     * checks of BindClickListener); an unbound row starts that platform's sign-in, whose token
     * onSuccessListener sends to the server.
     */
    private fun onRowClick(type: Int, platform: String) {
        // The confirmation dialog shows the stored username for the platform, or "" if that
        // platform has no row.
        if (type == BindViewModel.TYPE_UNBIND) {
            val dialog = BindConfirmDialog()
            dialog.sns = platform
            dialog.snsNick = bindModels[platform]?.username ?: ""
            dialog.mListener = TaggedDelegate(this, 0)
            dialog.show(childFragmentManager, "BindDialog")
            return
        }
        when (platform) {
            "facebook" -> authManager.login(AuthType.AUTH_TYPE_FACEBOOK)
            "google" -> authManager.login(AuthType.AUTH_TYPE_GOOGLE)
            "line" -> authManager.login(AuthType.AUTH_TYPE_LINE)
            // WeChat answers through the "WECHAT_LOGIN" broadcast (WechatLoginReceiver); this build
            // has no WeChat sign-in to start.
            else -> Unit
        }
    }
}
