/*
 * Shows a bottom-sheet dialog where the reader picks how many upcoming chapters to buy at once.
 * When the view is created, the fragment starts view-model work that loads the chapters still
 * available, the list of batch counts, and a pipeline that handles each chosen count. It then
 * observes the view model's subjects on the main thread to update the grid, the price detail and
 * the status area. Tapping an item runs subscribeItem, which pushes a count into
 * viewModel.subscribeCount. Arguments must be read in onAttach before the lazy view model is first
 * touched.
 */
package com.evbetor.app.ui.subscribe

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.BatchSubscribeItem
import app.widget.GridSpacing
import app.widget.GridSpacingDecoration
import com.bookdata.mapper.ResponseMapper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.widget.LoadingDialog
import com.evbetor.app.injection.RepositoryProvider
import elritix.io.component.widget.CheckableLinearLayout
import com.elritix.common.transform.ExceptionTransform
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.subscribe.BatchItemClickListener
import com.lanmevia.i18n.app.ui.subscribe.BatchSubscribeClickListener
import com.lanmevia.i18n.app.ui.subscribe.Function1Adapter
import com.lanmevia.i18n.app.ui.subscribe.SubscribeViewModel
import com.lanmevia.i18n.app.ui.subscribe.SubscribeViewModelGetAvailableIds2
import com.lanmevia.i18n.app.ui.subscribe.SubscribeViewModelGetBatchSubscribeCountDisposable2
import com.lanmevia.i18n.app.ui.subscribe.SubscribeViewModelObserverCountDisposable1
import group.deny.app.reader.ReaderActivityListener
import h.j.a.c.e.l.x.DateUtils2
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Bottom dialog for batch subscribing; the view model outlives each view, and its subscriptions
 * are rebuilt in every onCreateView.
 */
class BatchSubscribeFragment : DialogFragment() {

    /**
     * Assigned in onViewCreated, so subscribeItem and onActivityResult must not run before the
     * view exists.
     */
    lateinit var adapter: CountItemAdapter
    var bookId = 0
    private var chapterId = 0
    private var subscribeType = 0
    /**
     * Picks which toast subscribeItem shows when too few chapters are available.
     */
    var insufficientQuantity = false

    private var listener: Listener? = null
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    var progressDialog: LoadingDialog? = null
    var payRequired = false

    private val disposables = CompositeDisposable()

    /**
     * Built on first access from bookId, chapterId and subscribeType, so touching it before
     * onAttach has read the arguments would freeze it with zeros.
     */
    val viewModel by lazy {
        SubscribeViewModel(bookId, chapterId, subscribeType, RepositoryProvider.provideBookRepository())
    }

    private lateinit var closeView: View
    private lateinit var countList: RecyclerView
    lateinit var statusView: View
    lateinit var loadingView: View
    lateinit var idleView: View
    lateinit var chapterView: TextView
    lateinit var priceView: TextView
    private lateinit var priceDiscountView: TextView
    lateinit var balanceView: TextView
    lateinit var subscribeView: TextView
    private lateinit var discountLabelView: TextView

    /**
     * Starts a purchase only if enough chapters remain. For example, with 5 available ids and an
     * item count of 10 it shows a toast instead. With no value yet, the size counts as 0, so any
     * positive count is refused. On success, the status area switches to loading and the submit
     * button is disabled until observers react.
     */
    fun subscribeItem(position: Int) {
        val item = adapter.getItem(position) ?: return
        val size = viewModel.availableIds.value?.size ?: 0
        if (size >= item.count) {
            // Storing the position also lets onActivityResult repeat the same purchase later.
            adapter.selectedPosition = position
            subscribeView.isEnabled = false
            statusView.visibility = View.VISIBLE
            loadingView.visibility = View.VISIBLE
            idleView.visibility = View.GONE
            // Feeds the switchMapCompletable pipeline set up in onCreateView.
            viewModel.subscribeCount.onNext(item.count)
        } else {
            DateUtils2.showToast(requireContext(), getString(
                    if (!insufficientQuantity)
                        R.string.message_text_batch_subscribe_preparing
                    else R.string.message_text_batch_subscribe_Insufficient_quantity))
        }
    }

    companion object {
        /**
         * Keys written here must match those read back in onAttach.
         */
        fun newInstance(bookId: Int, chapterId: Int, subscribeType: Int): BatchSubscribeFragment {
            val f = BatchSubscribeFragment()
            f.arguments = Bundle().also {
                it.putInt("book_id", bookId)
                it.putInt("chapter_id", chapterId)
                it.putInt("type", subscribeType)
            }
            return f
        }
    }

    interface Listener

