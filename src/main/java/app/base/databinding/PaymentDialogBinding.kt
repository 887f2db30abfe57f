/*
 * Holds the payment chooser dialog's views. inflate builds the layout and looks up its three views
 * once when the binding is made.
 */
package app.base.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanmevia.i18n.app.R

/** The views of the payment platform chooser (layout payment_dialog). */
class PaymentDialogBinding private constructor(private val rootView: View) : ViewBinding {
    val paymentGooglePlay: View = rootView.findViewById(R.id.payment_google_play)
    val paymentHuawei: View = rootView.findViewById(R.id.payment_huawei)
    val paymentClose: View = rootView.findViewById(R.id.payment_close)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PaymentDialogBinding {
            // Inflating unattached and then adding the view makes root always the layout's own top
            // view. If attachToParent is true but parent is null, nothing is added.
            val root = inflater.inflate(R.layout.payment_dialog, parent, false)
            if (attachToParent) parent?.addView(root)
            return PaymentDialogBinding(root)
        }
    }
}
