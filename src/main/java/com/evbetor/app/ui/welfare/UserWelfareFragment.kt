/*
 * Builds the welfare screen: a daily check-in strip, a fuel card, banners, and two task lists
 * stacked in one RecyclerView. Each section is a separate sub-adapter joined by a DelegateAdapter.
 * UserWelfareViewModel exposes one Rx stream per section and per user action. onViewCreated
 * subscribes to each stream on the main thread and pushes the values into the matching adapter.
 * Item clicks call back into the view model, which reports progress as Resource states handled by
 * the on*Result methods. Screens opened with request codes 100 (login) and 101 (pay), and the
 * needRefresh flag checked in onResume, trigger reloads when the user comes back.
 */
package com.evbetor.app.ui.welfare

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.facebook.appevents.AppEventsConstants
import com.evbetor.app.dialog.LoadingDialog
import com.evbetor.app.dialog.RecommendTouchListener
import com.evbetor.app.error.ErrorMessages
import com.evbetor.app.injection.ServiceLocator
import com.evbetor.app.resource.Resource
import com.evbetor.app.resource.ResourceState2.ResourceError
import com.evbetor.app.resource.ResourceState2.ResourceIdle
import com.evbetor.app.resource.ResourceState2.ResourceLoading
import com.evbetor.app.resource.ResourceState2.ResourceSuccess
import com.evbetor.app.status.StatusLayoutHelper
import com.evbetor.app.ui.authorization.LoginActivity
import com.evbetor.app.ui.payment.PayActivity
import com.evbetor.app.ui.welfare.adapter.CheckInAdapter
import com.evbetor.app.ui.welfare.adapter.FuelAdapter
import com.evbetor.app.ui.welfare.adapter.WelfareAdapter
import com.evbetor.app.ui.welfare.adapter.WelfareBannerAdapter
import com.evbetor.app.view.SignSuccessDialog
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.lanmevia.i18n.app.R
import com.common.data.model.CheckInData
import com.common.data.model.CheckInItem
import com.common.data.model.SignResult
import com.common.data.model.WelfareItem
import component.recycler.view.item.decoration.GridSpaceDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import support.analytics.event.tracker.EventLogger
import toolkit.ui.image.android.loader.util.DensityUtils

/**
 * Holds the lateinit views and adapters, which are assigned in onViewCreated and valid only
 * between that call and onDestroyView.
 */
class UserWelfareFragment : Fragment() {

    private lateinit var appBar: View
    private lateinit var toolbar: Toolbar
    private lateinit var refreshLayout: ScrollChildSwipeRefreshLayout
    private lateinit var statusLayout: NewStatusLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: DelegateAdapter

    private lateinit var checkInAdapter: CheckInAdapter
    private lateinit var fuelAdapter: FuelAdapter
    private lateinit var bannerAdapter: WelfareBannerAdapter
    private lateinit var dailyAdapter: WelfareAdapter
    private lateinit var onceAdapter: WelfareAdapter
    private lateinit var stateHelper: StatusLayoutHelper

    private lateinit var loadingDialog: LoadingDialog
    /**
     * Last check-in data emitted by the view model. onSignResult reads it to build the success
     * dialog, and it is not updated by the local "signed" patch.
     */
    private var welfareData: CheckInData? = null

    /**
     * Collects the subscriptions made in onViewCreated. They are cleared in onDestroyView, so a
     * recreated view subscribes again without leaking the old ones.
     */
    private val disposables = CompositeDisposable()
    /**
     * Created lazily with the fragment as owner, so the same view model and its streams outlive
     * view recreation while the fragment stays alive.
     */
    private val viewModel: UserWelfareViewModel by lazy { ViewModelProvider(this).get(UserWelfareViewModel::class.java) }
    /**
     * Set when a share or market task sends the user out of the app. onResume then reloads once
     * and resets it.
     */
    private var needRefresh = false
    /**
     * Filled from the "show_title" argument written by newInstance. It defaults to true when there
     * are no arguments.
     */
    private var showTitle = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.user_welfare_frag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key must match the one used in newInstance. If arguments are missing, the app bar
        // stays visible.
        showTitle = arguments?.getBoolean("show_title") ?: true

        // Loading only starts for a user id above zero. A guest sees the list without data until
        // login returns RESULT_OK to onActivityResult, which calls refresh.
        if (ServiceLocator.userId() > 0) {
            viewModel.start()
            println(">>> --------- $viewModel")
        }

