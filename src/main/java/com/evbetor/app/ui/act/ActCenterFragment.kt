/*
 * Builds an activity center screen around a row of tab buttons and one content area. The selected
 * tab key comes from the arguments or the saved state; the view model's tab list is then loaded,
 * and onResult puts two fixed tabs, "pay" and "lottery", ahead of the loaded ones. onResult
 * creates one button per tab, checks the button whose key matches tab, inflates the toolbar menu
 * and calls showTab. showTab sets the toolbar title and menu items and swaps in a child fragment
 * tagged with the key. The subscription is held in disposables and cleared in onDestroyView.
 */
package com.evbetor.app.ui.act

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.evbetor.app.data.Resource
import com.evbetor.app.data.ResourceState
import com.evbetor.app.error.ErrorMessages
import com.evbetor.app.ui.billing.GooglePlayFragment
import com.evbetor.app.ui.callback.ActCenterCallback
import com.evbetor.app.ui.giftpackage.GiftPackageFragment
import com.evbetor.app.ui.welfare.UserWelfareFragment
import com.lanmevia.i18n.app.R

import com.common.util.ToastUtils
import com.data.model.ActTab
import widget.tab.TabButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import elritix.io.component.widget.RadioGroupLayout

/*
 * 活动中心
 * */
class ActCenterFragment : Fragment(R.layout.act_center_fragment) {

    companion object {

        private const val PARAM_TAB = "tab"

        /**
         * The key is stored under PARAM_TAB, and onViewCreated falls back to "pay" when arguments
         * lack it.
         */
        fun newInstance(tab: String): Fragment {
            return ActCenterFragment().apply {
                arguments = bundleOf(
                    PARAM_TAB to tab
                )
            }
        }
    }

    /**
     * tab is the key of the tab being shown. showTab, getTabType and the check-state loop in
     * onResult all compare against it.
     */
    lateinit var tab: String
    /**
     * tabs is assigned only on a successful load, so getTabType and showTab must run after that;
     * showTab is called only from the success branch.
     */
    lateinit var tabs: List<ActTab>

    /**
     * callback stays null unless the host context implements ActCenterCallback.
     */
    private var callback: ActCenterCallback? = null

    private val disposables = CompositeDisposable()

