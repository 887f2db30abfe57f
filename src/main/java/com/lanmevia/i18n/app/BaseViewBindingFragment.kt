/*
 * DialogFragment base for screens built on a view binding, shown full screen. Subclasses supply
 * createBinding and initView. onCreateView stores the binding, onViewCreated then calls initView,
 * and onDestroyView drops the binding and clears subscriptions. Lifecycle and visibility changes
 * are reported to the Sensors Analytics fragment tracker.
 */
package com.lanmevia.i18n.app

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewBindingFragment<VB : ViewBinding> : DialogFragment() {
    /**
     * This is non-null only from onCreateView until onDestroyView, so subclasses must not touch it
     * outside that span.
     */
    protected var binding: VB? = null
    /**
     * It is cleared rather than disposed in onDestroyView, so the same container accepts new
     * subscriptions when the view is recreated.
     */
    protected val disposables = CompositeDisposable()

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initView()

    /**
     * Being final, every subclass gets the same full-screen loading theme and closes on an outside
     * touch.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            setCanceledOnTouchOutside(true)
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is stored before the root is returned, so initView in onViewCreated can rely
        // on it.
        binding = createBinding(inflater, container)
        return binding!!.root
    }

    final override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        disposables.clear()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs after the base setup and before the tracker records view creation.
        initView()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
