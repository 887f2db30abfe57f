/*
 * Shows a non-cancelable dialog with a horizontally snapping list of recommended books taken from
 * an action detail, marking the books already on the bookshelf. setDetail must run before attach,
 * because onAttach builds the view model from that detail and asks it to save the books and
 * request the bookshelf. onViewCreated fills the adapter from the detail's books and subscribes to
 * the view model's subject. Each emission replaces the adapter's bookIds and redraws the list. The
 * close button dismisses and then calls the cancel listener, while setActionListener, show,
 * setTitle and setCanceledOnTouchOutside do nothing.
 */
package com.evbetor.app.view.manager

import app.popup.action.UserActionPopActionDetail
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecommendBookBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.injection.AppUtils
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.widget.BookSnapHelper
import com.lanmevia.i18n.app.R
import io.reactivex.disposables.CompositeDisposable
import java.util.LinkedHashSet
import app.model.BookInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class DialogType6 : DialogFragment(), ChatDialogView {

    /**
     * Built lazily from mActionDetail, so setDetail must run before the first access in
     * onAttach; an unset lateinit mActionDetail throws UninitializedPropertyAccessException here.
     */
    val viewModel: Lazy<DialogType6ViewModel> = lazy {
        DialogType6ViewModel(RepositoryProvider.provideBookRepository(), mActionDetail)
    }
    /**
     * Delegates to viewModel, so the first read in onAttach creates the one instance that the
     * subscription and onDestroy also use.
     */
    private val mViewModel: DialogType6ViewModel by viewModel

    private lateinit var mActionDetail: UserActionPopActionDetail
    /**
     * Cleared in onDestroyView, so the bookshelf subscription ends with the view, while the view
     * model is cleared later in onDestroy.
     */
    private val disposables = CompositeDisposable()
    private lateinit var mBinding: RecommendBookBinding
    private var cancelListener: View.OnClickListener? = null
    var adapter: BookListAdapter? = null

    override fun setDetail(detail: UserActionPopActionDetail) {
        mActionDetail = detail
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mViewModel.saveBooks()
        mViewModel.requestBookshelf()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading)
        // Both the fragment flag and the dialog's own flags are false, so back presses and outside
        // taps leave it open and btnClose is the way out.
        isCancelable = false
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding =
            RecommendBookBinding.bind(inflater.inflate(R.layout.dialog_user_action_type6, container, false))
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.clear()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog's window exists. The window is full width, content
        // height and centred, and its transparent background lets the layout's own shape show.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts with an empty bookIds set, so every book shows as addable until the subject first
        // emits.
        adapter = BookListAdapter(mActionDetail.title, linkedSetOf())
        mBinding.recommendBookList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@DialogType6.adapter
        }
        mBinding.recommendBookList.addItemDecoration(SpacingItemDecoration(0))
        val snapHelper = BookSnapHelper()
        snapHelper.attachToRecyclerView(mBinding.recommendBookList)
        // filterIsInstance keeps only BookInfo entries, so anything else in books, nulls included,
        // is not shown.
        adapter?.setNewData(mActionDetail.books.filterIsInstance<BookInfo>())
        adapter?.setOnItemClickListener(BookListClickListener(this))
        adapter?.setOnItemChildClickListener(BookListClickListener(this))
        mBinding.btnClose.setOnClickListener {
            // Closing tells the cancel listener, as the other action dialogs' cancel does.
            dismiss()
            cancelListener?.onClick(it)
        }
        // Refreshes the "already on bookshelf" state whenever the bookshelf ids change
        disposables.add(
            mViewModel.subject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    adapter?.also { adapter ->
                        adapter.bookIds.apply {
                            // Clearing before addAll replaces the set instead of merging it, so
                            // ids that leave the bookshelf become addable again. For example, an
                            // emission of [3, 7] followed by [7] leaves only book 7 marked.
                            clear()
                            addAll(it.toSet())
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
                .subscribe()
        )
    }

    override fun setActionListener(listener: View.OnClickListener?) {}

    override fun setCancelListener(listener: View.OnClickListener?) {
        cancelListener = listener
    }

    override fun show() {
    }

    override fun setTitle(page: String) {}

    override fun setCanceledOnTouchOutside(cancel: Boolean) {}

    class BookListAdapter(private val title: String, val bookIds: LinkedHashSet<Int>) :
        BaseQuickAdapter<BookInfo, BaseViewHolder>(R.layout.item_user_action_dialog_book) {
        override fun convert(helper: BaseViewHolder, item: BookInfo?) {
            // A null item counts as not added. A book whose id is in bookIds shows the
            // already-bookshelf text with its button disabled.
            val isAdd = item != null && item.id in bookIds
            helper
                .setText(R.id.tv_title, title)
                .setText(R.id.book_name, item?.name)
                .setText(R.id.btn_add_library, if (isAdd) R.string.already_bookshelf else R.string.add_to_bookshelf)
                .setEnabled(R.id.btn_add_library, !isAdd)
                .addOnClickListener(R.id.btn_add_library)
            Glide.with(helper.itemView.context)
                .load(item?.image?.vert)
                .apply(
                    AppUtils.requestOptionsOf(R.drawable.place_holder_cover)
                        .error(R.drawable.default_cover)
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(helper.getView<View>(R.id.book_cover) as AppCompatImageView)
        }

        override fun getItemId(position: Int): Long {
            // The item id is the book id, so a null item at this position throws on the !! call.
            return getItem(position)!!.id.toLong()
        }
    }
}
