/*
 * Base fragment that holds a view binding from the subclass's createBinding only between
 * onCreateView and onDestroyView, and ties a CompositeDisposable to that same span of the view's
 * life.
 */
package com.lanmevia.i18n.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.CompositeDisposable

abstract class BaseBindingFragment<out VB : ViewBinding> : PageTrackingFragment() {
    val disposables = CompositeDisposable()
    private var _binding: @UnsafeVariance VB? = null
    /**
     * Throws NullPointerException when read before onCreateView or after onDestroyView.
     */
    val binding: VB get() = _binding!!

    abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): @UnsafeVariance VB

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose, so the same composite accepts new subscriptions when the view
        // is recreated.
        disposables.clear()
        _binding = null
    }
}
