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
   * The binding is only assigned here, so b and a must run after d.
   */
  override fun d() {
    val binding = ActionDialogBinding.bind(
      LayoutInflater.from(b as BaseActivity).inflate(R.layout.dialog_user_action_type4, null, false)
    )
    this.binding = binding
    c(binding.rootView)
  }

  override fun b() {
    binding.cancelAction.setOnClickListener { view ->
      // Closes the dialog, then tells the cancel listener.
      dismiss()
      c?.onClick(view)
    }
  }

  override fun a(detail: UserActionPopActionDetail) {
    binding.titleText.text = detail.title
    val linearLayoutManager = LinearLayoutManager(b as BaseActivity)
    binding.typeFourList.layoutManager = linearLayoutManager
    val adapter = DialogType4.ExitDialogUserActionPopActionDetailAdapter()
    // Type 0 opens the clicked book's detail page with "popup" as the source.
    binding.typeFourList.addOnItemTouchListener(ConditionItemClickListener(adapter, 0, this))
    adapter.setNewData(detail.books.filterIsInstance<BookInfo>())
    binding.typeFourList.adapter = adapter
  }

  /**
   * e stores into d and r stores into c.
   */
  override fun e(listener: View.OnClickListener?) {
    d = listener
  }

  override fun r(listener: View.OnClickListener?) {
    c = listener
  }

}