    /**
     * The lazy view model is built on first access in onViewCreated and is scoped to this fragment
     * through the given factory.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ActCenterViewModel.Factory())
            .get(ActCenterViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ActCenterCallback) {
            callback = context
        }
    }

    /**
     * checkedIndex indexes into tabs for the toolbar title. It stays 0 ("pay") when no key matches
     * tab.
     */
    private var checkedIndex = 0
    private var checkedId = 0

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(PARAM_TAB, tab)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /*
        * fragment参数或保存的状态
        * */
        tab = arguments?.getString(PARAM_TAB) ?: "pay"
        // Saved state overrides the arguments, so after recreation the last shown key wins over
        // the one first passed to newInstance.
        if (savedInstanceState != null) {
            tab = savedInstanceState.getString(PARAM_TAB, "pay")
        }
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(ActCenterNavigationListener(this))
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener(ActCenterMenuListener(this))
        requireView().findViewById<RadioGroupLayout>(R.id.act_center_group).setOnCheckedChangeListener(ActCenterCheckListener(this))
        /*
        * 加载数据
        * */
        disposables.addAll(viewModel.loadTabs()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { onResult(it) }
            .subscribe()
        )
    }

    /**
     * This reads the same saved key again; it runs after onViewCreated, so tab keeps the restored
     * value.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            tab = savedInstanceState.getString(PARAM_TAB, "pay")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the load subscription but leaves the container usable when the view is
        // created again.
        disposables.clear()
    }

    /*
    * 数据加载完毕，填充数据
    * */
    private fun onResult(resource: Resource<List<ActTab>>) {
        when (resource.state) {
            ResourceState.ResourceSuccess -> {
                resource.data?.let {
                    // The fixed tabs always take indexes 0 and 1, and loaded tabs follow from
                    // index 2. For example, three loaded tabs give five buttons.
                    val replaceTabs = arrayListOf<ActTab>()
                    replaceTabs.add(ActTab("pay", "pay", getString(R.string.act_center_tab_pay), 0, 0))
                    replaceTabs.add(ActTab("lottery", "lottery", getString(R.string.act_center_tab_lottery), 0, 0))
                    replaceTabs.addAll(it)
                    tabs = replaceTabs
                    /*
                    * 填充select数据
                    * */
                    val group = requireView().findViewById<RadioGroupLayout>(R.id.act_center_group)
                    group.visibility = View.VISIBLE
                    // Old buttons are removed first, so a second success result rebuilds the row
                    // instead of appending to it.
                    group.removeAllViews()
                    for ((index, actTab) in replaceTabs.withIndex()) {
                        val button = TabButton(requireContext()).apply {
                            setTextColor(ContextCompat.getColor(context, R.color.act_title_text_color))
                            setBackgroundResource(R.drawable.act_center_tab_background)
                            gravity = Gravity.CENTER
                            isSingleLine = true
                        }
                        // Each button gets a generated id, because group.setChecked and checkedId
                        // refer to buttons by id.
                        button.id = View.generateViewId()
                        button.text = actTab.label()
                        button.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        ).apply {
                            weight = 1F
                        }
                        button.isClickable = true
                        button.isFocusable = false
                        group.addView(button)
                        // The loop keeps running after a match, so if several tabs share the key,
                        // the last one sets checkedId and checkedIndex.
                        if (actTab.key == tab) {
                            checkedId = button.id
                            checkedIndex = index
                            group.setChecked(button.id)
                        }
                    }
                    /*
                    * 填充toolbar数据
                    * */
                    requireView().findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.google_purchase_restore)
                    /*
                    * 从充值tab打开时隐藏抽奖tab
                    * */
                    if (tab == "pay"){
                        // Child 1 is always the fixed lottery button, because of the order in
                        // which replaceTabs was built.
                        val childAt = group.getChildAt(1)
                        childAt.visibility = View.GONE
                    }
                    showTab()
                }
            }
            is ResourceState.ResourceError -> {
                // An error shows a toast built from its code and args; any other state does
                // nothing.
                ToastUtils.show(
                    requireContext(),
                    ErrorMessages.getMessage(
                        requireContext(),
                        resource.state.code,
                        resource.state.args
                    )
                )
            }
            else -> {

            }
        }
    }

    /*
    * 根据类型创建内容fragment
    * */
    private fun createTabFragment(tabType: String): Fragment {
        // An existing child tagged with this key is reused, so a restored fragment is not replaced
        // by a new instance.
        childFragmentManager.findFragmentByTag(tabType)?.let {
            return it
        }
        return when (tabType) {
            "act_pay", "act_consume" -> {
                /*
                * 活动
                * */
                GiftPackageFragment.newInstance(getTabType())
            }
            "pay", /*充值*/
            "lottery", /*抽奖*/
            -> {
                when (tabType) {
                    "pay" -> {
                        GooglePlayFragment.newInstance(false)
                    }
                    "lottery" -> {
                        UserWelfareFragment.newInstance(false)
                    }
                    else -> {
                        GooglePlayFragment.newInstance(false)
                    }
                }
            }
            else -> {
                GooglePlayFragment.newInstance(false)
            }
        }
    }

    /*
    * 活动tab的type，用于type查询
    * */
    private fun getTabType(): String {
        // Returns an empty string when no loaded tab has the current key.
        return tabs.firstOrNull { it.key == tab }?.type ?: ""
    }

    /*
    * 填充显示tab内容
    * */
    private fun showTab() {
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        // For the known keys this title is overwritten below; only for other keys does the loaded
        // tab's title stay.
        toolbar.title = tabs.get(checkedIndex).title
        when (tab) {
            "act_pay",
            "act_consume",
            -> {
                toolbar.setTitle(R.string.act_center_title_act)
                toolbar.menu.findItem(R.id.action_purchase_restore).isVisible = false
                toolbar.menu.findItem(R.id.action_gift_record).isVisible = true
            }
            "pay", /*充值*/->{
                toolbar.setTitle(R.string.act_center_title_pay)
                toolbar.menu.findItem(R.id.action_purchase_restore).isVisible = true
                toolbar.menu.findItem(R.id.action_gift_record).isVisible = false
            }
            "lottery", /*抽奖*/ -> {
                toolbar.setTitle(R.string.act_center_title_lottery)
                toolbar.menu.findItem(R.id.action_purchase_restore).isVisible = false
                toolbar.menu.findItem(R.id.action_gift_record).isVisible = false
            }
            else -> {
                // For keys outside these cases, only the title changes and the content fragment is
                // left as it was.
                return
            }
        }
        /*
        * 替换tab内容
        * */
        val fragment = createTabFragment(tab)
        // The tag equals the key, which is what createTabFragment searches for when the same tab
        // is shown again.
        childFragmentManager.beginTransaction()
            .replace(R.id.act_center_container, fragment, tab)
            .commit()
    }
}
