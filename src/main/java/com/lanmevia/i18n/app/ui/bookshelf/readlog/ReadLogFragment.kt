/*
 * Shows a RecyclerView list of history entries that can be switched into an edit mode where
 * entries are checked for deletion. The view model's bookList stream fills the adapter, diffing
 * against the rows already shown, and switches between the content and empty states. Edit actions
 * arrive as integer codes from a ShelfViewModel shared at activity scope. Checked book ids are
 * kept in selectedIds, and refreshSelectionState reports them back to that shared view model. The
 * view model lives from onAttach to onDetach, while the binding, subscriptions, login receiver,
 * loaded flag and selection live from onCreateView to onDestroyView. The list is requested on the
 * first onResume of each view and again on every login broadcast.
 */
package com.lanmevia.i18n.app.ui.bookshelf.readlog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ExistingWorkPolicy
import app.binding.ReadLogBinding
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.view.manager.SpacingItemDecoration
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.StatusLayoutHelper
import com.telrezo.app.analytics.ViewModelFactory
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.accountcenter.record.subscribe.SubscribeItemClickListener
import com.lanmevia.i18n.app.ui.accountcenter.record.subscribe.TypedItemClickListener
import com.lanmevia.i18n.app.ui.bookdetail.topfans.Function1Adapter
import com.lanmevia.i18n.app.ui.bookshelf.BookshelfDiffCallback
import com.lanmevia.i18n.app.ui.bookshelf.ShelfViewModel
import com.lanmevia.i18n.app.ui.bookshelf.shelf.CheckedExtensionState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject
import app.work.WorkScheduler

class ReadLogFragment : Fragment(), ScreenAutoTracker {

    lateinit var mRecyclerView: RecyclerView
    lateinit var mAdapter: ReadLogAdapter
    lateinit var mViewModel: ReadLogViewModel
    /**
     * Non-null only from onCreateView until onDestroyView; every binding!! in this class throws
     * NullPointerException outside that span.
     */
    var binding: ReadLogBinding? = null
    lateinit var mStateHelper: StatusLayoutHelper
    /**
     * Set by the first onResume after a view is created and reset in onDestroyView, so the list is
     * fetched once per view rather than on every resume.
     */
    var loaded = false
    /**
     * Holds the two view subscriptions. It is cleared, not disposed, in onDestroyView so the same
     * container can take new subscriptions when the view is created again.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds the book ids of the checked rows. Adding an id twice keeps one entry, so the size
     * is comparable with the adapter's item count.
     */
    val selectedIds: LinkedHashSet<Int> = LinkedHashSet()

