/*
 * A bottom-anchored dialog that cannot be cancelled by back or outside taps collects a comment on
 * a book or on a chapter and passes it to a view model for submission. The factory methods store
 * the ids and a type in the arguments bundle, and lazy properties read them back, using defaults
 * when they are absent. A tap on submit takes the trimmed text through empty, length and pattern
 * checks before calling submitComment, with the input and button disabled until a result or a
 * rejection. The submitResult stream re-enables them and then either shows the error or dismisses
 * on success. A counter follows the input length and cuts text beyond 500 characters.
 */
package com.lanmevia.i18n.app.ui.comment

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.widget.ScoreViewModel
import com.evbetor.app.widget.ScoreViewModelFactory
import com.telrezo.app.analytics.ViewModelFactory
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.bookdetail.CommentEditNewViewModel
import app.binding.ChapterCommentEditBinding
import resource.ErrorState
import resource.SuccessState
import io.reactivex.disposables.CompositeDisposable
import app.holder.ObjectHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import app.util.ErrorMessages
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit

class ChapterCommentDialogFragment : DialogFragment() {

  private val disposables = CompositeDisposable()
  /**
   * These are read lazily from arguments, and a missing bundle or key gives 0 (or 2 for type).
   * Because the first read is cached, arguments must be set before any access, which newInstance
   * does.
   */
  private val bookId by lazy { arguments?.getInt("book_id", 0) ?: 0 }
  private val chapterId by lazy { arguments?.getInt("chapter_id", 0) ?: 0 }
  private val indexOfParagraph by lazy { arguments?.getInt("index_of_paragraph", 0) ?: 0 }
  private val type by lazy { arguments?.getInt("type", 2) ?: 2 }
  private val bookDetailViewModel by lazy {
    ObjectHolder(this, ViewModelFactory(6))
        .get(CommentEditNewViewModel::class.java)
  }
  private val scoreViewModel: ScoreViewModel by lazy {
    ObjectHolder(this, ScoreViewModelFactory()).get(ScoreViewModel::class.java)
  }
  /**
   * This holds the trimmed text taken at the last submit tap, and both the checks and the submit
   * call read it rather than the live input.
   */
  private var commentText: String = ""

