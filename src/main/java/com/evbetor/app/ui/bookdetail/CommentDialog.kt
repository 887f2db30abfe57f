/*
 * Bottom-anchored dialog for writing a comment. In onCreate it wires reactive streams from the
 * close button, the submit button and the text input, and it subscribes to the repository's
 * comment-result stream. Callers pick the target with open(bookId, chapterId), which stores the
 * ids and then calls show(). Results are handled on the main thread: an error shows a toast, and
 * success shows a toast and then dismisses the dialog. Subscriptions held in the disposables
 * containers are cleared when the dialog leaves the window.
 */
package com.evbetor.app.ui.bookdetail

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.common.ext.clicks
import com.common.ext.showKeyboard
import com.common.ext.textChanges
import com.common.ext.toast
import com.evbetor.app.domain.Resource
import com.evbetor.app.domain.ResourceState
import com.evbetor.app.injection.ServiceLocator
import com.lanmevia.i18n.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import unnamed.InputHandler
import java.util.concurrent.TimeUnit

class CommentDialog(context: Context, val mode: Int)
    : Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen) {

    companion object {

        private const val DEFAULT_MODE = 1
        private const val ALTERNATE_MODE = 2

        fun createDefault(context: Context): CommentDialog {
            return CommentDialog(context, DEFAULT_MODE)
        }

        fun createAlternate(context: Context): CommentDialog {
            return CommentDialog(context, ALTERNATE_MODE)
        }

        // Matches digit-only input, repeated words, long digit runs and long whitespace runs
        val spamPattern = Regex("(?:^\\d+$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)")
    }

    /**
     * Each access calls findViewById again, so these getters return views only after
     * setContentView has run in onCreate.
     */
    private val viewClose: View
        get() = findViewById(R.id.comment_edit_close)

    private val viewSubmit: View
        get() = findViewById(R.id.comment_edit_submit)

    private val viewInput: EditText
        get() = findViewById(R.id.comment_edit_input)

    private val viewCount: TextView
        get() = findViewById(R.id.comment_edit_count)

    /**
     * The repository is fetched on first use, which happens inside onCreate.
     */
    private val viewModel: CommentEditViewModel by lazy {
        CommentEditViewModel(repository = ServiceLocator.provideRepository())
    }

    /**
     * open() assigns these before show(), and they stay at 0 until then.
     */
    var bookId: Int = 0
    var chapterId: Int = 0

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_comment_edit)
        // The window is full width, sized to its content and pinned to the bottom. Clearing
        // fullscreen and using ADJUST_RESIZE with the keyboard always visible lets the window
        // resize, so the input stays above the keyboard.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Back presses and taps outside the dialog never dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        viewClose.clicks().doOnNext(CloseClickConsumer(this)).subscribe()
        // throttleFirst lets the first tap through and drops any others for the next 400 ms. For
        // example, taps at 0, 150 and 450 ms let through the ones at 0 and 450, so one quick
        // double tap cannot submit twice.
        viewSubmit.clicks().throttleFirst(400, TimeUnit.MILLISECONDS)
                .map(SubmitTextMapper(this))
                .filter(SubmitFilter(this))
                .doOnNext(SubmitConsumer(this))
                .subscribe()

        // Every text change reaches the first handler, but only text that passes SpamFilter
        // reaches the second handler.
        viewInput.textChanges().doOnNext(InputHandler(0, this))
                .filter(SpamFilter.instance)
                .doOnNext(InputHandler(1, this))
                .subscribe()

        // observeOn moves results to the main thread, which dispatchResult needs because it shows
        // toasts and dismisses the dialog. The loading consumer sees each emission before
        // dispatchResult does.
        viewModel.repository.observeCommentResult()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ShowLoadingConsumer(this))
                .subscribe(this::dispatchResult)
                .let {
                    // Keeping this subscription lets onDetachedFromWindow cancel it.
                    disposables.add(it)
                }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear() disposes the current subscriptions but leaves both containers usable.
        viewModel.disposables.clear()
        disposables.clear()
    }

    /**
     * Only ERROR and SUCCESS act here, and every other state passes through with nothing done.
     */
    private fun dispatchResult(resource: Resource<String>) {
        when (resource.state) {
            ResourceState.ERROR -> context.toast(resource.message)
            ResourceState.SUCCESS -> {
                context.toast(context.getString(R.string.comment_success))
                dismiss()
            }
            else -> {
            }
        }
    }

    /**
     * The ids are stored before show(), so they are already set when show() creates the dialog on
     * first display.
     */
    fun open(bookId: Int, chapterId: Int) {
        this.bookId = bookId
        this.chapterId = chapterId
        show()
    }

    override fun onStart() {
        super.onStart()
        // Focus and the keyboard are requested on every start, so typing can begin at once.
        viewInput.requestFocus()
        viewInput.showKeyboard(true)
    }


}
