/*
 * A dialog fragment that warns about email binding. It is sized in onStart to 77% of the screen
 * width and centered. Its two buttons get DialogActionListener with ids 0 and 1, which call
 * openAccountEmailPage through mListener (the dialog itself) and then dismiss it. Only confirm
 * runs listener. The other lifecycle overrides pass each event to the analytics fragment tracker
 * after calling super.
 */
package com.lanmevia.i18n.app.ui.accountcenter.userinfo

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.binding.DialogBindWarningBinding
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.lanmevia.i18n.app.R

/**
 * The caller sets listener; the confirm button runs it.
 */
private val DialogBindWarningBinding.cancel get() = dialogBindWaringCancel
private val DialogBindWarningBinding.confirm get() = dialogBindWaringConfirm

class EmailBindWarningDialog : DialogFragment() {

    /** Runs when the user confirms; cancel only closes the dialog. */
    var listener: () -> Unit = {}
    /**
     * Returns the dialog itself, so DialogActionListener's openAccountEmailPage call lands on this
     * class.
     */
    val mListener get() = this

    /** The buttons' answer: true for confirm, which goes on with [listener]. */
    fun openAccountEmailPage(confirm: Boolean) {
        if (confirm) listener()
    }
    /**
     * mBinding is assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: DialogBindWarningBinding

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val displayMetrics = resources.displayMetrics
            // For example, a 1080-pixel-wide screen gives 1080 × 0.77 = 831.6, which truncates to
            // 831; the height wraps the content.
            val width = (displayMetrics.widthPixels * 0.77f).toInt()
            val height = WindowManager.LayoutParams.WRAP_CONTENT
            //设置宽度
            dialog.window?.setLayout(width, height)
            dialog.window?.setGravity(Gravity.CENTER)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A ColorDrawable with no color is transparent, so only the inflated layout draws a
        // background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable())

        val rootView = inflater.inflate(
            R.layout.dialog_email_bind_warning,
            container, false
        )
        mBinding = DialogBindWarningBinding.bind(rootView)
        return mBinding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order fixes the answers: cancel reports false, so listener is skipped, and confirm
        // reports true.
        mBinding.cancel.setOnClickListener(DialogActionListener(this, 0))
        mBinding.confirm.setOnClickListener(DialogActionListener(this, 1))
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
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