        // 对话框工具
        loadingDialog = LoadingDialog(requireContext())

        appBar = view.findViewById(R.id.appbar)
        if (!showTitle) {
            appBar.visibility = View.GONE
        }

        // 页面控件
        toolbar = view.findViewById(R.id.toolbar)
        refreshLayout = view.findViewById(R.id.benefits_list_refresh)
        statusLayout = view.findViewById(R.id.benefits_list_status)
        recyclerView = view.findViewById(R.id.benefits_list_view)

        toolbar.title = getString(R.string.benefits_toolbar_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)

        // 列表对象
        val layoutManager = VirtualLayoutManager(requireContext())
        // The order of the addAdapter calls below sets the on-screen order of the sections:
        // check-in, fuel, banner, daily tasks, one-time tasks.
        adapter = DelegateAdapter(layoutManager)
        checkInAdapter = CheckInAdapter(requireContext())
        fuelAdapter = FuelAdapter()
        bannerAdapter = WelfareBannerAdapter()
        dailyAdapter = WelfareAdapter(requireContext())
        onceAdapter = WelfareAdapter(requireContext())

        adapter.addAdapter(checkInAdapter)
        adapter.addAdapter(fuelAdapter)
        adapter.addAdapter(bannerAdapter)
        adapter.addAdapter(dailyAdapter)
        adapter.addAdapter(onceAdapter)

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // A null item animator disables change animations, so the notifyDataSetChanged calls below
        // redraw rows without animating them.
        recyclerView.itemAnimator = null

        stateHelper = StatusLayoutHelper(statusLayout)

        // 设置侦听器
        stateHelper.setRetryListener(StatusRetryListener(this))
        toolbar.setNavigationOnClickListener(ToolbarNavigationListener(this))
        refreshLayout.setOnRefreshListener(RefreshListener(this))

        // Guests are sent to login with request code 100. Logged-in users log two analytics events
        // and then start the check-in, whose progress arrives through signResult.
        checkInAdapter.onSignClick = {
            // 签到
            if (ServiceLocator.userId() > 0) {
                EventLogger.mFbLogger.logEvent(AppEventsConstants.EVENT_NAME_LEVEL_ACHIEVED)
                EventLogger.mFirebase.logEvent("level_up", null)

                viewModel.checkIn()
            } else {
                val intent = LoginActivity.createIntent(requireContext())
                startActivityForResult(intent, 100)
            }
        }

        checkInAdapter.onRuleClick = {
            // 查看签到规则
            WelfareDialog(requireContext(), getString(R.string.welfare_sign_rule_desc), getString(R.string.welfare_sign_rule)).show()
        }

        fuelAdapter.onReceiveClick = {
            // 领 fuel
            if (ServiceLocator.userId() > 0) {
                viewModel.receiveFuel()
            } else {
                val intent = LoginActivity.createIntent(requireContext())
                startActivityForResult(intent, 100)
            }
        }

        fuelAdapter.onRuleClick = {
            // 查看 fuel 的规则
            WelfareDialog(requireContext(), getString(R.string.fuel_rule_desc, "4000", "150", "4500"), getString(R.string.welfare_fuel_rule)).show()
        }

        // Buying fuel opens the pay screen with code 101, and onActivityResult then reloads only
        // the fuel data. Guests go to login with code 100 instead.
        fuelAdapter.onBuyClick = {
            if (ServiceLocator.userId() > 0) {
                PayActivity.createIntent(requireContext()).apply {
                    startActivityForResult(this, 101)
                }
            } else {
                LoginActivity.createIntent(requireContext()).apply {
                    startActivityForResult(this, 100)
                }
            }
        }

        bannerAdapter.listener = BannerClickListener(this)

        // The click hands back the row's view. findOffsetPosition gives its position within this
        // sub-adapter, and the code subtracts one before indexing items, so offset 3 reads
        // items[2].
        dailyAdapter.onItemClick = { src ->
            if (ServiceLocator.userId() > 0) {
                val index = adapter.findOffsetPosition(src) - 1
                val item = dailyAdapter.items[index]
                handleAction(item)
            } else {
                val intent = LoginActivity.createIntent(requireContext())
                startActivityForResult(intent, 100)
            }
        }

        // Same lookup as for the daily list, but resolved against onceAdapter's own items.
        onceAdapter.onItemClick = { src ->
            if (ServiceLocator.userId() > 0) {
                val index = adapter.findOffsetPosition(src) - 1
                val item = onceAdapter.items[index]
                handleAction(item)
            } else {
                val intent = LoginActivity.createIntent(requireContext())
                startActivityForResult(intent, 100)
            }
        }

