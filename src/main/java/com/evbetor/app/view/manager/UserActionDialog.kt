/*
 * Shows one action detail (button name, title, description and cover image) in a full-width dialog
 * pinned to the top of the screen, with a cancel button and an action button. The ChatDialogView
 * setters only store listeners. onCreate wires both buttons to DialogClickListener, which reads
 * those fields at click time. So the setters only need to run before a button is clicked.
 */
package com.evbetor.app.view.manager

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.bumptech.glide.Glide
import app.binding.DialogActionBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.popup.action.UserActionPopActionDetail
import app.util.ErrorMessages

/**
 * The binding must be assigned before onCreate or setDetail runs, or the lateinit access
 * throws.
 */
class UserActionDialog(context: Context) : Dialog(context), ChatDialogView {
  lateinit var binding: DialogActionBinding
  var positiveListener: View.OnClickListener? = null
  var negativeListener: View.OnClickListener? = null

  override fun setDetail(detail: UserActionPopActionDetail) {
    val binding: DialogActionBinding = binding
    binding.actionCheck.text = detail.actionName
    binding.userActionTitle.text = detail.title
    binding.userActionDesc.text = detail.desc
    // The cover loads asynchronously into userActionCover with a cross-fade, using the dialog's
    // context.
    Glide.with(context)
      .load(detail.image)
      .transition(DrawableTransitionOptions.withCrossFade())
      .into(binding.userActionCover)
  }

  /**
   * setActionListener sets the action button's listener and setCancelListener the cancel button's.
   */
  override fun setActionListener(listener: View.OnClickListener?) {
    positiveListener = listener
  }

  override fun setCancelListener(listener: View.OnClickListener?) {
    negativeListener = listener
  }

  /**
   * setTitle does nothing here; the title is set only through setDetail.
   */
  override fun setTitle(page: String) {}

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding: DialogActionBinding = binding
    setContentView(binding.root)
    // Touching outside cancels the dialog without calling either stored listener.
    setCanceledOnTouchOutside(true)
    window?.let { dialogWindow ->
      dialogWindow.setGravity(Gravity.TOP)
      // An empty ColorDrawable is transparent, so only the layout's own background shows.
      dialogWindow.setBackgroundDrawable(ColorDrawable())
      dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      // translucent status bar and navigation bar
      dialogWindow.setFlags(
        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
      )
      dialogWindow.setFlags(
        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
      )
    }
    // The translucent status bar lets content draw beneath it, so the frame is padded down by the
    // status bar's height.
    val statusBarHeight = ErrorMessages.getStatusBarHeight()
    binding.dialogFrame.setPadding(0, statusBarHeight, 0, 0)
    // Type 0 makes the cancel button call negativeListener, and type 1 makes the action button
    // call positiveListener.
    binding.actionCancel.setOnClickListener(DialogClickListener(this, 0))
    binding.actionCheck.setOnClickListener(DialogClickListener(this, 1))
  }
}
