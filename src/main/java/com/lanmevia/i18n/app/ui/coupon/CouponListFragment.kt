/*
 * Shows a coupon list in one of two modes, chosen by the "type" argument. Type 1 lists current
 * coupons and has a toolbar hint that opens the expired list; type 2 lists expired coupons and
 * pages with load-more. onViewCreated requests the list, subscribes to the view model's list and
 * popup subjects on the main thread, and wires the toolbar, swipe refresh, row taps and status
 * layout. setupList maps each Resource state onto the adapter, the refresh spinner and the status
 * helper. setupCouponPopup reloads the list and shows a dialog built from each CouponPopupInfo.
 */
package com.lanmevia.i18n.app.ui.coupon

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CouponListBinding
import app.binding.TipDialogBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.view.BannerClickListener
import com.evbetor.app.view.manager.SpacingItemDecoration
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.evbetor.app.widget.StatusLayoutHelper
import com.lanmevia.i18n.app.R
import resource.EmptyState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.SuccessState
import io.reactivex.disposables.CompositeDisposable
import model.CouponPopupInfo
import app.util.ErrorMessages

class CouponListFragment : Fragment() {

  /**
   * Set in onCreateView and cleared in onDestroyView, so the getters below, which use !!, are
   * valid only between those two calls.
   */
  private var binding: CouponListBinding? = null

  lateinit var stateHelper: StatusLayoutHelper

  private val recyclerView: RecyclerView
    get() = binding!!.couponList

  private val refreshLayout: ScrollChildSwipeRefreshLayout
    get() = binding!!.refreshLayout

  // 1: current coupons, 2: expired coupons (shown by LoseCouponActivity)
  private var type = 1

  val adapter: CouponListAdapter = CouponListAdapter()

  /**
   * The view model is lazy, so it is built on first use, after onAttach has read type. The same
   * instance then lasts for the fragment's life, across view recreation.
   */
  val viewModel: CouponViewModel by lazy {
    CouponViewModel(RepositoryProvider.provideBenefitsRepository(), type)
  }
  private val disposables = CompositeDisposable()

