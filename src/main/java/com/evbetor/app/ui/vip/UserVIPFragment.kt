/*
 * Shows the VIP page as one RecyclerView whose VirtualLayoutManager stacks a chain of
 * sub-adapters: header, privilege list, recharge items, help, service notes and account rows, with
 * recommended book sections slotted in later. Loading begins in onAttach, which pushes a loading
 * state and hands the VIP page fetch and the book recommendation request, with VipPageCombiner, to
 * one call whose handle is stored in the view model. onViewCreated builds the adapter chain and
 * then subscribes to the view model's pageState, vipPage and vipRecommend streams, whose values
 * drive the status layout, the pull-to-refresh spinner and the adapters. A local broadcast,
 * registered while a view exists, asks the view model to refresh.
 */
package com.evbetor.app.ui.vip

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.evbetor.app.error.ErrorMessages
import com.evbetor.app.locator.ServiceLocator
import com.evbetor.app.resource.Resource
import com.evbetor.app.resource.ResourceState
import com.evbetor.app.status.StatusLayoutHelper
import com.evbetor.app.ui.vip.adapter.AccountForVIPAdapter
import com.evbetor.app.ui.vip.adapter.ExplainTitleAdapter
import com.evbetor.app.ui.vip.adapter.HeaderAdapter
import com.evbetor.app.ui.vip.adapter.LimitedFreeTitleAdapter
import com.evbetor.app.ui.vip.adapter.PrivilegesAdapter
import com.evbetor.app.ui.vip.adapter.RechargeVIPItemAdapter
import com.evbetor.app.ui.vip.adapter.RecommendBookAdapter
import com.evbetor.app.ui.vip.adapter.UserHelperAdapter
import com.evbetor.app.ui.vip.delegate.RecommendAdapterType
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.novel.data.BookDataRepository
import com.novel.data.VipBookRecommendMapper
import com.novel.domain.model.Privilege
import com.novel.domain.model.RecommendSection
import com.novel.domain.model.VipInfo
import com.lanmevia.i18n.app.R
import kotterknife.bindView

class UserVIPFragment : Fragment() {

    /**
     * Created in onViewCreated before mRecommendAdapter, which is built on it, so both exist
     * before any stream handler runs.
     */
    private lateinit var mLayoutManager: VirtualLayoutManager
    private lateinit var mStateHelper: StatusLayoutHelper
    /**
     * Vip info from the last successful vipPage result; null until one arrives.
     */
    private var mVipInfo: VipInfo? = null
    /**
     * Set in onAttach only when the host context implements VipCallback; otherwise status changes
     * are reported to no one.
     */
    private var mCallback: VipCallback? = null

    private val mToolbar by bindView<Toolbar>(R.id.toolbar)
    private val mRestoreView by bindView<View>(R.id.subscription_action_restore)
    private val mViewList by bindView<RecyclerView>(R.id.user_vip_view)
    private val mViewRefresh by bindView<ScrollChildSwipeRefreshLayout>(R.id.user_vip_refresh)
    private val mViewStatus by bindView<NewStatusLayout>(R.id.user_vip_status)

    private val mDisposables = w0.c.c0.a()
    /**
     * First used by the loading push in onAttach, so one instance serves every view this fragment
     * object creates.
     */
    private val mViewModel by lazy {
        VipPageViewModel("googleplay")
    }

