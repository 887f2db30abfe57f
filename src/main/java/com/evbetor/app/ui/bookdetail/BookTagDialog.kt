/*
 * Shows a full-width dialog at the bottom of the screen with a text input and a submit button.
 * Submit clicks are throttled and filtered before being handed to nested action classes. Results
 * from the view model's submitResult stream come back on the main thread, where dispatchResult
 * turns loading off, shows a message and closes the dialog. The view model's disposables and the
 * dialog's own are cleared when the window detaches.
 */
package com.evbetor.app.ui.bookdetail

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.evbetor.app.domain.Resource
import com.evbetor.app.domain.ResourceState
import com.evbetor.app.injection.Injector
import com.lanmevia.i18n.app.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import kotterknife.bindView

class BookTagDialog(context: Context) :
    Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen) {

    companion object {
        fun newInstance(context: Context): BookTagDialog {
            return BookTagDialog(context)
        }
    }

    private val mViewSubmit: TextView by bindView(R.id.book_tag_edit_submit)
    private val mViewInput: AppCompatEditText by bindView(R.id.book_tag_edit_input)
    private val mViewSubmitLoading: ProgressBar by bindView(R.id.submit_loading_progress)
    private val mViewModel: BookTagViewModel by lazy {
        BookTagViewModel(Injector.remoteBookService())
    }
    private val disposables = CompositeDisposable()
    private var status: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_book_tag_edit)
        // With full width, content height and bottom gravity, the dialog sits as a sheet at the
        // bottom of the screen.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)

        // 显示状态栏
        window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Keeps the keyboard open and resizes the window so the input stays above the keyboard.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // throttleFirst lets only the first click in each 400 ms window through; clicks at 0, 150
        // and 450 ms pass at 0 and 450 only.
        h.j.a.c.e.l.x.c.a(mViewSubmit as View)
            .throttleFirst(400, TimeUnit.MILLISECONDS)
            .filter(SubmitClickFilter(this))
            .doOnNext(SubmitClickAction(this))
            .subscribe()

        h.j.a.c.e.l.x.c.a(mViewInput)
            .doOnNext(InputChangeAction(this))
            .subscribe()
        // Results are delivered on the main thread because dispatchResult changes views and
        // dismisses the dialog.
        val result = mViewModel.submitResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::dispatchResult)
        disposables.add(result)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mViewModel.disposables.clear()
        disposables.clear()
    }

    /**
     * Exactly one of the submit button and the progress bar is visible at a time.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            mViewSubmit.visibility = View.GONE
            mViewSubmitLoading.visibility = View.VISIBLE
        } else {
            mViewSubmit.visibility = View.VISIBLE
            mViewSubmitLoading.visibility = View.GONE
        }
    }

    /**
     * Loading is turned off for any state. SUCCESS shows the comment_success text, ERROR shows the
     * resource's message, and any other state shows nothing.
     */
    private fun dispatchResult(resource: Resource<String>) {
        setLoading(false)
        when (resource.state) {
            ResourceState.SUCCESS -> {
                h.j.a.c.e.l.x.c.a(
                    context,
                    context.getString(R.string.comment_success) as CharSequence
                )
            }
            ResourceState.ERROR -> {
                h.j.a.c.e.l.x.c.a(
                    context,
                    resource.message as CharSequence?
                )
            }
        }
        // The dialog closes after every result, including errors.
        this.dismiss()
    }

}
