package com.evbetor.app.view.manager

import android.view.View

class ActionClickListener(private val dialog: ActionTypeDialog, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Types 1 and above both call the action listener; only type 0 dismisses and then calls the
        // cancel listener.
        when (type) {
            // Type 0 closes the dialog before forwarding to the cancel handler
            0 -> {
                dialog.dismiss()
                dialog.cancelListener?.onClick(v)
            }
            1 -> dialog.actionListener?.onClick(v)
            else -> dialog.actionListener?.onClick(v)
        }
    }
}
