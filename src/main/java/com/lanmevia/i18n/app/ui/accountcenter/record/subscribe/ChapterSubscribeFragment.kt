/*
 * Shows one book's chapter subscription records as a paged list. onAttach builds the
 * RecordViewModel and asks for the first page. onViewCreated then wires the list, the load-more
 * footer, the empty/retry view and the row taps, and hooks handlers to the view model's record and
 * loading subjects. Every request passes an offset and the bookId field.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecordListBinding
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.widget.StatusLayoutHelper
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.accountcenter.record.RecordViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class ChapterSubscribeFragment : Fragment() {

    private var binding: RecordListBinding? = null

    val disposables = CompositeDisposable()

    val adapter = ChapterSubscribeAdapter()

    lateinit var viewModel: RecordViewModel

    /**
     * Stays 0 when the "bookId" argument is missing, and retries and load-more requests then send
     * that 0.
     */
    var bookId: Int = 0

    var statusHelper: StatusLayoutHelper? = null
    /**
     * Non-null view of statusHelper; reading it before onViewCreated assigns statusHelper throws.
     */
    val mStateHelper get() = statusHelper!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = RecordViewModel(RepositoryProvider.provideCoreDataStore())
        // The id arrives as a string, and Integer.parseInt throws NumberFormatException on text
        // that isn't a whole number; with no argument, nothing is requested here.
        arguments?.getString("bookId")?.let {
            this.bookId = Integer.parseInt(it)
            viewModel.requestChapterSubscribeData(0, bookId)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RecordListBinding.bind(inflater.inflate(R.layout.record_frag, container, false))
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // clear rather than dispose keeps the CompositeDisposable usable, since the same instance
        // gets new subscriptions if the view is created again.
        disposables.clear()
        viewModel.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding!!.recordList.layoutManager =LinearLayoutManager(context)
        binding!!.recordList.adapter = adapter

        // The adapter is bound to the list before disableLoadMoreIfNotFullPage, which works on
        // that bound list.
        adapter.bindToRecyclerView(binding!!.recordList)
        adapter.disableLoadMoreIfNotFullPage()
        adapter.setEnableLoadMore(true)

        statusHelper = StatusLayoutHelper(binding!!.recordStatus).apply {
            setEmptyImageAndDesc(R.drawable.img_list_empty_order, getString(R.string.state_order_list_empty))
            setRetryListener { viewModel.requestChapterSubscribeData(0, bookId) }
        }
        // The offset is the number of rows already shown, so with 20 rows on screen the next call
        // is requestChapterSubscribeData(20, bookId).
        adapter.setOnLoadMoreListener({ viewModel.requestChapterSubscribeData(adapter.nonHeaderItems.size, bookId) }, binding!!.recordList)

        binding!!.recordList.addOnItemTouchListener(ChapterSubscribeItemClickListener(this, 0))

        // The first page's rows replace those shown and later pages' are appended; each page state
        // updates the footer and the state view.
        disposables.add(
            viewModel.chapterSubscribeSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ChapterSubscribeRecordsHandler(this))
        )
        disposables.add(
            viewModel.loadingSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ChapterSubscribeStatusHandler(this))
        )
    }

}
