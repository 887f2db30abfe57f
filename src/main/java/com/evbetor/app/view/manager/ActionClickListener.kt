package com.evbetor.app.view.manager

import android.view.View

class ActionClickListener(private val dialog: ActionTypeDialog, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Types 1 and above both call d; only type 0 dismisses and then calls c.
        when (type) {
            // Type 0 closes the dialog before forwarding to the cancel handler
            0 -> {
                dialog.dismiss()
                dialog.c?.onClick(v)
            }
            1 -> dialog.d?.onClick(v)
            else -> dialog.d?.onClick(v)
        }
    }
}
