/*
 * Shows the paged activity list with pull-to-refresh, load-more, retry, and empty and error
 * states. Offsets pushed into the view model's offsetSubject become repository requests, wired up
 * in onAttach, and each result is emitted as a Resource on stateSubject. onViewCreated observes
 * that subject on the main thread and updates the adapter and the status layout. The request chain
 * lives until onDetach and the view observer until onDestroyView, so onAttach must run before
 * onViewCreated, which reads viewModel with !!.
 */
package com.lanmevia.i18n.app.ui.actcenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.evbetor.app.injection.AppUtils
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.widget.StatusLayoutHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.lanmevia.i18n.app.BaseBindingFragment
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.accountcenter.record.subscribe.TypedItemClickListener
import app.binding.ActivityCenterListBinding
import io.reactivex.disposables.CompositeDisposable
import app.model.ActCenterItem
import org.json.JSONException
import org.json.JSONObject
import app.util.ErrorMessages
import resource.EmptyState
import resource.ErrorState
import resource.Resource
import resource.SuccessState

class ActCenterFragment : BaseBindingFragment<ActivityCenterListBinding>(), ScreenAutoTracker {

    private var statusHelper: StatusLayoutHelper? = null

    private var adapter: ActCenterAdapter? = null

    private var viewModel: ActCenterViewModel? = null
    /**
     * Next page token; "0" requests the first page, otherwise it holds the offset from the last
     * successful page and is sent on load-more.
     */
    private var offset = ""

    /**
     * Holds the view-bound state observer; created in onAttach and cleared in onDestroyView.
     */
    private var disposable: CompositeDisposable? = null
    /**
     * The analytics tracker reports this screen under this name, and getTrackProperties sends the
     * same value as the title.
     */
    override fun getScreenUrl(): String {
        return "event_center"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "event_center")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        disposable = CompositeDisposable()

        val viewModel =
            ActCenterViewModel(RepositoryProvider.provideBenefitsRepository())
        this.viewModel = viewModel
        // Each offset becomes one repository call; onErrorReturn sits inside the inner Single, so
        // a failed request becomes an ErrorState item instead of ending the outer stream, and
        // later offsets still work.
        val requestDisposable = viewModel.offsetSubject
            .flatMapSingle { nextToken ->
                viewModel.benefitsRepository.requestActOperationAll(nextToken)
                    .map { it.toActCenterPage() }
                    .map { page ->
                        when {
                            // A page with no items maps to EmptyState with null data, which the UI
                            // uses to stop load-more; any other page travels inside SuccessState.
                            page.list.isEmpty() -> Resource(EmptyState, null)
                            else -> Resource(SuccessState, page)
                        }
                    }
                    .onErrorReturn { e ->
                        val code = AppUtils.errorCode(e, "it", e)
                        val desc = AppUtils.errorDesc("desc", e)
                        Resource(ErrorState(code, desc), null)
                    }
            }
            .subscribe(viewModel.stateSubject::onNext)
        // Kept in the view model's set, not the fragment's, so it survives view recreation and is
        // cleared only in onDetach.
        viewModel.disposables.add(requestDisposable)

        // Starts the first load with offset "0" as soon as the fragment is attached, before any
        // view exists.
        viewModel.requestPage("0")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ActivityCenterListBinding::bind.invoke(inflater.inflate(R.layout.act_center_frag, container,false))

    override fun onDetach() {
        super.onDetach()
        viewModel?.disposables?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ActCenterAdapter()
        adapter.setHasStableIds(true)
        this.adapter = adapter
        val list = ArrayList<ActCenterItem>()
        // Starts empty, so the first SuccessState arrives while isLoading is false and is shown
        // through setNewData.
        adapter.setNewData(list)
        binding.listView.setAdapter(adapter)
        val linearLayoutManager = LinearLayoutManager(context)
        binding.listView.setLayoutManager(linearLayoutManager)
        binding.listView.addOnItemTouchListener(TypedItemClickListener(this, 2))
        // Fires when the list scrolls near its end and sends the offset saved from the last page.
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            viewModel?.requestPage(offset)
        }, binding.listView)

        val statusHelper = StatusLayoutHelper(binding.statusLayout)
        statusHelper.setEmptyImageAndDesc(
            R.drawable.img_list_empty,
            getString(R.string.state_list_empty)
        )
        // Retry shows the loader and restarts from the first page.
        statusHelper.showErrorWithRetry(getString(R.string.state_error), View.OnClickListener {
            this.statusHelper?.showLoading()
            offset = "0"
            viewModel?.requestPage(offset)
        })
        this.statusHelper = statusHelper

        // Pull-to-refresh restarts from "0"; its result replaces the list because the adapter is
        // not in load-more state.
        binding.actCenterListRefresh.refreshes().subscribe {
            offset = "0"
            viewModel!!.requestPage(offset)
        }
        binding.actCenterListRefresh.setScollUpChild(binding.listView)
        val stateSubject = viewModel!!.stateSubject
        // Observed on the main thread because every branch touches views and the adapter.
        val stateDisposable = AppUtils.hideSubject(stateSubject, stateSubject, "hide(...)")
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { resource ->
                when (val state = resource.status) {
                    is SuccessState -> {
                        resource.data?.let {
                            // Stored for the next load-more request.
                            offset = it.offset.toString()
                            val list = it.list
                            // isLoading tells whether this page answers a load-more: a page
                            // fetched by scrolling, with offset 20 for example, is appended, while
                            // a refresh or retry with "0" replaces the rows.
                            if (this.adapter!!.isLoading()) {
                                this.adapter?.addData(list)
                            } else {
                                this.adapter?.setNewData(list)
                            }
                        }

                        // Ends the load-more spinner even when data is null.
                        this.adapter?.loadMoreComplete()
                        this.statusHelper?.showContent()
                    }
                    is ErrorState -> {
                        val message =
                            ErrorMessages.describe(requireContext(), state.desc, state.code)
                        this.statusHelper?.setErrorDesc(message)
                        this.statusHelper?.showError()
                        this.adapter?.loadMoreComplete()
                    }
                    is EmptyState -> {
                        // An empty first page shows the empty view, while an empty later page
                        // means the list is exhausted, so the end footer is shown below the
                        // existing rows; either way load-more is switched off.
                        if (this.adapter?.data!!.size == 0) {
                            this.statusHelper?.showEmpty()
                        } else {
                            this.statusHelper?.showContent()
                            this.adapter?.loadMoreEnd()
                        }
                        this.adapter?.setEnableLoadMore(false)
                    }
                }

                // Runs after every state, so the refresh indicator stops on success, error and
                // empty alike.
                binding.actCenterListRefresh.setRefreshing(false)
            }
        disposable!!.add(stateDisposable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 with RESULT_OK clears the rows and reloads from the first page; other
        // results change nothing here.
        if (requestCode == 100 && Activity.RESULT_OK == resultCode) {
            statusHelper?.showLoading()
            adapter?.setNewData(emptyList())
            viewModel?.requestPage("0")
        }
    }
}