    /**
     * Obtained through the activity's ViewModelProvider, so fragments of the same activity share
     * one instance; lazy because requireActivity needs the fragment to be attached.
     */
    private val mShelfEditStatusViewModel: ShelfViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory(7)).get(ShelfViewModel::class.java)
    }

    /** A login changes whose history is shown, so the list is requested again. */
    private val loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            mViewModel.requestReadLogList()
        }
    }

    /**
     * Getters over the lateinit fields; reading them before onAttach (view model) or onViewCreated
     * (adapter) throws UninitializedPropertyAccessException.
     */
    val viewModel get() = mViewModel
    val adapter get() = mAdapter
    val shelfViewModel get() = mShelfEditStatusViewModel

    /**
     * Only rows that have a detail are counted, since rows without one can never be selected. With
     * 5 rows of which 4 have a detail, 4 selected ids send 8 and 3 send 9. With an empty list both
     * counts are 0, so 8 is sent.
     */
    fun refreshSelectionState() {
        val selected = selectedIds
        // 8: every entry is selected, 9: not every entry is selected
        if (selected.size == mAdapter.data.count { it.detail != null }) {
            mShelfEditStatusViewModel.actionSubject.onNext(8)
        } else {
            mShelfEditStatusViewModel.actionSubject.onNext(9)
        }
        // The delete text gets one colour while at least one id is selected and another when none
        // is.
        if (selected.isNotEmpty()) {
            binding!!.deleteText.setTextColor(Color.parseColor("#4b4b4b"))
        } else {
            binding!!.deleteText.setTextColor(Color.parseColor("#b9b9b9"))
        }
    }

    override fun getScreenUrl() = "history"

    /**
     * The dollar sign is escaped so the JSON key is literally $title.
     */
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "history")

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A new view model is made on each attach and matched by release() in onDetach; it
        // outlives view recreation, so only the subscriptions are renewed with each new view.
        mViewModel = ReadLogViewModel(RepositoryProvider.provideBookRepository())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ReadLogBinding.bind(inflater.inflate(R.layout.readlog_frag, container, false))
        // Registered here and unregistered in onDestroyView, so login broadcasts only trigger a
        // refresh while a view exists.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(loginReceiver, IntentFilter("elritix.intent.action.USER_LOGIN"))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        binding = null
        loaded = false
        // The next onViewCreated builds a new adapter with every row unchecked, so stale ids would
        // throw off the all-selected comparison.
        selectedIds.clear()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver)
    }

    override fun onDetach() {
        super.onDetach()
        mViewModel.release()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            mViewModel.requestReadLogList()
            loaded = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRecyclerView = view.findViewById(R.id.readlog_list)

        mAdapter = ReadLogAdapter()
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter
        mAdapter.openLoadAnimation()
        mAdapter.setHeaderAndEmpty(true)
        mRecyclerView.addItemDecoration(SpacingItemDecoration(3))
        // RecyclerView offers touch events to these listeners in the order they were added,
        // stopping at the first that intercepts.
        mRecyclerView.addOnItemTouchListener(SubscribeItemClickListener(this, 2))
        mRecyclerView.addOnItemTouchListener(TypedItemClickListener(this, 3))
        mRecyclerView.addOnItemTouchListener(ReadLogLongClickListener(this))

        binding!!.deleteButton.setOnClickListener(ReadLogClickListener(this, 0))

        // Empty state: description text, image and a click action on the text
        val helper = StatusLayoutHelper(binding!!.statusLayout)
        val desc = getString(R.string.state_shelf_list_empty)
        val emptyTextListener = ReadLogClickListener(this, 1)
        val emptyDesc = helper.statusLayout
            ?.getStateView<View>(NewStatusLayout.State.EMPTY, R.id.state_empty_desc) as TextView?
        emptyDesc?.text = desc
        helper.statusLayout?.let {
            (it.getStateView<View>(NewStatusLayout.State.EMPTY, R.id.state_empty_image) as ImageView)
                .setImageResource(R.drawable.img_list_empty_book)
        }
        emptyDesc?.setOnClickListener(emptyTextListener)
        mStateHelper = helper

        // The subscriber works on the adapter, so emissions are moved to the main thread; hide()
        // stops the source from being cast back to its subject type and fed from here.
        mViewModel.bookList.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Function1Adapter(14) { books: List<CheckedExtensionState> ->
                val data = mAdapter.data
                // An empty adapter takes the books directly without diffing, including when both
                // lists are empty and nothing is added.
                if (data.isEmpty()) {
                    mAdapter.addData(books)
                } else {
                    // Rows are compared by their detail objects through BookshelfDiffCallback with
                    // move detection on; both lists are mapped copies, so replacing the adapter
                    // data afterwards does not change the result.
                    val oldItems = data.map { it.detail }
                    val newItems = books.map { it.detail }
                    val diff = DiffUtil.calculateDiff(BookshelfDiffCallback(oldItems, newItems), true)
                    // The data is replaced before dispatching because the adapter rebinds from its
                    // data as the updates arrive; an empty books list here removes every row.
                    mAdapter.data.clear()
                    mAdapter.data.addAll(books)
                    diff.dispatchUpdatesTo(AdapterListUpdateCallback(mAdapter))
                }
                if (mAdapter.data.isNotEmpty()) {
                    mStateHelper.showContent()
                } else {
                    mStateHelper.showEmpty()
                }
                // The shared view model's firstLoad flag follows whether the list ended up empty.
                mShelfEditStatusViewModel.firstLoad = mAdapter.data.isEmpty()
            })
            .let(disposables::add)
        mShelfEditStatusViewModel.observeActions()
            .doOnNext(Function1Adapter(15) { action: Int ->
                val selected = selectedIds
                when (action) {
                    // Clear every selection
                    1 -> {
                        // The row flags and the id set are cleared together so they stay in step.
                        mAdapter.data.forEach { it.checked = false }
                        mAdapter.notifyDataSetChanged()
                        selected.clear()
                    }
                    // Toggle between selecting all entries and none
                    10 -> {
                        // This uses the same count as refreshSelectionState. With 3 detailed rows,
                        // 3 selected ids clear everything, while 0 to 2 check all 3 and add their
                        // ids, and the set ignores ids already present.
                        if (selected.size == mAdapter.data.count { it.detail != null }) {
                            selected.clear()
                            mAdapter.data.forEach { it.checked = false }
                        } else {
                            // Entries without detail have no book id, so they stay unchecked.
                            mAdapter.data.filter { it.detail != null }.forEach { item ->
                                item.checked = true
                                item.detail?.let { selected.add(it.book.id) }
                            }
                        }
                        // The all-or-not state and the delete colour are reported before the rows
                        // are redrawn.
                        refreshSelectionState()
                        mAdapter.notifyDataSetChanged()
                    }
                    // Toggle edit mode
                    11 -> {
                        // Visibility and the adapter's flag both follow the shared editing flag,
                        // so the two stay in step.
                        binding!!.editGroup.visibility =
                            if (!mShelfEditStatusViewModel.showAll) View.GONE else View.VISIBLE
                        // Every row is rebound so the new editMode value reaches each one;
                        // refreshSelectionState then reports the current selection again.
                        val adapter = mAdapter
                        adapter.editMode = mShelfEditStatusViewModel.showAll
                        adapter.notifyDataSetChanged()
                        refreshSelectionState()
                    }
                }
            })
            .subscribe()
            .let(disposables::add)
        // REPLACE cancels any pending or running work with this unique name and enqueues a new
        // request, so each view creation starts one fresh pull instead of stacking them.
        WorkScheduler.mWorkManager.beginUniqueWork(
            "BookHistoryPullWorker",
            ExistingWorkPolicy.REPLACE,
            WorkScheduler.createWorkRequest("BookHistoryPullWorker", null)
        ).enqueue()
    }

}
