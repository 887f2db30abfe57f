/*
 * Shows genres in a two-column grid with pull-to-refresh, a status layout for loading, empty and
 * error states, and screen tracking under the name "genres". In onAttach it reads the section
 * argument, builds a GenreViewModel for it and starts the first request. onViewCreated then sets
 * up the views and subscribes to the view model's subject, turning each Resource into list, error
 * or loading UI. That subscription is held in disposables and cleared in onDestroyView before
 * binding is nulled, and the view model's own requests are released in onDetach.
 */
package com.lanmevia.i18n.app.ui.genre

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.evbetor.app.injection.AppUtils
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.widget.StatusLayoutHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.accountcenter.record.subscribe.TypedItemClickListener
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import io.reactivex.disposables.CompositeDisposable
import app.model.GenreItem
import org.json.JSONObject
import resource.ErrorState
import resource.LoadingState
import resource.SuccessState
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util.ErrorMessages
import app.binding.GenreBinding

class GenreFragment : Fragment(), ScreenAutoTracker {

    var binding: GenreBinding? = null

    lateinit var mStateHelper: StatusLayoutHelper

    var section: String? = null
    val adapter = GenreAdapter()
    var disposables = CompositeDisposable()
    /**
     * This instance is built while section is still null, so it has no section filter; onAttach
     * replaces it once the arguments are read.
     */
    var viewModel = GenreViewModel(RepositoryProvider.provideRecommendRepository(), section?.toInt())

    /**
     * Both overrides report this screen to the analytics auto-tracker as "genres".
     */
    override fun getScreenUrl(): String = "genres"

    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "genres")

    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.also {
            section = it.getString("section")
        }

        disposables = CompositeDisposable()

        // An empty or missing section means no section filter
        viewModel = GenreViewModel(RepositoryProvider.provideRecommendRepository(), section?.toIntOrNull())
        // The first request starts before any view exists; its result reaches the UI only through
        // viewModel.subject, which onViewCreated subscribes to.
        viewModel.requestGenreTypeList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = GenreBinding.bind(inflater.inflate(R.layout.genre_frag, container, false))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the refresh spinner while the binding is still set; this uses binding!!, so it
        // requires that onCreateView ran.
        binding!!.genreRefresh.isRefreshing = false
        // Drops the subject subscription so no later result touches the released binding or state
        // helper.
        disposables.clear()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Releases the request subscriptions that the view model added with addDisposable.
        viewModel.clearDisposables()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            toolbar.title = getString(R.string.genre_toolbar_title)
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            toolbar.setNavigationOnClickListener(GenreClickListener(this@GenreFragment, 0))

            adapter.apply {
                setHasStableIds(true)
                setEnableLoadMore(false)
                // Starting empty means a failure before the first successful load shows the full
                // error state instead of a toast.
                setNewData(mutableListOf())
            }

            genreView.adapter = adapter
            genreView.layoutManager = GridLayoutManager(context, 2)
            genreView.addOnItemTouchListener(TypedItemClickListener(this@GenreFragment, 8))

            mStateHelper = StatusLayoutHelper(genreStatus).apply {
                setEmptyImageAndDesc(R.drawable.img_list_empty, getString(R.string.state_list_empty))
                // Retry uses type 1, which shows loading and requests the list again.
                setRetryListener(GenreClickListener(this@GenreFragment, 1))
            }

            // Pull-to-refresh reloads the genre list
            genreRefresh.refreshes()
                    .doOnNext { viewModel.requestGenreTypeList() }
                    .subscribe()
            genreRefresh.setScollUpChild(genreView)
        }
        val subject = viewModel.subject
        // hide() exposes the subject only as an Observable, and results switch to the main thread
        // before any view is touched.
        val disposable = subject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (state, t) ->
                    when (state) {
                        SuccessState -> {
                            // The cast matches the subject's Resource<List<GenreItem>> type, and
                            // the view model sends SuccessState only with the mapped list.
                            val list = t as List<GenreItem>
                            mStateHelper.showContent()
                            adapter.setNewData(list)
                            binding!!.genreRefresh.isRefreshing = false
                        }
                        is ErrorState -> {
                            val msg = ErrorMessages.describe(requireContext(), state.message, state.code)
                            // If no items are shown yet, the error replaces the grid in the status
                            // layout. If items are already shown, they stay, and the message
                            // appears only as a toast.
                            if (adapter.data.isEmpty()) {
                                mStateHelper.setErrorDesc(msg)
                                mStateHelper.showError()
                            } else {
                                CommonUtils.showToast(requireContext(), msg)
                            }
                            binding!!.genreRefresh.isRefreshing = false
                        }
                        LoadingState -> {
                            mStateHelper.showLoading()
                        }
                    }
                }

        disposables.add(disposable)

    }

}