        // 侦听 ViewModel 结果
        val pageDisposable = viewModel.pageState()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { onPageState(it) }
            .subscribe()

        // Keeps the unmodified check-in data in welfareData as well as showing it, because the
        // sign dialog later needs the pre-sign statuses.
        val checkInDisposable = viewModel.checkInData()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { data ->
                welfareData = data
                checkInAdapter.data = data
                checkInAdapter.notifyDataSetChanged()
            }
            .subscribe()

        val fuelDisposable = viewModel.fuelData()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { data ->
                fuelAdapter.data = data
                fuelAdapter.notifyDataSetChanged()
            }
            .subscribe()

        val bannerDisposable = viewModel.banners()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { banners -> bannerAdapter.setBanners(banners) }
            .subscribe()

        // The task stream emits a pair: first is the daily list and second is the one-time list.
        val taskDisposable = viewModel.tasks()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { tasks ->
                dailyAdapter.items = tasks.first
                dailyAdapter.notifyDataSetChanged()
                onceAdapter.items = tasks.second
                onceAdapter.notifyDataSetChanged()
            }
            .subscribe()

        val signDisposable = viewModel.signResult()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { onSignResult(it) }
            .subscribe()

        val fuelReceiveDisposable = viewModel.fuelReceiveResult()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { onFuelResult(it) }
            .subscribe()

        val rewardDisposable = viewModel.rewardResult()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { onRewardResult(it) }
            .subscribe()

        val taskResultDisposable = viewModel.taskResult()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { onTaskResult(it) }
            .subscribe()