    private val mHeaderAdapter by lazy { HeaderAdapter() }
    private val mPrivilegesAdapter by lazy { PrivilegesAdapter() }
    private val mUserHelperAdapter by lazy { UserHelperAdapter() }
    private val mAccountForVIPAdapter by lazy { AccountForVIPAdapter() }
    /**
     * Adapters spliced in from the last recommendation result, kept so the next result can remove
     * exactly those before adding new ones.
     */
    private val mAdapters = mutableListOf<DelegateAdapter.Adapter<*>>()
    private val mRechargeVIPItemAdapter by lazy { RechargeVIPItemAdapter() }
    private lateinit var mRecommendAdapter: RecommendAdapterType

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.user_vip_frag, container, false)
    }

    override fun onDetach() {
        super.onDetach()

        // Pairs with addDisposable in onAttach, so the fetch started at attach follows the attach
        // and detach cycle rather than the view.
        viewModel.disposables.a()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered here and unregistered in onDestroyView, so refresh requests arrive only while
        // a view exists.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            mReceiver,
            IntentFilter("elritix.intent.action.VIP_RESULT"),
        )

        mToolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        mLayoutManager = VirtualLayoutManager(requireContext())

        viewList.run {
            this.isNestedScrollingEnabled = false
            layoutManager = mLayoutManager
        }

        // Every section below is added to this adapter in display order.
        mRecommendAdapter = RecommendAdapterType(mLayoutManager, true)

        viewList.run {
            adapter = mRecommendAdapter
        }

        viewList.addOnItemTouchListener(VipItemTouchListener(this))
        rechargeAdapter.listener = RechargeItemClickListener(this)

        viewRefresh.run {
            setScollUpChild(viewList)
            setOnRefreshListener(VipRefreshListener(this@UserVIPFragment))
        }

        mRestoreView.setOnClickListener { requireActivity().onBackPressed() }

        mStateHelper = StatusLayoutHelper(mViewStatus)

        mRecommendAdapter.addAdapter(mHeaderAdapter)

        val explainTitleAdapter = ExplainTitleAdapter(
            getString(R.string.diamond_vip_privilege),
            getString(R.string.diamond_vip_privilege_explain),
        ).also {
            it.clickListener = PrivilegeExplainClickListener(this)
        }

        mPrivilegesAdapter.run {
            // Six fixed entries read indexes 0 to 5 of two parallel string arrays, so both arrays
            // need at least six items or the lookup throws.
            items = w0.c.b0.b.a.c(
                Privilege(
                    R.drawable.img_vip_privilege_discount,
                    "",
                    resources.getStringArray(R.array.diamond_vip_privilege_explain_item_titles)[0],
                    resources.getStringArray(R.array.diamond_vip_privilege_explain_item_desc)[0],
                ),
                Privilege(
                    R.drawable.img_vip_privilege_recharge,
                    "",
                    resources.getStringArray(R.array.diamond_vip_privilege_explain_item_titles)[1],
                    resources.getStringArray(R.array.diamond_vip_privilege_explain_item_desc)[1],
                ),
                Privilege(
                    R.drawable.img_vip_privilege_sign,
                    "",
                    resources.getStringArray(R.array.diamond_vip_privilege_explain_item_titles)[2],
                    resources.getStringArray(R.array.diamond_vip_privilege_explain_item_desc)[2],
                ),
                Privilege(
                    R.drawable.img_vip_privilege_exclusive,
                    "",
                    resources.getStringArray(R.array.diamond_vip_privilege_explain_item_titles)[3],
                    resources.getStringArray(R.array.diamond_vip_privilege_explain_item_desc)[3],
                ),
                Privilege(
                    R.drawable.img_vip_privilege_identifying,
                    "",
                    resources.getStringArray(R.array.diamond_vip_privilege_explain_item_titles)[4],
                    resources.getStringArray(R.array.diamond_vip_privilege_explain_item_desc)[4],
                ),
                Privilege(
                    R.drawable.img_vip_privilege_more,
                    "",
                    resources.getStringArray(R.array.diamond_vip_privilege_explain_item_titles)[5],
                    resources.getStringArray(R.array.diamond_vip_privilege_explain_item_desc)[5],
                ),
            )

            notifyDataSetChanged()
        }

        mRecommendAdapter.run {
            addAdapter(explainTitleAdapter)
            addAdapter(mPrivilegesAdapter)
        }

        val adapter = ExplainTitleAdapter(
            getString(R.string.diamond_vip_title),
            getString(R.string.diamond_vip_management_renewal),
        ).also {
            it.clickListener = RenewalManageClickListener(this@UserVIPFragment)
        }

        // After this block the chain holds eight adapters, and handleRecommend relies on the last
        // two being the service explain title and mAccountForVIPAdapter.
        mRecommendAdapter.run {
            addAdapter(adapter)
            addAdapter(rechargeAdapter)
            addAdapter(mUserHelperAdapter)
            addAdapter(ExplainTitleAdapter(getString(R.string.diamond_vip_service_explain)))
            addAdapter(mAccountForVIPAdapter)
        }

        // Subscribed last so mStateHelper and every adapter the handlers touch are already set up.
        val stateDisposable = viewModel.pageState.a().b { handleStatus(it) }.e()
        val vipPageDisposable = viewModel.vipPage.a().b { handleVipInfo(it) }.e()
        val recommendDisposable = viewModel.vipRecommend.a().b { handleRecommend(it) }.e()

        mDisposables.a(stateDisposable, vipPageDisposable, recommendDisposable)
    }

    override fun onDestroyView() {
        // Runs first, before super, while the views the handlers touch still exist.
        mDisposables.a()

        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mReceiver)

        super.onDestroyView()
    }

    /**
     * Loading shows the loading page; an error passes the ErrorMessages text to the helper call
     * and then shows the error page; every other state, success included, shows the content.
     */
    private fun handleStatus(resource: Resource<Int>) {
        when (val state = resource.state) {
            ResourceState.ResourceLoading -> mStateHelper.layout.showLoading()
            is ResourceState.ResourceError -> {
                val s = ErrorMessages.getMessage(requireContext(), state.code, state.desc)
                h.j.a.c.e.l.x.c.a(
                    requireContext(),
                    s,
                )
                mStateHelper.layout.showError()
            }
            else -> mStateHelper.layout.showContent()
        }
    }

    private fun handleVipInfo(resource: Resource<User>) {
        when (val state = resource.state) {
            // Only the refresh spinner reflects this stream's loading; the status layout follows
            // handleStatus alone.
            ResourceState.ResourceLoading -> viewRefresh.isRefreshing = true
            is ResourceState.ResourceError -> {
                viewRefresh.isRefreshing = false
                val e = ErrorMessages.getMessage(requireContext(), state.code, state.desc)
                h.j.a.c.e.l.x.c.a(
                    requireContext(),
                    e,
                )
            }
            ResourceState.ResourceSuccess -> {
                viewRefresh.isRefreshing = false
                // The spinner is already off, so a success without data leaves the current rows as
                // they are.
                val user = resource.data ?: return
                mVipInfo = user.vipInfo
                // Uses the value just stored, so the callback sees the status from this result.
                mCallback?.onVipStatusChanged(mVipInfo!!.vipStatus)

                mHeaderAdapter.run {
                    vipInfo = user.vipInfo
                    // The header pairs the vip info from this result with the user ServiceLocator
                    // holds at this moment.
                    userInfo = ServiceLocator.currentUser()
                    notifyDataSetChanged()
                }
                rechargeAdapter.run {
                    items = user.rechargeItems
                    notifyDataSetChanged()
                }
            }
        }
    }

    private fun handleRecommend(resource: Resource<List<RecommendSection>>) {
        when (val state = resource.state) {
            is ResourceState.ResourceError -> {
                val s = ErrorMessages.getMessage(requireContext(), state.code, state.desc)
                h.j.a.c.e.l.x.c.a(requireContext(), s)
            }
            ResourceState.ResourceSuccess -> {
                // 清除之前已经加载过的
                mRecommendAdapter.removeAdapters(mAdapters)
                mAdapters.clear()

                // Returning here after the removal leaves no recommendation sections until a later
                // success.
                val list = resource.data ?: return

                // Example: with the eight base adapters and two sections, one with three books and
                // one empty, mAdapters gets two entries that go in at index 8 - 2 = 6, right after
                // mUserHelperAdapter, giving ten adapters.
                for (item in list) {
                    // Sections without books are skipped, title included; each kept section adds
                    // its LimitedFreeTitleAdapter and then its book list, in that order.
                    if (item.books.isNotEmpty()) {
                        val bookAdapter = RecommendBookAdapter()
                        bookAdapter.items = item.books
                        bookAdapter.notifyDataSetChanged()

                        mAdapters.add(LimitedFreeTitleAdapter(item.name, (item.limitTime)))
                        mAdapters.add(bookAdapter)
                    }
                }

                // 插入到服务说明标题和账户适配器之前
                mRecommendAdapter.addAdapters(
                    mRecommendAdapter.adaptersCount - 2,
                    mAdapters,
                )
            }
        }
    }

    /**
     * These getters only return the backing delegates.
     */
    private val viewModel: VipPageViewModel
        get() = mViewModel

    private val viewList: RecyclerView
        get() = mViewList

    private val viewRefresh: ScrollChildSwipeRefreshLayout
        get() = mViewRefresh

    private val rechargeAdapter: RechargeVIPItemAdapter
        get() = mRechargeVIPItemAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Pushed before the requests are built so handleStatus shows loading first.
        viewModel.pageState.onNext(Resource.loading())

        val vipPage = viewModel.fetchVipPage()
        // The recommendation request is reached by casting the view model's repo to
        // BookDataRepository; the cast throws if the repo is any other type.
        val bookRecommend = (viewModel.repo as BookDataRepository).store.remoteSource.apiClient.api()
            .getVIPBookRecommend()
            .c(VipBookRecommendMapper)
        // RecommendPublisher receives the view model, the only link from this chain back to it.
        val recommend = bookRecommend
            .c(RecommendResourceMapper)
            .e(RecommendErrorHandler)
            .c(RecommendPublisher(viewModel))

        // The page fetch and the recommendation chain meet here with VipPageCombiner;
        // PageStatePublisher also receives the view model, and the handle from the last call is
        // the one stored below.
        val disposable = w0.c.w.a(
            vipPage,
            recommend,
            VipPageCombiner,
        ).e(PageErrorHandler).c(PageStatePublisher(viewModel)).e()

        viewModel.addDisposable(disposable)

        // Checked after the requests are started; a host that is not a VipCallback leaves
        // mCallback null.
        if (context is VipCallback) {
            mCallback = context
        }
    }

    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Every broadcast matching the filter triggers a refresh, whatever the intent carries.
            viewModel.refresh()
        }
    }

    companion object {
        /**
         * Takes no arguments, since all page data comes from the view model.
         */
        fun newInstance(): UserVIPFragment = UserVIPFragment()
    }
}
