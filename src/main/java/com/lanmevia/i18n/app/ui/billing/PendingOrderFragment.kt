/*
 * Shows a pending payment order as a full-width dialog pinned to the bottom of the screen, with
 * price, coins, premium, status, creation time and a countdown to expiry. newInstance packs the
 * order's fields into the arguments bundle, and lazy properties read them back when onViewCreated
 * binds the views and starts the timer. The host supplies cancel and continue callbacks through
 * the setters. Both buttons dismiss the dialog first and then forward the click.
 */
package com.lanmevia.i18n.app.ui.billing

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.model.PaymentOrder
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.widget.CountDownChronometer
import com.lanmevia.i18n.app.R

class PendingOrderFragment : DialogFragment() {
    private lateinit var mPriceView: TextView
    private lateinit var mCoinView: TextView
    private lateinit var mPremiumView: TextView
    private lateinit var mCreateTimeView: TextView
    private lateinit var mStatusView: TextView
    private lateinit var mTimer: CountDownChronometer
    private lateinit var mCancelView: View
    private lateinit var mContinueView: View
    /**
     * These callbacks live only in fields, not in the arguments, so each new instance needs them
     * set again; while null, a button only dismisses.
     */
    private var cancelListener: View.OnClickListener? = null
    private var continueListener: View.OnClickListener? = null

    /**
     * Each value is read on first use in onViewCreated; without arguments it falls back to an
     * empty string or zero.
     */
    private val mId: String by lazy { arguments?.getString("id") ?: "" }
    private val mCoin: Int by lazy { arguments?.getInt("coin") ?: 0 }
    private val mPremium: Int by lazy { arguments?.getInt("premium") ?: 0 }
    private val mPrice: Double by lazy { arguments?.getDouble("price") ?: 0.0 }
    /**
     * Both times are scaled by 1000 before use, so an expiryTime of 90 reaches the timer as 90000.
     */
    private val mExpiryTime: Long by lazy { arguments?.getLong("expiryTime") ?: 0L }
    private val mCreateTime: Long by lazy { arguments?.getLong("createTime") ?: 0L }
    private val mStatusDesc: String by lazy { arguments?.getString("statusDesc") ?: "" }

    fun setCancelListener(listener: View.OnClickListener) {
        cancelListener = listener
    }

    fun setContinueListener(listener: View.OnClickListener) {
        continueListener = listener
    }

    // Closing the dialog with back gives the order up, as the cancel button does.
    override fun onCancel(dialog: DialogInterface) {
        cancelListener?.onClick(mCancelView)
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature has to be removed before the dialog receives its content view, which
        // happens after onCreateView returns.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog?.window
        val wlp = window?.attributes
        wlp?.gravity = Gravity.BOTTOM
        wlp?.width = WindowManager.LayoutParams.MATCH_PARENT
        return inflater.inflate(R.layout.pending_order_frag, container, false)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // The width is applied again here and the height set to wrap, now that the dialog's
            // window is being shown.
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // A transparent window background leaves only the inflated layout's own drawing
            // visible.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPriceView = view.findViewById(R.id.pending_order_price)
        mCoinView = view.findViewById(R.id.pending_order_coin)
        mCancelView = view.findViewById(R.id.pending_order_cancel)
        mContinueView = view.findViewById(R.id.pending_order_continue)
        val timer = view.findViewById<CountDownChronometer>(R.id.pending_order_time)
        this.mTimer = timer
        mPremiumView = view.findViewById(R.id.pending_order_premium)
        mStatusView = view.findViewById(R.id.pending_order_status)
        mCreateTimeView = view.findViewById(R.id.pending_order_pay_time)
        // Outside taps are ignored, but back still closes the dialog and reaches onCancel.
        dialog?.setCanceledOnTouchOutside(false)
        mCancelView.setOnClickListener {
            dismiss()
            cancelListener?.onClick(it)
        }
        mContinueView.setOnClickListener {
            dismiss()
            continueListener?.onClick(it)
        }
        timer.setOnChronometerTickListener(PendingOrderTickListener(this))
        // Kotlin reads "US$" literally and then inserts the price, so 4.99 shows as "US$4.99" and
        // 5.0 as "US$5.0".
        mPriceView.text = "US$$mPrice"
        mPremiumView.text = getString(R.string.text_pending_order_premium_detail, mPremium.toString())
        mCoinView.text = getString(R.string.text_pending_order_coin_detail, mCoin.toString())
        mStatusView.text = mStatusDesc
        mCreateTimeView.text = CommonUtils.formatDate(mCreateTime * 1000, "yyyy-MM-dd HH:mm")
        // The time and direction are set before startTimer so the first tick already counts down
        // from expiry.
        timer.setTime(mExpiryTime * 1000)
        timer.countDown = true
        timer.startTimer()
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * The keys written here must match those read by the lazy properties above.
         */
        fun newInstance(order: PaymentOrder) = PendingOrderFragment().apply {
            arguments = Bundle().apply {
                putString("id", order.id)
                putInt("coin", order.coin)
                putInt("premium", order.premium)
                putDouble("price", order.price)
                putLong("expiryTime", order.expiryTime)
                putLong("createTime", order.createTime)
                putString("statusDesc", order.statusDesc)
            }
        }
    }

}
