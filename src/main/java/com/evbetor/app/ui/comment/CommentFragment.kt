/*
 * Shows all comments for one book as a toolbar, a tab indicator and a pager with one comment list
 * per tab. newInstance packs bookId and the starting tab into arguments, and onAttach reads them
 * back. onViewCreated then builds the pager adapter from bookId, fills tabTitles, binds the
 * indicator to the pager and opens the chosen tab. The issue button's click subscription is held
 * in disposables until onDestroyView clears it.
 */
package com.evbetor.app.ui.comment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.evbetor.app.widget.NoScrollViewPager
import com.lanmevia.i18n.app.R
import h.a.a.a.x.BackClickListener
import h.a.a.a.x.CommentPagerAdapter
import h.a.a.a.x.IssueClickConsumer
import h.a.a.a.x.TabAdapter
import h.j.a.c.e.l.x.DateUtils2
import io.reactivex.disposables.CompositeDisposable
import kotterknife.bindView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class CommentFragment : Fragment() {
    private val mViewToolbar: Toolbar by bindView(R.id.toolbar)
    private val mViewIssue: AppCompatButton by bindView(R.id.comment_list_issue)
    private val mViewCommentTab: MagicIndicator by bindView(R.id.magic_indicator_tab)
    val mViewPager: NoScrollViewPager by bindView(R.id.comment_all_pager)
    var bookId = 0
        private set
    private var selectPosition = 0
    /**
     * Lazy, so the adapter is first built in onViewCreated, after onAttach has set bookId; it uses
     * childFragmentManager, so the page fragments belong to this fragment.
     */
    private val mCommentAdapter: CommentPagerAdapter by lazy {
        CommentPagerAdapter(childFragmentManager, bookId)
    }
    val tabTitles = ArrayList<String>()
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            bookId = it.getInt("bookId")
            selectPosition = it.getInt("select_position")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.comment_frag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewToolbar.title = getString(R.string.comment_all_toolbar_title)
        mViewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
        mViewToolbar.setNavigationOnClickListener(BackClickListener(this))

        //设置ViewPager适配器
        mViewPager.offscreenPageLimit = 2
        mViewPager.setScroll(false)
        mViewPager.adapter = mCommentAdapter
        tabTitles.add(getString(R.string.comment_tab_recommend))
        tabTitles.add(getString(R.string.comment_tab_latest))
        //设置Tab栏
        val navigator = CommonNavigator(requireContext())
        navigator.adapter = TabAdapter(this)
        mViewCommentTab.navigator = navigator
        // Forwards the pager's scroll and selection events to the indicator so it tracks the
        // current page.
        ViewPagerHelper.bind(mViewCommentTab, mViewPager)
        // Set after binding so the indicator also moves to the starting tab; selectPosition
        // indexes the tabs in the order added above, 0 for recommended and 1 for latest.
        mViewPager.currentItem = selectPosition

        disposables.add(DateUtils2.clicks(mViewIssue).subscribe(IssueClickConsumer(this)))
    }


    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    companion object {
        /**
         * The keys must match those read in onAttach, where a missing key reads as 0.
         */
        fun newInstance(bookId: Int, selectPosition: Int): Fragment {
            val fragment = CommentFragment()
            val bundle = Bundle()
            bundle.putInt("bookId", bookId)
            bundle.putInt("select_position", selectPosition)
            fragment.arguments = bundle
            return fragment
        }
    }
}
