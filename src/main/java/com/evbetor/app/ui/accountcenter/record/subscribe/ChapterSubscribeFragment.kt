/*
 * Lists the cost records of one book's chapter subscriptions page by page, and opens the log of a
 * batch subscription when its row is tapped. The view model is created and asked for offset 0 in
 * onAttach. The created view then wires the adapter, retry, load-more and click listeners. It also
 * subscribes to the record subject and the page status on the main thread. Later pages are
 * requested at an offset equal to the number of non-header records shown.
 */
package com.evbetor.app.ui.accountcenter.record.subscribe

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evbetor.app.helper.StatusLayoutHelper
import com.evbetor.app.injection.ServiceLocator
import com.evbetor.app.ui.accountcenter.record.RecordViewModel
import com.elritix.domain.model.CostDetail
import com.lanmevia.i18n.app.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.record_frag.*

class ChapterSubscribeFragment : Fragment() {
    // Refers to R.id.record_list, the same list onViewCreated configures as record_list;
    // setupListeners works through this property.
    val recordList: RecyclerView by w0.c.c0.c.a(this, R.id.record_list)

    // Rx订阅列表
    private var disposables = CompositeDisposable()
    // 单章记录适配器
    var adapter = ChapterSubscribeAdapter()

    // Parsed from the string argument bookId; stays 0 when that argument is absent.
    var bookId: Int = 0

    // 视图状态控制和ViewModel
    private lateinit var statusHelper: StatusLayoutHelper
    lateinit var viewModel: RecordViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A new view model on every attach. The first page is requested here, before any view
        // exists to subscribe to the results.
        viewModel = RecordViewModel(ServiceLocator.provideRepository())

        arguments?.getString("bookId")?.let {
            // toInt throws NumberFormatException if the argument is not a number.
            bookId = it.toInt()
            viewModel.fetchRecords(0, bookId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.record_frag, container, false)


    override fun onDestroyView() {
        super.onDestroyView()
        disposables.a()
        // The view model's subscriptions also end with the view, although the view model itself is
        // only created again on the next attach.
        viewModel.compositeDisposable.a()
    }

    /**
     * 模块初始化
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        record_list.layoutManager = LinearLayoutManager(context)
        record_list.adapter = adapter
        // The adapter is bound before disableLoadMoreIfNotFullPage, which reads the bound
        // RecyclerView to judge whether the first page fills the screen.
        adapter.bindToRecyclerView(record_list)
        adapter.disableLoadMoreIfNotFullPage()
        adapter.setEnableLoadMore(true)

        statusHelper = StatusLayoutHelper(record_status)
        // Retry reloads from offset 0 using the argument, the same way onAttach does.
        statusHelper.setOnRetryClickListener {
            arguments?.getString("bookId")?.let {
                bookId = it.toInt()
                viewModel.fetchRecords(0, bookId)
            }
        }
        setupListeners()

        // 订阅各种回调
        with(viewModel) {
            // Both streams are observed on the main thread and handed to consumers holding this
            // fragment; they stop in onDestroyView.
            disposables.add(
                mChapterSubject
                    .hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RecordSubjectConsumer(this@ChapterSubscribeFragment)))
            disposables.add(
                getPageStatus()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PageStatusConsumer(this@ChapterSubscribeFragment)))
        }
    }


    private fun setupListeners() {
        // 设置上拉加载更多监听器
        adapter.setOnLoadMoreListener(
            {
                // The offset skips section headers, so a list showing 3 headers and 40 records
                // asks for the page starting at 40.
                viewModel.fetchRecords(
                    adapter.getNonHeaderItems().size,bookId
                )
            },
            recordList
        )

        // 点击批量订阅记录时打开批量订阅明细
        recordList.addOnItemTouchListener(
            object : OnItemClickListener() {
                override fun onSimpleItemClick(baseAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    // position indexes adapter.data, which includes the header records, so headers
                    // are filtered out before the cast.
                    val record = adapter.data[position]
                    if (!record.isHeader) {
                        if (record.t is CostDetail) {
                            val detail = record.t as CostDetail
                            if (detail.isBatch) { // 如果为批量订阅
                                // The log fragment is added over android.R.id.content instead of
                                // replacing this one, so this list stays underneath. The back
                                // stack entry lets Back remove it, and without a fragmentManager
                                // nothing opens.
                                fragmentManager?.run {
                                    beginTransaction()
                                        .add(
                                            android.R.id.content,
                                            BatchSubscribeLogFragment.newInstance(detail.bookId, detail.batchId)
                                        )
                                        .addToBackStack(null).commit()
                                }
                            }

                        }
                    }
                }
            }
        )
    }


}