    /**
     * Reads the arguments before onCreateView first touches the lazy viewModel.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            bookId = it.getInt("book_id")
            chapterId = it.getInt("chapter_id")
            subscribeType = it.getInt("type")
        }
    }

    /**
     * Cancelling the dialog, by back press or an outside touch, also finishes the reader activity
     * behind it unless it has already ended.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.let {
            val activity = (it as ReaderActivityListener).readerActivity
            if (!activity.isEnded) {
                activity.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomDialog)
    }

    /**
     * Sizing is applied here because the dialog window exists by onStart; the transparent
     * background lets the layout's own background show at full width.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window features must be requested before content is added, so this runs before
        // inflation.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.attributes?.gravity = Gravity.BOTTOM
        dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT

        // Three streams are registered on the view model rather than on disposables, so
        // onDestroyView clears them separately.
        val repository = viewModel.repository

        // Book and chapter list are combined; this subscription is kept by the view model
        viewModel.addDisposable(Single.zip(repository.getBook(viewModel.bookId, false),
                repository.getBookShelfAsync(viewModel.bookId, false), ChapterSubscribeMapper(viewModel))
                .onErrorReturnItem(emptyList())
                .subscribe(Function1Adapter(0, SubscribeViewModelGetAvailableIds2(viewModel))))

        // Batch counts arrive in batchCountList on success, and failures go to the second handler,
        // after ResponseMapper and ExceptionTransform have processed the response.
        viewModel.addDisposable(
                repository.store.remote.api
                        .getBatchSubscribeCount()
                        .map(ResponseMapper)
                        .compose(ExceptionTransform())
                        .subscribe(viewModel.batchCountList::onNext,
                                Function1Adapter(1, SubscribeViewModelGetBatchSubscribeCountDisposable2(viewModel)))
        )

        // switchMapCompletable drops a still-running purchase when a new count is emitted, so only
        // the latest selection completes.
        viewModel.addDisposable(viewModel.subscribeCount
                .switchMapCompletable(Function1Adapter(2, SubscribeViewModelObserverCountDisposable1(viewModel)))
                .subscribe()
        )

        return inflater.inflate(R.layout.batch_subscribe_frag2, container, false)
    }

    /**
     * clear, unlike dispose, leaves both containers reusable, which matters because the same
     * fragment and view model can create a new view.
     */
    override fun onDestroyView() {
        disposables.clear()
        viewModel.clearDisposables()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeView = view.findViewById(R.id.batch_subscribe_close)
        countList = view.findViewById(R.id.batch_subscribe_list)
        view.findViewById<View>(R.id.batch_subscribe_detail)
        statusView = view.findViewById(R.id.batch_subscribe_status)
        loadingView = view.findViewById(R.id.batch_subscribe_progress)
        idleView = view.findViewById(R.id.batch_subscribe_idle)
        chapterView = view.findViewById(R.id.batch_subscribe_chapter)
        priceView = view.findViewById(R.id.batch_subscribe_price)
        priceDiscountView = view.findViewById(R.id.batch_subscribe_price_discount)
        balanceView = view.findViewById(R.id.batch_subscribe_balance)
        subscribeView = view.findViewById(R.id.batch_subscribe_submit)
        discountLabelView = view.findViewById(R.id.batch_subscribe_discount_label)

        // The loading state shows until the first observer results replace it.
        statusView.visibility = View.VISIBLE
        loadingView.visibility = View.VISIBLE
        idleView.visibility = View.GONE

        adapter = CountItemAdapter(requireContext())
        // Two columns; GridSpacingDecoration supplies the gaps between and around the cells.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        countList.adapter = adapter
        countList.layoutManager = layoutManager
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)

        GridSpacing().apply {
            columnGap = 18
            rowTop = 8
            sidePadding = 4
            firstRowTop = 31
            lastRowBottom = 6
        }.let { GridSpacingDecoration(it) }.also {
            countList.addItemDecoration(it)
        }

        dialog?.setCanceledOnTouchOutside(true)
        countList.addOnItemTouchListener(BatchItemClickListener(this))
        closeView.setOnClickListener(BatchSubscribeClickListener(this, 1))
        subscribeView.setOnClickListener(BatchSubscribeClickListener(this, 0))

        // Each observer runs on the main thread because it touches views; all five are cleared
        // together in onDestroyView.
        val message = viewModel.errorSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(MessageObserver(this))

        val batchDetail = viewModel.observerCount.observeOn(AndroidSchedulers.mainThread())
                .subscribe(BatchDetailObserver(this))

        val availableChapters = viewModel.availableIds.observeOn(AndroidSchedulers.mainThread())
                .subscribe(AvailableChaptersObserver(this))

        val batchCounts = viewModel.batchCountList.observeOn(AndroidSchedulers.mainThread())
                .subscribe(BatchCountObserver(this))

        val subscribeResult = viewModel.subListSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscribeResultObserver(this))

        disposables.addAll(message, batchDetail, availableChapters, batchCounts, subscribeResult)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 with RESULT_OK retries the previously selected item, for example after
        // the user returns from another screen.
        if ((requestCode == 100) && (resultCode == Activity.RESULT_OK)) {
            subscribeItem(adapter.selectedPosition)
        }
    }

    class CountItemAdapter(private val context: Context) : BaseQuickAdapter<BatchSubscribeItem, BaseViewHolder>(R.layout.item_batch_subscribe_count) {

        /**
         * -1 means no item is selected. The setter refreshes every row so that the old and new
         * selections both redraw.
         */
        var selectedPosition = -1
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun convert(holder: BaseViewHolder, item: BatchSubscribeItem) {
            holder.setText(R.id.batch_subscribe_item_text, context.getString(
                    R.string.batch_subscribe_next_chapter, item.count.toString()))
            // adapterPosition is compared with selectedPosition, so exactly one cell is checked
            // after each full refresh.
            holder.getView<CheckableLinearLayout>(R.id.batch_subscribe_item).isChecked = (holder.adapterPosition == selectedPosition)
            // The discount label's visibility depends on whether the item's discount is above
            // zero; its text is set either way.
            holder.setGone(R.id.batch_subscribe_item_discount_value, item.discount > 0)
                    .setText(R.id.batch_subscribe_item_discount_value, item.discountDesc)
        }
    }
}