  private lateinit var binding: ChapterCommentEditBinding

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = Dialog(requireContext(), R.style.InputDialog)
    // The fragment flag is set as well as the dialog flags because DialogFragment copies its own
    // isCancelable onto the dialog, which would otherwise override the dialog setting.
    isCancelable = false
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)
    return dialog
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // The view is inflated without a parent, so its width and gravity come from the window
    // settings applied in onStart.
    val v = layoutInflater.inflate(R.layout.dialog_chapter_comment_edit_new, null, false)
    binding = ChapterCommentEditBinding.bind(v)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    disposables.clear()
  }

  override fun onStart() {
    super.onStart()
    // The window exists only once the dialog is created, so the sizing, focus and keyboard are
    // applied here each time the fragment starts.
    dialog?.window?.let {
      it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      it.setGravity(Gravity.BOTTOM)
    }
    binding.commentEditInput.requestFocus()
    CommonUtils.showOrHideSoftInput(binding.commentEditInput, true)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.commentEditClose
        .clicks()
        .doOnNext { dismiss() }
        .subscribe()

    // Disabling the controls before the checks stops further edits and taps while a comment is
    // checked and sent. Every rejecting branch of the filter below must re-enable them, or the
    // dialog stays locked.
    binding.commentEditSubmit
        .clicks()
        .throttleFirst(400, TimeUnit.MICROSECONDS)
        .map { binding.commentEditInput.text.toString().trim() }
        .doOnNext { t ->
          commentText = t
          binding.commentEditSubmit.isEnabled = false
          binding.commentEditInput.isEnabled = false
        }
        .map { commentText }
        .filter {
          when {
            it.trim().isEmpty() -> {
              CommonUtils.showToast(
                  requireContext(), requireContext().getString(R.string.message_comment_empty_input)
              )
              binding.commentEditSubmit.isEnabled = true
              binding.commentEditInput.isEnabled = true
              false
            }
            // For example, "hello" has length 5 and gets the length message, while "hello!" has
            // length 6 and goes on to the pattern check.
            it.trim().length < 6 -> {
              CommonUtils.showToast(requireContext(), requireContext().getString(R.string.message_comment_input))
              binding.commentEditSubmit.isEnabled = true
              binding.commentEditInput.isEnabled = true
              false
            }
            // matches() requires the whole text to fit one alternative. For example, "123456 nice"
            // fits the five-digit branch and is rejected.
            it.matches(invalidCommentRegex) -> {
              CommonUtils.showToast(
                  requireContext(), requireContext().getString(R.string.message_comment_error_rule)
              )
              binding.commentEditSubmit.isEnabled = true
              binding.commentEditInput.isEnabled = true
              false
            }
            else -> true
          }
        }
        .doOnNext {
          if (commentText == null) return@doOnNext
          // A chapter comment sends the paragraph index, while a whole-book comment (chapter 0)
          // always sends index 0.
          if (chapterId != 0) {
            bookDetailViewModel.submitComment(type, bookId, chapterId, indexOfParagraph, commentText!!)
          } else {
            commentText?.let { bookDetailViewModel.submitComment(type, bookId, chapterId, 0, it) }
          }
        }
        .subscribe()

    binding.commentEditInput.afterTextChangeEvents()
        .doOnNext {
          // The counter shows the current length, and submit is enabled only while the input is
          // non-empty.
          binding.commentEditCount.text = (it.text?.length ?: 0).toString()
          binding.commentEditCount
              .setTextColor(Color.parseColor(if ((it.text?.length ?: 0) > 0) "#9B9B9B" else "#666666"))
          binding.commentEditSubmit.isEnabled = (binding.commentEditInput.text?.length ?: 0) > 0
        }
        .filter { (it.text?.length ?: 0) > 500 }
        // Cut the input back to the 500 character limit
        .doOnNext {
          // Only text longer than 500 characters reaches this step. The delete fires another
          // afterTextChanged event, which then counts 500 and stops at the filter.
          binding.commentEditCount.text = "500"
          it.text?.let { edit -> edit.delete(500, edit.length) }
        }
        .subscribe()
        .let { disposables.add(it) }

    // Results are moved to the main thread before they touch views. Both outcomes re-enable the
    // controls, but only success dismisses the dialog.
    bookDetailViewModel
        .submitResult
        .hide()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext {
          binding.commentEditSubmit.isEnabled = true
          binding.commentEditInput.isEnabled = true
        }
        .subscribe {
          when (val resultState = it.state) {
            is ErrorState -> {
              CommonUtils.showToast(
                  context, ErrorMessages.errorMessage(requireContext(), resultState.message, resultState.code)
              )
            }
            SuccessState -> {
              CommonUtils.showToast(context, resources.getString(R.string.comment_success))
              dismiss()
            }
          }
        }
        .let { disposables.add(it) }

    // This requests the score for this book once the view is built, but its result is not observed
    // in this dialog.
    scoreViewModel.searchScore(bookId)
  }

  companion object {
    /** The editor for a comment of [type] on [bookId], about [chapterId] (0: the whole book). */
    /** The editor for a comment on the whole of [bookId]. */
    @JvmStatic
    fun newInstance(bookId: Int): ChapterCommentDialogFragment = newInstance(bookId, 0, 1)

    @JvmStatic
    fun newInstance(bookId: Int, chapterId: Int, type: Int): ChapterCommentDialogFragment =
        ChapterCommentDialogFragment().apply {
          // These keys must match the ones the lazy properties read. The one-argument overload
          // passes chapter 0 and type 1.
          arguments = Bundle().apply {
            putInt("type", type)
            putInt("book_id", bookId)
            putInt("chapter_id", chapterId)
          }
        }

    // Rejects digit-only text, a token repeated four or more times, a leading run of five or more
    // digits, and text containing three or more consecutive whitespace characters.
    private val invalidCommentRegex =
        Regex("(?:^\\d+$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)")
  }
}
