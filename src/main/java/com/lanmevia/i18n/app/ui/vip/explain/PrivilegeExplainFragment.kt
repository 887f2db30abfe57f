/*
 * Shows a fixed list of five VIP privileges, each with an image, a title and a description,
 * followed by a footer. onCreateView keeps the binding, which onViewCreated then uses to set up
 * the toolbar, the list and its rows. The adapter and disposables outlive any one view, and the
 * other lifecycle callbacks only forward events to the analytics helper.
 */
package com.lanmevia.i18n.app.ui.vip.explain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.search.SearchClickListener
import app.model.PrivilegeItem
import app.util.ErrorMessages
import io.reactivex.disposables.CompositeDisposable
import app.binding.PrivilegeListBinding

class PrivilegeExplainFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroy; the non-null assertions in onViewCreated
     * depend on onCreateView having run first.
     */
    var binding : PrivilegeListBinding? = null
    /**
     * Lazy and owned by the fragment, so a recreated view reuses the same adapter along with its
     * earlier rows and footer.
     */
    private val adapter: PrivilegeExplainAdapter by lazy { PrivilegeExplainAdapter() }
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.privilege_explain_frag, container, false)
        binding = PrivilegeListBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes what was added but leaves the container usable for a later view, unlike
        // dispose.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ErrorMessages.applyWindowStyle(requireActivity().window, true)
        binding!!.toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
            setNavigationOnClickListener(SearchClickListener(this@PrivilegeExplainFragment, 3))
        }

        binding!!.privilegeList.layoutManager = LinearLayoutManager(requireContext())

        // Turns off the adapter's empty view, so no placeholder is shown in place of rows.
        adapter.isUseEmpty(false)

        binding!!.privilegeList.adapter = adapter

        // Titles and descriptions pair by index 0 to 4, so both string arrays need at least five
        // entries or an out-of-bounds exception is thrown here.
        val list = listOf(
            PrivilegeItem(R.drawable.img_vip_privilege_discount, "", resources.getStringArray(R.array.diamond_vip_privilege_explain_titles)[0], resources.getStringArray(R.array.diamond_vip_privilege_explain_desc)[0]),
            PrivilegeItem(R.drawable.img_vip_privilege_recharge, "", resources.getStringArray(R.array.diamond_vip_privilege_explain_titles)[1], resources.getStringArray(R.array.diamond_vip_privilege_explain_desc)[1]),
            PrivilegeItem(R.drawable.img_vip_privilege_sign, "", resources.getStringArray(R.array.diamond_vip_privilege_explain_titles)[2], resources.getStringArray(R.array.diamond_vip_privilege_explain_desc)[2]),
            PrivilegeItem(R.drawable.img_vip_privilege_exclusive, "", resources.getStringArray(R.array.diamond_vip_privilege_explain_titles)[3], resources.getStringArray(R.array.diamond_vip_privilege_explain_desc)[3]),
            PrivilegeItem(R.drawable.img_vip_privilege_identifying, "", resources.getStringArray(R.array.diamond_vip_privilege_explain_titles)[4], resources.getStringArray(R.array.diamond_vip_privilege_explain_desc)[4])
        )
        // 加载数据
        if (adapter.isLoading) {
            // Appends only while a load is in progress; otherwise setNewData replaces the rows, so
            // a recreated view does not show the five items twice.
            adapter.addData(list)
        } else {
            adapter.setNewData(list)
        }

        // 是否还可以加载更多
        if (list.isEmpty()) {
            // loadMoreEnd marks that no further pages exist, while loadMoreComplete only finishes
            // the current load.
            adapter.loadMoreEnd()
        } else {
            adapter.loadMoreComplete()
        }

        // Because the adapter survives view recreation, this check keeps a second footer from
        // being added each time.
        if (adapter.footerLayoutCount == 0) {
            // Inflated against the list so it gets layout params, but not attached, since the
            // adapter inserts it itself.
            adapter.addFooterView(
                layoutInflater.inflate(
                    R.layout.foot_vip_privilege_explain,
                    binding!!.privilegeList,
                    false
                )
            )
        }

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()

        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()

        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }


}
