/*
 * Shows a bottom-anchored menu dialog that links fixed buttons and a horizontal list of extra
 * commands to an ActionViewModel scoped to the activity. onCreateView binds the inflated layout
 * into mBinding and onViewCreated then uses it, so mBinding must not be read before the view
 * exists. The list and the title follow the view model's LiveData, and a chosen list item's Bundle
 * goes to itemSelectedCallback.
 */
package com.lanmevia.i18n.app.ui.common

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.WebMenuBinding
import com.lanmevia.i18n.app.R

class MenuDialog(

): DialogFragment() {
  var itemSelectedCallback: ((Bundle) -> Unit)? = null
  var dismissCallback: ((Action) -> Unit)? = null
  lateinit var mBinding: WebMenuBinding
  /**
   * The adapter's lambda reads itemSelectedCallback at click time, so a callback set after
   * creation is still used. While the callback is null, clicks do nothing.
   */
  private val externalAdapter by lazy { ExternalWebMenuAdapter { bundle -> itemSelectedCallback?.invoke(bundle) } }
  private val viewModel by activityViewModels<ActionViewModel>()

  fun showDialog(manager: FragmentManager) {
    super.show(manager, null)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return Dialog(requireContext(), R.style.BottomSheetEditStyle)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    mBinding = WebMenuBinding.bind(inflater.inflate(R.layout.external_web_menu_dialog, container, false))
    return mBinding.root
  }

  override fun onStart() {
    super.onStart()
    // This runs in onStart, once the dialog window exists, and makes the window full width,
    // content height, bottom-pinned and transparent.
    dialog?.window?.apply {
      setLayout(MATCH_PARENT, WRAP_CONTENT)
      setGravity(Gravity.BOTTOM)
      setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    with(mBinding) {
      // Each button gets its own listener with an index from 0 to 4, and
      // ExternalWebMenuClickListener turns that index into behaviour.
      back.setOnClickListener(ExternalWebMenuClickListener(this@MenuDialog, 0))
      refresh.setOnClickListener(ExternalWebMenuClickListener(this@MenuDialog, 1))
      forward.setOnClickListener(ExternalWebMenuClickListener(this@MenuDialog, 2))
      report.setOnClickListener(ExternalWebMenuClickListener(this@MenuDialog, 3))
      close.setOnClickListener(ExternalWebMenuClickListener(this@MenuDialog, 4))
      externalMenuList.adapter = externalAdapter

      val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
      externalMenuList.layoutManager = layoutManager

      // Each emission replaces the whole list. An empty list sets externalView to GONE.
      viewModel.commands.observe(this@MenuDialog) { items ->
        externalAdapter.items.clear()
        externalAdapter.items.addAll(items)
        externalAdapter.notifyDataSetChanged()
        externalView.visibility = if (externalAdapter.items.isNotEmpty()) View.VISIBLE else View.GONE
      }
      viewModel.events.observe(this@MenuDialog) { events ->
        webMenuTitle.text = events
      }
    }
  }
}
