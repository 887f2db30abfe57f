/*
 * Shows one book's details in a bottom-anchored dialog and lets its action buttons call back into
 * the caller. The caller assigns the four callback properties and then calls bindBook, which fills
 * the view binding and ends by showing the dialog. Showing triggers onCreate, which attaches the
 * same lazily created binding and styles the window. The plain show() always throws, so bindBook
 * is the only path that displays the dialog.
 */
package com.lanmevia.i18n.app.ui.bookshelf

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.BookDetailBinding
import app.model.BookDetail
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide
import com.evbetor.app.injection.AppUtils
import com.lanmevia.i18n.app.R

class BookInfoDialog(context: Context) : Dialog(context, R.style.BottomDialog) {

    /**
     * Inflated once on first access, so the views bindBook fills before show are the ones onCreate
     * later attaches.
     */
    val mBinding: BookDetailBinding by lazy {
        BookDetailBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * The callbacks default to no-ops, so an action with no callback assigned just dismisses the
     * dialog.
     */
    var onOpenDetail: (BookDetail) -> Unit = {}

    var onOpenCatalog: (BookDetail) -> Unit = {}

    var onDelete: (BookDetail) -> Unit = {}

    var onReadNow: (BookDetail) -> Unit = {}

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)

        setCanceledOnTouchOutside(true)
        // The window background is transparent, width -1 is MATCH_PARENT and height -2 is
        // WRAP_CONTENT, so the content spans the screen width and sits at the bottom.
        window!!.setBackgroundDrawable(ColorDrawable(0))
        window!!.decorView.setBackgroundColor(Color.TRANSPARENT)
        window!!.setLayout(-1, -2)
        window!!.setGravity(Gravity.BOTTOM)
    }

    override fun show() {
        throw NullPointerException("please use the method show(Book).")
    }

    /**
     * fromShelf picks which delete label is used. dislike switches the dialog to a second layout:
     * the info group and category are hidden, read-now is shown, and the delete button turns red
     * with the dislike icon and label.
     */
    fun bindBook(
        book: BookDetail,
        fromShelf: Boolean = true,
        dislike: Boolean = false
    ) {
        val bookInfo = book.bookInfo

        mBinding.bookTitle.text = bookInfo.title
        // serial status 2 marks a finished book
        mBinding.bookSerialStatus.text = context.getString(
            if (bookInfo.status == 2) R.string.book_finished_briefness
            else R.string.book_publishing
        )
        // The text colour and the background use the same status == 2 test as the label, so all
        // three change together.
        mBinding.bookSerialStatus.setTextColor(
            Color.parseColor(
                if (bookInfo.status == 2) "#fff5a623" else "#ff7ed321"
            )
        )
        mBinding.bookSerialStatus.background = ContextCompat.getDrawable(
            context,
            if (bookInfo.status == 2) R.drawable.bg_book_dialog_info_serial_status_done
            else R.drawable.bg_book_dialog_info_serial_status_ing
        )

        val categoryName = bookInfo.category
        mBinding.bookCategory.text = categoryName
        // For example, a non-empty category with dislike false is shown, and an empty one is
        // hidden in either mode.
        mBinding.bookCategory.visibility =
            if (categoryName.isNotEmpty() && !dislike) View.VISIBLE else View.GONE

        mBinding.bookLatestReading.isSelected = true
        val lastReadChapter = book.readLog.chapterTitle
        // A null or empty chapter title shows the no-read text; otherwise the chapter title fills
        // the latest-read format string.
        val latestReadString =
            if (lastReadChapter.isNullOrEmpty()) context.getString(R.string.dialog_book_info_no_read)
            else context.getString(R.string.dialog_book_info_latest_read, lastReadChapter)
        mBinding.bookLatestReading.text = latestReadString

        mBinding.actionBookDelete.text = context.getString(
            if (!fromShelf)
                R.string.dialog_book_info_delete_by_read_log
            else R.string.dialog_book_info_delete_by_shelf
        )

        mBinding.readNow.visibility = if (dislike) View.VISIBLE else View.GONE
        mBinding.groupBookInfo.visibility = if (dislike) View.GONE else View.VISIBLE
        mBinding.actionBookDelete.setTextColor(
            Color.parseColor(
                if (dislike) "#DE2F2F"
                else "#333333",
            )
        )
        val drawable = ContextCompat.getDrawable(
            context,
            if (dislike) R.drawable.ic_dialog_book_info_dislike else R.drawable.ic_dialog_book_info_delete
        )
        // setCompoundDrawables draws using the drawable's bounds, so they are set to its minimum
        // size first; if no drawable is found, null is passed and no icon appears.
        drawable?.setBounds(
            0,
            0,
            drawable.minimumWidth,
            drawable.minimumHeight
        )
        mBinding.actionBookDelete.setCompoundDrawables(drawable, null, null, null)
        // Outside dislike mode the delete label picked above (shelf or read log) stays.
        if (dislike) mBinding.actionBookDelete.text = context.getString(R.string.dialog_book_info_dislike)

        // The cover is loaded from the vertical cover URL, showing the placeholder while it loads
        // and default_cover if loading fails.
        Glide.with(context)
            .load(bookInfo.cover?.vert)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(
                AppUtils.createSizedRequestOptions(R.drawable.place_holder_cover)
                    .error(R.drawable.default_cover)
            )
            .into(mBinding.bookCover)
        // Every bindBook call installs new listeners for the given book, so a rebound dialog acts
        // on the latest book.
        mBinding.actionBookDetail.setOnClickListener(
            BookActionClickListener(this, book, 0)
        )
        mBinding.actionBookCatelog.setOnClickListener(
            BookActionClickListener(this, book, 1)
        )
        mBinding.actionBookDelete.setOnClickListener(
            BookActionClickListener(this, book, 2)
        )
        mBinding.readNow.setOnClickListener(
            BookActionClickListener(this, book, 3)
        )
        mBinding.topPanel.setOnClickListener(
            BookActionClickListener(this, book, 4)
        )
        // super.show is called here because the overridden show always throws.
        super.show()
    }
}
