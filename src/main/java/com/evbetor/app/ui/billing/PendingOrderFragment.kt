/*
 * Shows one pending payment order in a dialog pinned to the bottom of the screen, with its price,
 * coin and premium amounts, status text, creation time and a countdown to expiry. newInstance
 * flattens a PendingOrder into the fragment arguments, and the lazy fields read them back when
 * first used. The framework calls onCreate to set the style, onCreateView to set up the window and
 * inflate the layout, onViewCreated to bind the views and start the countdown, and onStart to size
 * the window. The host passes in the cancel and continue actions through the two setters; until it
 * does, those buttons only dismiss the dialog or do nothing.
 */
package com.evbetor.app.ui.billing

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Chronometer
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.core.common.util.text.time.format.DateUtils2
import app.domain.billing.model.PendingOrder
import com.evbetor.app.widget.CountDownChronometer
import com.lanmevia.i18n.app.R

class PendingOrderFragment : DialogFragment() {

    companion object {
        /**
         * Copies each order field into the arguments Bundle under a fixed key, so the data comes
         * back when the framework recreates the fragment; the lazy readers below must use the same
         * keys.
         */
        fun newInstance(paymentOrder: PendingOrder): PendingOrderFragment {
            val args = Bundle()
            val fragment = PendingOrderFragment()
            args.putString("id", paymentOrder.id)
            args.putInt("coin", paymentOrder.coin)
            args.putInt("premium", paymentOrder.premium)
            args.putDouble("price", paymentOrder.price)
            args.putInt("expiryTime", paymentOrder.expiryTime)
            args.putInt("createTime", paymentOrder.createTime)
            args.putString("statusDesc", paymentOrder.statusDesc)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Each value is read from the arguments on first access and then cached; if there are no
     * arguments, it falls back to an empty string or zero.
     */
    private val mId by lazy { arguments?.getString("id") ?: "" }
    private val mCoin by lazy { arguments?.getInt("coin") ?: 0 }
    private val mPremium by lazy { arguments?.getInt("premium") ?: 0 }
    private val mPrice by lazy { arguments?.getDouble("price") ?: 0.0 }
    private val mExpiryTime by lazy { arguments?.getInt("expiryTime") ?: 0 }
    private val mCreateTime by lazy { arguments?.getInt("createTime") ?: 0 }
    private val mStatusDesc by lazy { arguments?.getString("statusDesc") ?: "" }

    /**
     * These are assigned in onViewCreated, so they must not be read before the view exists.
     */
    private lateinit var mPriceView: TextView
    private lateinit var mCoinView: TextView
    private lateinit var mPremiumView: TextView
    private lateinit var mStatusView: TextView
    private lateinit var mCancelView: View
    private lateinit var mContinueView: View
    private lateinit var mTimer: CountDownChronometer
    private lateinit var mCreateTimeView: TextView

    /**
     * Both stay null until the host sets them, and every use goes through a safe call.
     */
    private var cancelListener: View.OnClickListener? = null
    private var continueListener: View.OnClickListener? = null

    fun setCancelListener(listener: View.OnClickListener) {
        this.cancelListener = listener
    }

    fun setContinueListener(listener: View.OnClickListener) {
        this.continueListener = listener
    }

    /**
     * A back press or other cancel calls the same listener as the cancel button, passing the
     * cancel view as the clicked view, so the host handles both in one place.
     */
    override fun onCancel(dialog: DialogInterface) {
        cancelListener?.onClick(mCancelView)
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, or it will not apply to the
        // dialog window.
        setStyle(STYLE_NORMAL, R.style.BottomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Changes the dialog's window attributes in place so the dialog sits at the bottom and
        // spans the full width.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog?.window?.attributes
        window?.gravity = Gravity.BOTTOM
        window?.width = ViewGroup.LayoutParams.MATCH_PARENT
        return inflater.inflate(R.layout.pending_order_frag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPriceView = view.findViewById(R.id.pending_order_price)
        mCoinView = view.findViewById(R.id.pending_order_coin)
        mCancelView = view.findViewById(R.id.pending_order_cancel)
        mContinueView = view.findViewById(R.id.pending_order_continue)
        mTimer = view.findViewById(R.id.pending_order_time)
        mPremiumView = view.findViewById(R.id.pending_order_premium)
        mStatusView = view.findViewById(R.id.pending_order_status)
        mCreateTimeView = view.findViewById(R.id.pending_order_pay_time)
        // Taps outside the dialog are ignored, so the user has to choose cancel, continue or back.
        dialog?.setCanceledOnTouchOutside(false)
        // The dialog is dismissed first and the host's cancel listener runs after that.
        mCancelView.setOnClickListener {
            dismiss()
            cancelListener?.onClick(it)
        }
        // Continue does not dismiss the dialog; closing it is left to the host's listener.
        mContinueView.setOnClickListener {
            continueListener?.onClick(it)
        }
        // On each tick the dialog closes itself once the chronometer's base is greater than 1000.
        mTimer.onChronometerTickListener = Chronometer.OnChronometerTickListener {
            if (it.base > 1000L) {
                dismiss()
            }
        }

        // The price is appended as a raw Double, so 4.99 shows as "US$4.99" and 5.0 shows as
        // "US$5.0".
        mPriceView.text = StringBuilder("US$").append(mPrice).toString()
        mPremiumView.text = getString(R.string.text_pending_order_premium_detail, mPremium.toString())
        mCoinView.text = getString(R.string.text_pending_order_coin_detail, mCoin.toString())
        mStatusView.text = mStatusDesc
        // The creation time is in seconds and is converted to milliseconds, for example
        // 1,700,000,000 becomes 1,700,000,000,000; toLong comes before the multiply so the Int
        // cannot overflow.
        mCreateTimeView.text = DateUtils2.toDateTime(mCreateTime.toLong().times(1000L), "yyyy-MM-dd HH:mm")
        // The expiry time is converted from seconds to milliseconds before the countdown starts.
        mTimer.setTime(mExpiryTime.toLong().times(1000L))
        mTimer.startCountDown()
    }

    override fun onStart() {
        super.onStart()
        // The window layout is set again here because the dialog window is only shown at this
        // point; this keeps the full width, sizes the height to fit the content and lets the
        // layout's own rounded background show through.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
