/*
 * Bottom-anchored dialog that sends the typed text as a tag of bookId through BookTagViewModel. A
 * submit click, throttled to one per 400 ms, reads the input, disables the button, shows progress
 * and calls submitTag. The view model's result then arrives on the main thread, restores the
 * button, clears the input and dismisses the dialog. Everything that touches binding relies on it
 * being set in onCreate. On detach, the view model's and the dialog's subscriptions are cleared
 * before binding is dropped.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.evbetor.app.injection.RepositoryProvider
import com.lanmevia.i18n.app.R
import app.binding.BookTagEditBinding
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit

class BookTagDialog(context: Context) :
    Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen) {

    private var binding: BookTagEditBinding? = null
    /**
     * Built on first use, which is the result subscription in onCreate, so each dialog instance
     * has its own result subject.
     */
    private val mViewModel by lazy { BookTagViewModel(RepositoryProvider.provideBookRepository()) }
    private val disposables = CompositeDisposable()
    /**
     * Counts results received, starting from INITIAL_STATE.
     */
    private var tagCount = INITIAL_STATE

    /** The book the tag is sent for; set before the dialog is shown. */
    var bookId: Int = 0

    /**
     * Swaps the submit button for the progress bar and back; binding must be non-null here.
     */
    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            binding!!.bookTagEditSubmit.visibility = View.GONE
            binding!!.submitLoadingProgress.visibility = View.VISIBLE
        } else {
            binding!!.bookTagEditSubmit.visibility = View.VISIBLE
            binding!!.submitLoadingProgress.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BookTagEditBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.dialog_book_tag_edit, null, false)
        )
        setContentView(binding!!.root)
        // Full width, wrap height, pinned to the bottom; with the keyboard forced visible and
        // ADJUST_RESIZE, the window shrinks to sit above it.
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // Submit clicks, throttled, mapped to the current input text
        val submitTexts = binding!!.bookTagEditSubmit.clicks().throttleFirst(400L, TimeUnit.MILLISECONDS)
            .map(RxFunction1Adapter<Any, String>(0) { binding!!.bookTagEditInput.text.toString() })
        // These fill the onSubscribe and onComplete slots of the LambdaObserver below.
        val emptyConsumer = Functions.emptyConsumer<Any>()
        val emptyAction = Functions.EMPTY_ACTION
        // Each submit disables the button and shows progress, so it can't be tapped again while
        // waiting, and sends the text as a tag of the book.
        submitTexts.doOnNext(
            RxFunction1Adapter<String, Unit>(1) {
                binding!!.bookTagEditSubmit.isEnabled = false
                showLoading(true)
                mViewModel.submitTag(bookId, it)
            }
        ).subscribe()
        val results = mViewModel.resultSubject.hide()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        // The arguments are onNext, onError, onComplete and onSubscribe; ON_ERROR_MISSING hands an
        // error to RxJavaPlugins instead of handling it here.
        val result = LambdaObserver<Any>(
            RxFunction1Adapter<Any, Unit>(3) {
                showLoading(false)
                tagCount++
                binding!!.bookTagEditInput.setText("", TextView.BufferType.EDITABLE)
                binding!!.bookTagEditSubmit.isEnabled = true
                dismiss()
            },
            Functions.ON_ERROR_MISSING,
            emptyAction,
            emptyConsumer
        )
        results.subscribe(result)
        // Kept in disposables so that detaching the window disposes it.
        disposables.add(result)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mViewModel.clearDisposables()
        disposables.clear()
        binding = null
    }

    companion object {
        private const val INITIAL_STATE = 0
    }
}