  override fun onAttach(context: Context) {
    super.onAttach(context)
    val args = arguments
    if (null != args) type = args.getInt("type", type)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = CouponListBinding.bind(inflater.inflate(R.layout.coupon_list_frag, container, false))
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
    // Clearing both disposable sets stops emissions from reaching setupList or setupCouponPopup
    // once the binding is null.
    viewModel.clearDisposables()
    disposables.clear()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewModel.requestList()

    val listDis = viewModel.listSubject
      .hide()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(::setupList)
    disposables.add(listDis)

    val errorDis = viewModel.errorSubject
      .hide()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(::setupCouponPopup)
    disposables.add(errorDis)

    binding!!.toolbar.title = getString(R.string.coupon_title)
    binding!!.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
    binding!!.toolbar.setNavigationOnClickListener(
      CouponClickListener(this, CouponClickListener.EXIT)
    )

    if (1 == type) {
      binding!!.toolbarHintText.visibility = View.VISIBLE
      binding!!.toolbarHintText.setOnClickListener(
        CouponClickListener(this, CouponClickListener.BUSINESS_LOGIC)
      )
    } else {
      binding!!.toolbarHintText.visibility = View.GONE
      binding!!.toolbar.title = getString(R.string.coupon_lose_title)
    }

    val list = mutableListOf<com.chad.library.adapter.base.entity.SectionEntity<*>>()
    adapter.setNewData(list)

    refreshLayout.setScollUpChild(recyclerView)
    refreshLayout.setOnRefreshListener(CouponLoadMoreListener(this))
    (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
    recyclerView.adapter = adapter

    adapter.setNewData(ArrayList())

    recyclerView.layoutManager = LinearLayoutManager(context)
    recyclerView.addItemDecoration(SpacingItemDecoration(8))
    recyclerView.addOnItemTouchListener(CouponItemClickListener(this))
    // Only the expired list pages. CouponLoadMoreListener passes the current row count as the
    // offset of the next page.
    if (2 == type) {
      adapter.setEnableLoadMore(true)
      adapter.setOnLoadMoreListener(CouponLoadMoreListener(this), recyclerView)
    }

    val helper = StatusLayoutHelper(binding!!.statusLayout)
    helper.setEmptyImageAndDesc(
      R.drawable.img_coupon_list_empty,
      if (1 == type) {
        getString(R.string.coupon_list_empty)
      } else {
        getString(R.string.coupon_list_lose_empty)
      }
    )
    // The RETRY listener shows loading and calls requestList again.
    helper.showErrorWithRetry(
      getString(R.string.state_error),
      CouponClickListener(this, CouponClickListener.RETRY)
    )
    // stateHelper is lateinit and is set last. observeOn(mainThread) posts each emission to the
    // main thread, so setupList runs only after this method has returned.
    stateHelper = helper
  }

  private fun setupList(resource: Resource<List<CouponViewModel.Record>?>) {
    when (val state = resource.state) {
      LoadingState -> stateHelper.showLoading()
      EmptyState -> {
        refreshLayout.isRefreshing = false
        if (1 == type) {
          // The empty answer replaces the rows of an earlier load (a coupon just used).
          adapter.setNewData(resource.data)
          stateHelper.showEmpty()
        } else {
          // For expired coupons, an empty page shows the empty state only when no rows exist. For
          // example, with 20 rows already loaded, the content stays and loadMoreEnd stops further
          // paging.
          if (adapter.data.isEmpty()) {
            stateHelper.showEmpty()
          } else {
            stateHelper.showContent()
          }
          adapter.loadMoreEnd()
        }
      }
      SuccessState -> {
        // isLoading is true while a load-more page is pending, so that page is appended. A refresh
        // or the first load replaces all rows instead.
        if (adapter.isLoading) {
          adapter.addData(resource.data ?: emptyList())
        } else {
          adapter.setNewData(resource.data)
        }
        refreshLayout.isRefreshing = false
        adapter.loadMoreComplete()
        stateHelper.showContent()
      }
      is ErrorState -> {
        // Load-more, the refresh spinner and the status layout are all reset, so an error is shown
        // whichever request failed.
        adapter.loadMoreFail()
        refreshLayout.isRefreshing = false
        stateHelper.setErrorDesc(
          ErrorMessages.describe(
            requireContext(),
            state.message,
            state.code
          )
        )
        stateHelper.showError()
      }
    }
  }

  private fun setupCouponPopup(couponPopupInfo: CouponPopupInfo) {
    // The list is reloaded each time a popup arrives, before the dialog is built.
    viewModel.requestList()

    val dialog = CouponPopupDialog(requireContext())
    dialog.show()
    val binding: TipDialogBinding = dialog.binding
    // An empty title or desc hides its view instead of leaving a blank line.
    binding.title.visibility = if (couponPopupInfo.title.isEmpty()) View.GONE else View.VISIBLE
    binding.desc.visibility = if (couponPopupInfo.desc.isEmpty()) View.GONE else View.VISIBLE
    binding.title.text = couponPopupInfo.title
    binding.desc.text = couponPopupInfo.desc
    // the popup time is in seconds
    binding.time.text = String.format(
      dialog.context.getString(R.string.coupon_time_format),
      CommonUtils.formatDate(
        couponPopupInfo.time * 1000L,
        "yyyy-MM-dd"
      )
    )
    // An empty actionText falls back to the close label.
    binding.action.text = couponPopupInfo.actionText.ifEmpty {
      dialog.context.getString(R.string.coupon_popup_dialog_close)
    }
    binding.close.visibility = if (couponPopupInfo.closeText.isEmpty()) View.GONE else View.VISIBLE

    binding.action.setOnClickListener(
      BannerClickListener(
        dialog,
        7,
        couponPopupInfo
      )
    )
  }
}
