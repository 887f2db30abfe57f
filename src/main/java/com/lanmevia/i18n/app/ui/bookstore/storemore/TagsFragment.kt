/*
 * Shows a paged list of books for one tag and section, driven by a tag search view model built
 * from the fragment arguments. Refresh, retry and load-more all set the view model's page field
 * and then call requestSearchResult; on load-more that field holds an item offset, not a page
 * number. The subscription made in onViewCreated turns each emitted state into adapter updates and
 * status-layout screens, and is dropped when the view is destroyed.
 */
package com.lanmevia.i18n.app.ui.bookstore.storemore

import app.holder.ObjectHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import resource.EmptyState
import resource.EmptyState2
import resource.ErrorState
import resource.LoadingState2
import resource.SuccessState
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.view.manager.SpacingItemDecoration
import com.evbetor.app.widget.StatusLayoutHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.lanmevia.i18n.app.PageTrackingFragment
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.accountcenter.record.subscribe.TypedItemClickListener
import app.model.CommentPage
import app.util.ErrorMessages
import app.binding.BookStoreMoreBinding
import org.json.JSONObject
import androidx.lifecycle.ViewModelProvider
import io.reactivex.android.schedulers.AndroidSchedulers

class TagsFragment : PageTrackingFragment(), ScreenAutoTracker {

  /**
   * Holds the result-stream subscription; it is cleared rather than disposed, so the set can take
   * a new subscription if the view is created again.
   */
  private val disposables by lazy { io.reactivex.disposables.CompositeDisposable() }
  /**
   * Built on first access and reads bookTag and bookSection at that moment, so the arguments must
   * be set before the view model is first used.
   */
  val viewModel: TagSearchViewModel by lazy {
    ViewModelProvider(this, TagSearchViewModel.Factory(bookTag, bookSection)).get(TagSearchViewModel::class.java)
  }

  private var binding: BookStoreMoreBinding? = null
  private val bookTag by lazy {
    arguments?.getString("keyword", "") ?: ""
  }
  private val bookSection by lazy {
    arguments?.getString("section", "") ?: ""
  }
  private val adapter by lazy { SearchTagResultAdapter() }

  override fun getScreenUrl(): String {
    return "tag_books"
  }

  override fun getTrackProperties(): JSONObject {
    return JSONObject().put("\$title", "tag_books")
  }

  /**
   * Lazy and reads binding!!, so its first use must come after onCreateView; retry shows loading,
   * then restarts from offset 0.
   */
  private val stateHelper: StatusLayoutHelper by lazy {
    binding!!.statusLayout.let {
      StatusLayoutHelper(it).apply {
        setEmptyImageAndDesc(R.drawable.img_list_empty_order, getString(R.string.state_order_list_empty))
        setRetryListener(View.OnClickListener { view ->
          stateHelper.showLoading()
          viewModel.page = 0
          viewModel.requestSearchResult()
          SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })
      }
    }
  }
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val bindingResult = BookStoreMoreBinding.bind(inflater.inflate(R.layout.book_store_more_frag, container, false))
    binding = bindingResult
    return bindingResult.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // init view
    binding!!.toolbar.title = bookTag
    binding!!.toolbar.setNavigationOnClickListener {
      requireActivity().finish()
    }
    binding!!.recommendList.layoutManager = LinearLayoutManager(context)
    binding!!.recommendList.adapter = adapter
    adapter.bindToRecyclerView(binding!!.recommendList)
    adapter.setEnableLoadMore(true)
    binding!!.recommendList.addItemDecoration(SpacingItemDecoration(5))
    // Pull-to-refresh restarts from offset 0; the spinner is turned off when the next state
    // arrives.
    binding!!.refreshLayout.setOnRefreshListener {
      viewModel.page = 0
      viewModel.requestSearchResult()
    }
    // Load-more passes the count of items already loaded as the offset: with 20 items shown, the
    // next request starts at 20.
    adapter.setOnLoadMoreListener({
      viewModel.page = adapter.data.size
      viewModel.requestSearchResult()
    }, binding!!.recommendList)
    adapter.setOnLoadMoreListener({
      viewModel.page = adapter.data.size
      viewModel.requestSearchResult()
    }, binding!!.recommendList)
    binding!!.recommendList.addOnItemTouchListener(TypedItemClickListener(this, 5))
    // Every emitted state first stops the refresh spinner and then updates the list; the work runs
    // on the main thread because it touches views.
    val subscribe = viewModel.resultSubject
      .hide()
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext { it ->
        binding!!.refreshLayout.isRefreshing = false
        // Unchecked cast: a payload of any other type throws here, and a null payload on success
        // only shows the content screen.
        val payload = it.payload as CommentPage<*>?
        when (val state = it.state) {
          SuccessState -> {
            stateHelper.showContent()
            if (payload != null) {
              // While a load-more is running the new items are appended; otherwise, as after a
              // refresh or retry, they replace the list.
              if (adapter.isLoading) {
                adapter.addData(payload.items)
              } else {
                adapter.setNewData(payload.items)
              }
              // Paging ends once the loaded items reach the reported total: with a total of 25 and
              // 25 items shown it ends, and with 20 shown it continues.
              if (payload.total <= adapter.data.size) {
                adapter.loadMoreEnd()
              } else {
                adapter.loadMoreComplete()
              }
            }
          }
          is EmptyState -> {
            // An empty result keeps any existing items visible and stops further load-more.
            if (adapter.data.size == 0) stateHelper.showEmpty() else stateHelper.showContent()
            adapter.loadMoreEnd()
          }
          is ErrorState -> {
            // The full error screen appears only when nothing is shown yet; otherwise only the
            // load-more footer fails, and a toast explains the error in both cases.
            if (adapter.data.isEmpty()) {
              stateHelper.showError()
            }
            adapter.loadMoreFail()
            CommonUtils.showToast(
              context,
              ErrorMessages.getErrorDescription(
                requireContext(),
                state.message,
                state.code
              )
            )
          }
          is LoadingState2 -> {
            if (adapter.data.isEmpty()) {
              stateHelper.showLoading()
            }
          }
          EmptyState2 -> {
            if (adapter.data.isEmpty()) {
              stateHelper.showEmpty()
            }
          }
          else -> {}
        }
      }
      .subscribe()
    disposables.add(subscribe)
    // After a restore that left the list empty, the results are requested again from offset 0; a
    // fresh creation sends no request here.
    if (savedInstanceState != null && adapter.data.isEmpty()) {
      viewModel.page = 0
      viewModel.requestSearchResult()
    }
  }

  override fun onDestroyView() {
    disposables.clear()
    super.onDestroyView()
  }
}

/** The fragment's lazily made view model, as the listeners reach it. */
internal val TagSearchViewModel.value: TagSearchViewModel get() = this
