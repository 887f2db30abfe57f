package com.lanmevia.i18n.app.ui.coupon

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import app.binding.TipDialogBinding
import com.lanmevia.i18n.app.R

/**
 * The popup a redeemed coupon shows (layout_tip_dialog): its title, description, time, action
 * and close buttons. The views exist as soon as the dialog is built, so callers fill them in
 * after show().
 */
class CouponPopupDialog(context: Context) : Dialog(context, R.style.BottomDialog) {

    val binding: TipDialogBinding = TipDialogBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.layout_tip_dialog, null, false)
    )

    init {
        setContentView(binding.root)
        // The close button closes the popup (CouponClickListener with any other type).
        binding.close.setOnClickListener(CouponClickListener(this, -1))
    }
}
