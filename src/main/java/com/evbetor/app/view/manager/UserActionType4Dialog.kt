package com.evbetor.app.view.manager

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.internal.w0
import com.google.android.gms.measurement.internal.c_2
import com.qiyukf.unicorn.ui.viewholder.w_2
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.R
import app.binding.ActionDialogBinding
import app.popup.action.UserActionPopActionDetail

class UserActionType4Dialog(activity: BaseActivity) : c_2(activity) {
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
    binding.cancelAction.setOnClickListener(w0(this, 5))
  }

  override fun a(detail: UserActionPopActionDetail) {
    binding.titleText.text = detail.title
    val linearLayoutManager = LinearLayoutManager(b as BaseActivity)
    binding.typeFourList.layoutManager = linearLayoutManager
    val adapter = DialogType4.ExitDialogUserActionPopActionDetailAdapter()
    // Type 0 opens the clicked book's detail page with "popup" as the source.
    binding.typeFourList.addOnItemTouchListener(ConditionItemClickListener(adapter, 0, this))
    adapter.setNewData(detail.books)
    binding.typeFourList.adapter = adapter
  }

  /**
   * e stores into d and r stores into c.
   */
  override fun e(listener: w_2?) {
    d = listener
  }

  override fun r(listener: w_2?) {
    c = listener
  }

}
