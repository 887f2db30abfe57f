package com.evbetor.app.ui.subscribe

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
import com.bookdata.domain.model.BatchSubscribeItem
import com.bookdata.mapper.ResponseMapper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.dialog.LoadingDialog
import com.evbetor.app.injection.ServiceLocator
import com.evbetor.app.widget.CheckableLinearLayout
import com.elritix.data.BookDataRepository
import com.elritix.data.transform.ExceptionTransform
import com.lanmevia.i18n.app.R
import group.deny.app.reader.ReaderActivityListener
import lib.ui.recycler.item.decoration.GridSpaceDecoration

class BatchSubscribeFragment : DialogFragment() {

    private lateinit var adapter: CountItemAdapter
    private var bookId = 0
    private var chapterId = 0
    private var subscribeType = 0
    private var insufficientQuantity = false

    private var listener: Listener? = null
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    private var settings: LoadingDialog? = null
    private var flag = false

    private val disposables = w0.c.c0.a()

    private val viewModel by lazy {
        BatchSubscribeViewModel(bookId, chapterId, subscribeType, ServiceLocator.provideBookRepository(), ServiceLocator.provideUserRepository())
    }

    private lateinit var closeView: View
    private lateinit var countList: RecyclerView
    private lateinit var statusView: View
    private lateinit var loadingView: View
    private lateinit var idleView: View
    private lateinit var chapterView: TextView
    private lateinit var priceView: TextView
    private lateinit var priceDiscountView: TextView
    private lateinit var balanceView: TextView
    private lateinit var subscribeView: TextView
    private lateinit var discountLabelView: TextView

    fun subscribeItem(position: Int) {
        // A null item ends the call with no message and no state change.
        val item = adapter.getItem(position) as BatchSubscribeItem? ?: return
        // While the available chapter list has not arrived, the size counts as 0, so every batch
        // falls to the message branch.
        val size = viewModel.mAvailableChapterIds.h()?.size ?: 0
        // The batch must fit in the chapters still available: with 8 available, a 10-chapter item
        // shows the message instead.
        if (size >= item.count) {
            adapter.selectedPosition = position
            // The submit button stays disabled and the progress pane shows until an observer
            // reacts, so a second tap cannot push the count again.
            subscribeView.isEnabled = false
            statusView.visibility = View.VISIBLE
            loadingView.visibility = View.VISIBLE
            idleView.visibility = View.GONE
            // Pushing the count is the last step, after the UI already reflects the pending
            // request.
            viewModel.mSubscribeCount.onNext(item.count)
        } else {
            // Until insufficientQuantity is set, a short list is reported as still preparing
            // rather than as too few chapters.
            h.j.a.c.e.l.x.c.a(requireContext(), getString(
                    if (!insufficientQuantity)
                        R.string.message_text_batch_subscribe_preparing
                    else R.string.message_text_batch_subscribe_Insufficient_quantity))
        }
    }

