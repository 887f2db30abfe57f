/*
 * Shows the books of an action detail as a list in an ActionDialog. Tapping a row opens that
 * book's detail page through ConditionItemClickListener type 0, which uses this dialog's activity
 * as the context. The cancel button dismisses the dialog and then calls any cancel listener.
 */
package com.evbetor.app.view.manager

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.R
import app.binding.ActionDialogBinding
import app.popup.action.UserActionPopActionDetail
import app.model.BookInfo

class UserActionType4Dialog(activity: BaseActivity) : ActionDialog(activity) {
  lateinit var binding: ActionDialogBinding

  /**
   * The binding is only assigned here, so setListeners and bindDetail must run after createContent.
   */
  override fun createContent() {
    val binding = ActionDialogBinding.bind(
      LayoutInflater.from(activity).inflate(R.layout.dialog_user_action_type4, null, false)
    )
    this.binding = binding
    setContent(binding.rootView)
  }

  override fun setListeners() {
    binding.cancelAction.setOnClickListener { view ->
      // Closes the dialog, then tells the cancel listener.
      dismiss()
      // A null cancel listener is skipped.
      cancelListener?.onClick(view)
    }
  }

  /**
   * Only BookInfo entries of detail.books are shown; filterIsInstance drops any others.
   */
  override fun bindDetail(detail: UserActionPopActionDetail) {
    binding.titleText.text = detail.title
    val linearLayoutManager = LinearLayoutManager(activity)
    binding.typeFourList.layoutManager = linearLayoutManager
    val adapter = DialogType4.ExitDialogUserActionPopActionDetailAdapter()
    // The listener reads book ids from this same adapter by row position, so it must be the
    // adapter that is set on the list.
    binding.typeFourList.addOnItemTouchListener(ConditionItemClickListener(adapter, 0, this))
    adapter.setNewData(detail.books.filterIsInstance<BookInfo>())
    binding.typeFourList.adapter = adapter
  }

  /**
   * setActionListener stores into actionListener and setCancelListener into cancelListener.
   */
  override fun setActionListener(listener: View.OnClickListener?) {
    actionListener = listener
  }

  override fun setCancelListener(listener: View.OnClickListener?) {
    cancelListener = listener
  }

}
