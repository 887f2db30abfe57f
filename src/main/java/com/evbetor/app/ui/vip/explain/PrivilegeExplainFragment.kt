/*
 * Shows a fixed list of five VIP privileges in a RecyclerView. When the view is created, it reads
 * two parallel string resource arrays (titles and descriptions) and pairs each index with a
 * drawable to build a Privilege. It then hands the list to the adapter and appends a footer once.
 * The toolbar back button delegates to the host activity. The views are looked up through
 * requireView on every access, so they can only be used between onCreateView and onDestroyView.
 */
package com.evbetor.app.ui.vip.explain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmevia.i18n.app.R
import app.core.base.common.list.paging.holder.ListHolder
import shared.data.api.model.Privilege
import io.reactivex.disposables.CompositeDisposable

class PrivilegeExplainFragment : Fragment() {

    /**
     * This getter looks the view up again on each access. Reading it before onCreateView or after
     * onDestroyView throws, because requireView throws.
     */
    private val mToolbar: Toolbar
        get() = requireView().findViewById(R.id.toolbar)

    private val mListView: RecyclerView
        get() = requireView().findViewById(R.id.privilege_list)

    /**
     * The adapter is lazily created and belongs to the fragment, not the view, so it survives view
     * recreation and keeps its data and footer.
     */
    private val mAdapter: PrivilegeExplainAdapter by lazy { PrivilegeExplainAdapter() }

    private val mDisposables: CompositeDisposable by lazy { CompositeDisposable() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.privilege_explain_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes any added subscriptions but leaves the container usable for the next
        // view.
        mDisposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
        mToolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        mListView.layoutManager = LinearLayoutManager(requireContext())

        mAdapter.isUseEmpty(false)
        mListView.adapter = mAdapter

        val context = requireContext()
        // Both arrays are indexed 0 through 4 below, so each needs at least five entries or an
        // ArrayIndexOutOfBoundsException is thrown.
        val titles = context.resources.getStringArray(R.array.diamond_vip_privilege_explain_titles)
        val descs = context.resources.getStringArray(R.array.diamond_vip_privilege_explain_desc)

        val datas = arrayOf(
                Privilege(
                        R.drawable.img_vip_privilege_discount,
                        "",
                        titles[0],
                        descs[0]
                ),
                Privilege(
                        R.drawable.img_vip_privilege_recharge,
                        "",
                        titles[1],
                        descs[1]
                ),
                Privilege(
                        R.drawable.img_vip_privilege_sign,
                        "",
                        titles[2],
                        descs[2]
                ),
                Privilege(
                        R.drawable.img_vip_privilege_exclusive,
                        "",
                        titles[3],
                        descs[3]
                ),
                Privilege(
                        R.drawable.img_vip_privilege_identifying,
                        "",
                        titles[4],
                        descs[4]
                )
        ).asList()

        val privileges = ListHolder(datas).items
        // If the adapter reports it is loading, the items are appended to its existing data;
        // otherwise they replace it.
        if (mAdapter.isLoading) {
            mAdapter.addData(privileges)
        } else {
            mAdapter.setNewData(privileges)
        }
        // An empty result ends load-more; a non-empty one only marks the current load as finished.
        if (privileges.isEmpty()) {
            mAdapter.loadMoreEnd()
        } else {
            mAdapter.loadMoreComplete()
        }

        // This guard stops a second footer from being added when the view is recreated on the same
        // retained adapter.
        if (mAdapter.footerLayoutCount == 0) {
            mAdapter.addFooterView(layoutInflater.inflate(R.layout.foot_vip_privilege_explain, mListView, false))
        }
    }

    companion object {
        fun newInstance(): Fragment = PrivilegeExplainFragment()
    }
}