        // Registers every subscription so that onDestroyView can dispose them all at once.
        disposables.addAll(
            pageDisposable,
            checkInDisposable,
            fuelDisposable,
            bannerDisposable,
            taskDisposable,
            signDisposable,
            fuelReceiveDisposable,
            rewardDisposable,
            taskResultDisposable
        )
    }

    /**
     * Shows a progress dialog while signing. On success it marks today as signed locally and opens
     * a summary dialog, and on error it shows the resolved message.
     */
    private fun onSignResult(res: Resource<SignResult>) {
        when (val state = res.state) {
            ResourceLoading -> {
                loadingDialog.message = getString(R.string.welfare_fuel_signing)
                loadingDialog.show()
            }

            ResourceSuccess -> {
                loadingDialog.dismiss()
                // 1.更新控件的值
                val checkInAdapter = checkInAdapter
                // The adapter is patched in place instead of waiting for a reload. The item list
                // is copied, so the old CheckInData object stays unchanged.
                checkInAdapter.isSigned = true

                val oldData = checkInAdapter.data
                if (oldData != null) {
                    val items = ArrayList<CheckInItem>()
                    items.addAll(oldData.items)

                    val index = checkInAdapter.todayIndex
                    // Replaces only the entry at todayIndex with a copy whose status is "signed";
                    // the other entries keep their objects.
                    val signedItem = items[index].copy(status = "signed")
                    items[index] = signedItem

                    val checkInData = oldData.copy(items = items)
                    checkInAdapter.data = checkInData
                    checkInAdapter.notifyDataSetChanged()
                }

                // 2.签到弹窗
                val lastCheckInData = welfareData
                val data = res.data
                if (data != null && lastCheckInData != null) {
                    val dialogView = SignSuccessDialog(requireContext())

                    // 标题
                    val title = String.format(dialogView.context.getString(R.string.lottery_success_hint), lastCheckInData.todayReward())
                    val builder = SpannableStringBuilder(title)
                    val colorSpan = ForegroundColorSpan(ContextCompat.getColor(dialogView.context, R.color.dialog_sign_title_content))
                    builder.setSpan(colorSpan, 0, "签到成功".length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    dialogView.mDialogCommonTitle.text = builder

                    // 签到提示:第一个未签到的位置,全部已签到时为 1
                    var checked = 1
                    for (item in lastCheckInData.items) {
                        if ("signed" != item.status) {
                            checked = lastCheckInData.items.indexOf(item)
                            break
                        }
                    }
                    checked += 1

                    val signDay = String.format(dialogView.context.getString(R.string.lottery_success_day_hint), checked)
                    val signDayBuilder = SpannableStringBuilder(signDay)
                    val signDaySpan = ForegroundColorSpan(ContextCompat.getColor(dialogView.context, R.color.dialog_sign_day))
                    signDayBuilder.setSpan(signDaySpan, "已签到".length, "已签到$checked".length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    dialogView.mDialogSignDay.text = signDayBuilder

                    // 明日提示
                    val nextDay = String.format(dialogView.context.getString(R.string.lottery_next_hint), lastCheckInData.nextReward)
                    val nextDayBuilder = SpannableStringBuilder(nextDay)
                    val nextDaySpan = ForegroundColorSpan(ContextCompat.getColor(dialogView.context, R.color.dialog_sign_day_tomorrow))
                    nextDayBuilder.setSpan(nextDaySpan, 7, nextDay.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    dialogView.mPremiumNext.text = nextDayBuilder

                    // 推荐
                    val banner = data.banner
                    if (banner != null) {
                        dialogView.mRecommendTitle.text = banner.title
                        val request = DensityUtils.glide(dialogView.context).load(banner.image)
                        request.transition(DrawableTransitionOptions.withCrossFade())
                        request.into(dialogView.mBannerImageView)
                        dialogView.mBannerImageView.setOnClickListener { dialogView.onBannerClick(banner, it) }
                        dialogView.mBannerImageView.visibility = View.VISIBLE
                        dialogView.mRecommendGroup.visibility = View.VISIBLE
                    } else {
                        val section = data.section
                        if (section != null) {
                            dialogView.mRecommendTitle.text = section.title
                            dialogView.mBookListView.layoutManager = GridLayoutManager(dialogView.context, 3)
                            val bookAdapter = dialogView.BookAdapter()
                            val decoration = GridSpaceDecoration()
                            decoration.horizontalSpace = 16
                            decoration.verticalSpace = 8
                            decoration.edgeSpace = 16
                            // build() turns the spacing values set above into the decoration that
                            // is added to the grid.
                            dialogView.mBookListView.addItemDecoration(decoration.build())
                            bookAdapter.setNewData(section.books)
                            dialogView.mBookListView.adapter = bookAdapter
                            // Taps on the books are routed through a touch listener that receives
                            // the dialog, the section and the adapter.
                            dialogView.mBookListView.addOnItemTouchListener(RecommendTouchListener(dialogView, section, bookAdapter))
                            dialogView.mBookListView.visibility = View.VISIBLE
                            dialogView.mRecommendGroup.visibility = View.VISIBLE
                        } else {
                            dialogView.mRecommendGroup.visibility = View.GONE
                        }
                    }

                    dialogView.show()
                } else {
                    h.j.a.c.e.l.x.c.a(requireContext(), getString(R.string.lottery_success))
                }
            }

            is ResourceError -> {
                loadingDialog.dismiss()
                val msg = ErrorMessages.resolve(requireContext(), state.code, state.desc)
                h.j.a.c.e.l.x.c.a(requireContext(), msg)
            }
        }
    }

    /**
     * Only errors from completing a task are surfaced here; loading and success states are
     * ignored.
     */
    private fun onTaskResult(res: Resource<Int>) {
        val state = res.state
        if (state is ResourceError) {
            val msg = ErrorMessages.resolve(requireContext(), state.code, state.desc)
            h.j.a.c.e.l.x.c.a(requireContext(), msg)
        }
    }

    /**
     * Claiming a task reward shows a progress dialog. On success the claimed id is passed to both
     * lists, because the fragment does not track which list the item came from.
     */
    private fun onRewardResult(res: Resource<Int>) {
        when (val state = res.state) {
            ResourceLoading -> {
                loadingDialog.message = getString(R.string.welfare_fuel_receiving)
                loadingDialog.show()
            }

            ResourceSuccess -> {
                // If the result carries no id, -1 is passed.
                dailyAdapter.markReceived(res.data ?: -1)
                onceAdapter.markReceived(res.data ?: -1)

                loadingDialog.dismiss()
                h.j.a.c.e.l.x.c.a(requireContext(), getString(R.string.benefits_success))
            }

            is ResourceError -> {
                loadingDialog.dismiss()
                val msg = ErrorMessages.resolve(requireContext(), state.code, state.desc)
                h.j.a.c.e.l.x.c.a(requireContext(), msg)
            }
        }
    }

    /**
     * On a successful fuel claim, the card is patched to status "received" without a reload. If
     * there is no fuel data yet, it stays null.
     */
    private fun onFuelResult(res: Resource<Boolean>) {
        when (val state = res.state) {
            ResourceLoading -> {
                loadingDialog.message = getString(R.string.welfare_fuel_receiving)
                loadingDialog.show()
            }

            ResourceSuccess -> {
                // 3.更新状态
                val fuel = fuelAdapter.data
                fuelAdapter.data = fuel?.copy(status = "received")
                fuelAdapter.notifyDataSetChanged()

                loadingDialog.dismiss()
                h.j.a.c.e.l.x.c.a(requireContext(), getString(R.string.benefits_success))
            }

            is ResourceError -> {
                loadingDialog.dismiss()
                val msg = ErrorMessages.resolve(requireContext(), state.code, state.desc)
                h.j.a.c.e.l.x.c.a(requireContext(), msg)
            }
        }
    }

    /**
     * Drives the page-level status view and the pull-to-refresh spinner. Idle means loading has
     * finished. Any state not listed, such as success, leaves the view unchanged.
     */
    private fun onPageState(res: Resource<Boolean>) {
        when (val state = res.state) {
            ResourceIdle -> {
                stateHelper.statusLayout.showContent()
                refreshLayout.isRefreshing = false
            }

            is ResourceError -> {
                stateHelper.statusLayout.showError()
                refreshLayout.isRefreshing = false
                val msg = ErrorMessages.resolve(requireContext(), state.code, state.desc)
                h.j.a.c.e.l.x.c.a(requireContext(), msg)
            }

            ResourceLoading -> stateHelper.statusLayout.showLoading()
        }
    }

    /**
     * Chooses what a task row does from its status string. A status that matches none of the
     * branches does nothing.
     */
    private fun handleAction(item: WelfareItem) {
        when (item.status) {
            "receive" -> {
                EventLogger.mFbLogger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVEMENT_UNLOCKED)
                EventLogger.mFirebase.logEvent("unlock_achievement", null)

                viewModel.receiveReward(item.id)
            }

            "hang_in_the_air" -> {
                if ("share" == item.link) {
                    // 分享
                    needRefresh = true
                    if (ServiceLocator.userId() > 0) {
                        viewModel.completeTask(item.id)
                    }
                    val context = requireContext()
                    val title = getString(R.string.share)
                    val message = getString(R.string.share_app_message)
                    ServiceLocator.userId()
                    h.j.a.c.e.l.x.c.c(context, title, message)
                } else if ("market" == item.link) {
                    // 去应用市场
                    if (ServiceLocator.userId() > 0) {
                        needRefresh = true
                        viewModel.completeTask(item.id)
                        // Opens the store listing for this app's own package name with the given
                        // store package.
                        h.j.a.c.e.l.x.c.b(requireContext(), requireActivity().packageName, "com.android.vending")
                    } else {
                        val intent = LoginActivity.createIntent(requireContext())
                        startActivityForResult(intent, 100)
                    }
                } else {
                    // Any other link is used as an intent action limited to this app's package. If
                    // no activity matches, the exception is caught and the click does nothing.
                    val intent = Intent(item.link)
                    intent.setPackage(requireContext().packageName)
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    if (item.link == "open.page.HOME") {
                        // 回首页
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.putExtra("tab", "bookshelf")
                    }

                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                    }
                }
            }

            "already_received" -> {
                // 已领取状态,不做处理
            }

            "cancel" -> {
                // 取消任务
                h.j.a.c.e.l.x.c.a(requireContext(), getString(R.string.benefit_cancel))
                viewModel.refresh()
                refreshLayout.isRefreshing = true
            }
        }
    }

    /**
     * Code 100 is used for every login launch, so any successful login reloads the whole page.
     * Code 101 comes back from the pay screen and reloads only the fuel section.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            viewModel.refresh()
            refreshLayout.isRefreshing = true
        }
        if (101 == requestCode && resultCode == Activity.RESULT_OK) {
            // Pay 返回后
            viewModel.refreshFuel()
        }
    }

    override fun onDestroyView() {
        // clear() disposes the current subscriptions but keeps the container usable for the next
        // onViewCreated.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Handles the return from share or market tasks started in handleAction. The flag is reset
     * first, so one return triggers only one reload.
     */
    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            needRefresh = false
            viewModel.refresh()
            refreshLayout.isRefreshing = true
        }
    }

    companion object {
        /**
         * 创建一个实例
         * @param showTitle 是否显示标题和返回按钮
         */
        fun newInstance(showTitle: Boolean = true): Fragment {
            val fragment = UserWelfareFragment()
            fragment.arguments = bundleOf("show_title" to showTitle)
            return fragment
        }
    }
}