    companion object {
        /**
         * The ids travel in the arguments bundle so they survive re-creation; the keys must match
         * those read in onAttach.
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

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // These fields must be set before the lazy view model is first read in onCreateView,
        // because it captures them once. Without arguments they stay 0.
        arguments?.let {
            bookId = it.getInt("book_id")
            chapterId = it.getInt("chapter_id")
            subscribeType = it.getInt("type")
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.let {
            // Any listener set here must be a ReaderActivityListener, or the cast throws.
            val activity = (it as ReaderActivityListener).readerActivity
            // Cancel comes from back or an outside touch. The close button calls dismiss(), which
            // does not reach onCancel, so it never finishes the reader.
            if (!activity.keepOpenOnCancel) {
                activity.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomDialog)
    }

    override fun onStart() {
        super.onStart()
        // Size and background are applied in onStart, once the dialog window exists, so the sheet
        // spans the full width.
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
        // The title feature must be requested before the content view is set, which happens after
        // onCreateView returns.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.attributes?.gravity = Gravity.BOTTOM
        dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT

        // The cast is needed to reach the store's remote API below.
        val repository = viewModel.mRepository as BookDataRepository

        // Book and chapter list are combined; this subscription is not kept by the view model
        repository.getBook(viewModel.mBookId)
                .a(repository.getChapters(viewModel.mBookId, false), ChapterSubscribeMapper(viewModel))
                .a(emptyList())
                .c(ChapterLoader(viewModel))
                .e()

        // Both requests are owned by the view model's disposables, which are cleared in
        // onDestroyView.
        viewModel.addDisposable(
                repository.store.sources.remote.api()
                        .getBookBatchSubscribeCount()
                        .c(ResponseMapper.INSTANCE)
                        .a(ExceptionTransform.SingleErrorResolver())
                        .c(SubscribeErrorHandler(viewModel))
                        .a(SubscribeErrorConsumer(viewModel))
                        .e()
        )

        viewModel.addDisposable(viewModel.mSubscribeCount
                .b(SubscribeCleaner(viewModel))
                .e()
        )

        return inflater.inflate(R.layout.batch_subscribe_frag2, container, false)
    }

    override fun onDestroyView() {
        // Clearing both containers here means a re-created view re-subscribes in onViewCreated and
        // re-requests in onCreateView.
        disposables.a()
        viewModel.mDisposables.a()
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

        // Loading shows until the observers receive data.
        statusView.visibility = View.VISIBLE
        loadingView.visibility = View.VISIBLE
        idleView.visibility = View.GONE

        adapter = CountItemAdapter(requireContext())
        val layoutManager = GridLayoutManager(requireContext(), 2)
        countList.adapter = adapter
        countList.layoutManager = layoutManager
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)

        GridSpaceDecoration().apply {
            horizontalSpace = 18
            verticalSpace = 8
            edgeSpace = 4
            topSpace = 31
            bottomSpace = 6
        }.build().also {
            countList.addItemDecoration(it)
        }

        dialog?.setCanceledOnTouchOutside(true)
        // Taps on a count are handled by this touch listener, not by an adapter click listener.
        countList.addOnItemTouchListener(BatchListTouchListener(this))
        closeView.setOnClickListener {
            dismiss()
        }
        subscribeView.setOnClickListener {
            // With nothing chosen yet, the position is -1.
            subscribeItem(adapter.selectedPosition)
        }

        val message = viewModel.mMessage.a()
                .b(MessageObserver(this))
                .e()

        val batchDetail = viewModel.mBatchDetailInfo.a()
                .b(BatchDetailObserver(this))
                .e()

        val availableChapters = viewModel.mAvailableChapterIds.a()
                .b(AvailableChaptersObserver(this))
                .e()

        val batchCounts = viewModel.mBatchCountList.a()
                .b(BatchCountObserver(this))
                .e()

        val subscribeResult = viewModel.mSubscribeResult.a()
                .b(SubscribeResultObserver(this))
                .e()

        disposables.a(message, batchDetail, availableChapters, batchCounts, subscribeResult)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 100 returning RESULT_OK retries, with the previously selected batch.
        if ((requestCode == 100) && (resultCode == -1)) {
            subscribeItem(adapter.selectedPosition)
        }
    }

    class CountItemAdapter(private val context: Context) : BaseQuickAdapter<BatchSubscribeItem, BaseViewHolder>(R.layout.item_batch_subscribe_count) {

        /**
         * -1 means no selection. Every row is redrawn so the previously checked row clears.
         */
        var selectedPosition = -1
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun convert(holder: BaseViewHolder, item: BatchSubscribeItem) {
            holder.setText(R.id.batch_subscribe_item_text, context.getString(
                    R.string.batch_subscribe_next_chapter, item.count.toString()))
            holder.getView<CheckableLinearLayout>(R.id.batch_subscribe_item).isChecked = (holder.adapterPosition == selectedPosition)
            // The discount label's visibility depends on a positive discount.
            holder.setGone(R.id.batch_subscribe_item_discount_value, item.discount > 0)
                    .setText(R.id.batch_subscribe_item_discount_value, item.discountText)
        }
    }
}
