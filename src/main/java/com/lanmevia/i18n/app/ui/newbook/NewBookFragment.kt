/*
 * Shows the new-book screen's recommendation sections as one stacked list and keeps that list in
 * step with the view model. onAttach builds the view model and starts loading. onViewCreated sets
 * up the toolbar, the refresh layout, the recycler and the status layout, then subscribes to the
 * view model's subject. Each successful result rebuilds the list as a header followed by a title
 * adapter and a book adapter for every section. A failure shows an error with a retry action, and
 * pulling to refresh reloads.
 */
package com.lanmevia.i18n.app.ui.newbook

import adapter.BookGridAdapter
import adapter.BookScrollAdapter
import adapter.RecommendTitleAdapter
import adapter.StoreHeaderAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.evbetor.app.injection.Injection
import com.evbetor.app.widget.StatusLayoutHelper
import com.lanmevia.i18n.app.R
import app.binding.NewBookListBinding
import io.reactivex.disposables.CompositeDisposable
import app.model.Recommend
import resource.Failure
import resource.Success
import io.reactivex.android.schedulers.AndroidSchedulers
import util.roundDpToPx
import util.toDisplayString

class NewBookFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that span throws.
     */
    private var _binding: NewBookListBinding? = null
    private val binding get() = _binding!!

    /**
     * Public so NewBookClickListener can call loadRecommends; it is created in onAttach, before
     * any view exists.
     */
    lateinit var viewModel: NewBookViewModel
    private var statusController: StatusLayoutHelper? = null
    /**
     * Public so RecommendGestureListener can map a tapped position to its sub-adapter; it is
     * assigned in onViewCreated.
     */
    lateinit var recommendAdapter: NewBookDelegateAdapter
    private lateinit var storeHeaderAdapter: StoreHeaderAdapter

    private var section: String? = null
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (arguments != null) {
            section = requireArguments().getString("section")
        }
        // A section that is missing or not a number becomes a null id.
        viewModel = NewBookViewModel(Injection.provideRecommendRepository(), section?.toIntOrNull())
        // Loading starts before the view exists, but the subject keeps the latest result, so the
        // subscription made in onViewCreated still receives it.
        viewModel.loadRecommends()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = NewBookListBinding.bind(inflater.inflate(R.layout.new_book_frag, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // These subscriptions touch the binding, so they end with the view; the view model's
        // request lives on until onDetach.
        disposables.clear()
    }

    override fun onDetach() {
        super.onDetach()
        viewModel.clearDisposables()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.newBookRefresh.setProgressViewEndTarget(true, roundDpToPx(72))
        binding.newBookRefresh.setProgressViewOffset(false, 0, roundDpToPx(72))
        binding.toolbar.apply {
            title = getString(R.string.new_book_toolbar_title)
            setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            setNavigationOnClickListener(NewBookClickListener(this@NewBookFragment, 1))
        }

        binding.newBookRefresh.setScollUpChild(binding.newBookRecommends)
        val layoutManager = VirtualLayoutManager(requireContext())
        binding.newBookRecommends.apply {
            this.layoutManager = layoutManager
            recommendAdapter = NewBookDelegateAdapter(layoutManager, true)
            adapter = recommendAdapter
            addOnItemTouchListener(NewBookTouchHandler(this@NewBookFragment))
        }
        statusController = StatusLayoutHelper(binding.newBookStatus).apply {
            setEmptyState(R.drawable.img_list_empty, getString(R.string.state_list_empty))
            setRetryListener(NewBookClickListener(this@NewBookFragment, 0))
        }

        // Kept in a field so that each rebuild can put the same header instance back at the top.
        storeHeaderAdapter = StoreHeaderAdapter()
        recommendAdapter.addAdapter(storeHeaderAdapter)

        // Every emission first stops the refresh spinner on the main thread, whatever its status.
        disposables.add(viewModel.subject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { binding.newBookRefresh.isRefreshing = false }
                .subscribe {
                    when (val status = it.status) {
                        // A Success whose data is null shows the empty state instead.
                        Success -> it.data?.let { recommends ->
                            statusController?.showContent()
                            // Clearing drops every sub-adapter, including the header, so the
                            // header is added again first; two sections give header, title, books,
                            // title, books.
                            recommendAdapter.clear()

                            val list = mutableListOf<DelegateAdapter.Adapter<*>>()
                            list.add(storeHeaderAdapter)

                            for (recommend in recommends) {
                                list.add(RecommendTitleAdapter().apply { name = recommend.name; title = recommend.title })
                                // The section's layout type picks the adapter that shows its books
                                val content: NewBookBaseAdapter = when (recommend.type) {
                                    4 -> BookGridAdapter()
                                    // Type 5 gets a BookScrollAdapter with no extra books, and
                                    // type 4 or any other type gets a grid.
                                    5 -> BookScrollAdapter().apply { extraBooks = emptyList() }
                                    else -> BookGridAdapter()
                                }
                                content.recommendId = recommend.id
                                content.setBookList(recommend.books)
                                list.add(content)
                            }

                            recommendAdapter.addAdapters(list)
                            recommendAdapter.notifyDataSetChanged()
                        } ?: statusController?.showEmpty()
                        is Failure -> {
                            // The message is built from the failure's description and code; the
                            // retry action reloads through the click listener of type 0.
                            val message = requireContext().toDisplayString(status.desc, status.code)
                            statusController?.setErrorMessage(message)
                            statusController?.showError()
                            binding.newBookRefresh.isRefreshing = false
                        }
                        else -> {
                        }
                    }
                })

        // The spinner starts off; each pull calls loadRecommends, and the subscription above stops
        // the spinner when the result arrives.
        binding.newBookRefresh.isRefreshing = false
        disposables.add(binding.newBookRefresh.refreshes().subscribe { viewModel.loadRecommends() })
    }
}

/** The status layout of new_book_frag, under the name this screen uses. */
private val NewBookListBinding.newBookStatus get() = newBookListStatus
