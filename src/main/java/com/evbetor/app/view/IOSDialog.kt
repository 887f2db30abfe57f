/*
 * Shows a confirm dialog whose two buttons run the caller-set onNegative or onPositive callback
 * and then close it; both callbacks do nothing by default.
 */
package com.evbetor.app.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.binding.ConfirmDialogBinding

class IOSDialog(context: Context) : Dialog(context) {
    var onPositive: () -> Unit = {}
    var onNegative: () -> Unit = {}
    val binding: ConfirmDialogBinding by lazy { ConfirmDialogBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.negative.setOnClickListener(IOSDialogClickListener(this, 0))
        binding.positive.setOnClickListener(IOSDialogClickListener(this, 1))
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = context.resources.displayMetrics
        val window = window
        if (window != null) {
            // Width is 70% of the screen, so 1080 px gives 756, and -2 lets the height wrap its
            // content.
            window.setLayout((displayMetrics.widthPixels * 0.7).toInt(), -2)
        }
    }
}
