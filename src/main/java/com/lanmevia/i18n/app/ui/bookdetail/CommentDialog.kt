/*
 * Shows a bottom-anchored comment box that checks, counts and posts a comment for a book chapter,
 * then closes when the post succeeds. onCreate inflates the binding and calls setUpListeners,
 * which wires the close button, the submit button, the character counter and the view model's
 * result stream. Submitting locks the input and the button until the view model emits a result.
 * That result unlocks them and either closes the dialog or shows an error toast. The binding lives
 * from onCreate until onDetachedFromWindow, which also tears down the view model and the collected
 * subscriptions.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import app.util.ErrorMessages
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.util.ToastUtils
import lib.app.common.session.AppSession
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.novel.reader.app.databinding.DialogCommentBinding
import com.lanmevia.i18n.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import resource.ErrorState
import resource.Resource
import resource.SuccessState

class CommentDialog protected constructor(context: Context) : Dialog(context) {

    /**
     * Built on first use, so the repository is only requested once the listeners are wired.
     */
    private val viewModel: CommentViewModel by lazy { CommentViewModel(AppSession.commentRepository()) }

    private var binding: DialogCommentBinding? = null
    private val disposables = CompositeDisposable()

    /**
     * Set these before the user submits. They go to postComment unchanged and default to 0.
     */
    var commentType: Int = 0
    var bookId: Int = 0
    var chapterId: Int = 0

    /**
     * Must run after the binding is inflated, since every stream here dereferences it with !!.
     */
    fun setUpListeners() {
        binding!!.commentEditClose.clicks()
            .doOnNext { dismiss() }
            .subscribe()
        binding!!.commentEditSubmit.clicks()
            .throttleFirst(400L, TimeUnit.MICROSECONDS)
            .map { binding!!.commentEditInput.text.toString().trim() }
            .filter {
                // The text is trimmed first, so "  abc  " counts as 3 characters and is refused.
                if (it.length < 6) {
                    ToastUtils.show(context, context.getString(R.string.message_comment_input))
                    return@filter false
                }
                // matches requires the whole text to fit one alternative. For example, "12345
                // hello" is refused by the leading-digits rule.
                if (spamRegex.matches(it)) {
                    ToastUtils.show(context, context.getString(R.string.message_comment_error_rule))
                    return@filter false
                }
                return@filter true
            }
            .doOnNext { content ->
                binding!!.commentEditSubmit.isEnabled = false
                // The input and the button stay locked until the result stream below re-enables
                // them, on success or error alike.
                binding!!.commentEditInput.isEnabled = false
                viewModel.postComment(commentType, bookId, chapterId, content)
            }
            .subscribe()
        binding!!.commentEditInput.afterTextChangeEvents()
            .doOnNext {
                // Shows the current length, for example "120/500".
                binding!!.commentEditCount.text = String.format("%s/500", it.editable?.length ?: 0)
            }
            .filter { (it.editable?.length ?: 0) > 500 }
            .doOnNext {
                // Pasting 520 characters first shows "520/500". Deleting from index 500 fires
                // another event, which shows "500/500" and no longer passes the filter.
                binding!!.commentEditCount.text = "500/500"
                val editable = it.editable
                editable?.delete(500, editable.length)
            }
            .subscribe()
        val disposable = viewModel.result()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Runs on the main thread for every result, so a failed post leaves the text
                // editable for another try.
                binding!!.commentEditSubmit.isEnabled = true
                binding!!.commentEditInput.isEnabled = true
            }
            .subscribe(this::dispatchResult)
        disposables.add(disposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogCommentBinding.inflate(
            LayoutInflater.from(context)
        )
        setContentView(binding!!.root)
        // 设置窗口大小、底部对齐并弹出软键盘
        window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams
                    .SOFT_INPUT_ADJUST_RESIZE
            )
        }
        // With both turned off, only the close button or a successful post dismisses the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setUpListeners()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The streams are stopped before the binding is dropped, so no late result reaches a
        // released view.
        viewModel.dispose()
        disposables.clear()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Focus comes first, so the soft keyboard opens for the input.
        binding!!.commentEditInput.requestFocus()
        CommonUtils.showOrHideSoftInput(binding!!.commentEditInput, true)
    }

    private fun dispatchResult(res: Resource<String>) {
        val status = res.status
        // There is no else branch, so any other status leaves the dialog open and unchanged.
        when (status) {
            SuccessState -> {
                ToastUtils.show(context, context.getString(R.string.comment_success))
                dismiss()
            }
            is ErrorState -> {
                // The toast text is built from the error state's desc and code.
                ToastUtils.show(context, ErrorMessages.errorMessage(context, status.desc, status.code))
            }
        }
    }

    companion object {

        // Rejects all-digit text, a chunk repeated four or more times,
        // text starting with five or more digits, or three or more consecutive whitespace characters.
        private val spamRegex = Regex(
            "(?:^\\d+\$)" +
                "|(?:(\\S+\\s*)\\1{3,})+" +
                "|(?:\\d{5,}.*)" +
                "|(?:.*\\s{3,}.*)"
        )
    }
}
