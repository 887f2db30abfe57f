/*
 * Shows a paged, pull-to-refresh list of books for one genre category picked by the "type" and
 * "section" arguments. newInstance puts both values in the arguments bundle, onAttach reads them
 * back, and the lazily built view model receives them when onViewCreated first asks for offset 0.
 * The view model's mGenreList stream delivers Resource states to setupGenreList, which replaces or
 * extends the adapter rows and switches the status layout. Refresh, load-more and the error retry
 * button each call getSearchList with an offset, and tapping a row opens the reader for that book.
 */
package com.evbetor.app.ui.genre.list.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

import com.evbetor.app.domain.Resource
import com.evbetor.app.domain.ResourceState
import com.evbetor.app.injection.ServiceLocator
import com.evbetor.app.ui.genre.list.GenreListAdapter
import com.evbetor.app.ui.reader.startReaderActivity
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout

import com.lanmevia.i18n.app.R

import core.data.domain.model.Book
import core.data.domain.model.HistoryPage

import h.j.a.c.e.l.x.c

import io.reactivex.disposables.CompositeDisposable

import kotterknife.bindView

class GenreSearchListFragment : Fragment() {
   private val mViewRefresh: ScrollChildSwipeRefreshLayout by bindView(R.id.genre_list_refresh)
   private val mViewList: RecyclerView by bindView(R.id.genre_list_view)
   private val mViewStatus: NewStatusLayout by bindView(R.id.genre_list_status)
   private val mViewToolbar: Toolbar by bindView(R.id.toolbar)


   private val adapter: GenreListAdapter =
      GenreListAdapter()

   /**
    * Built lazily, so onAttach has already set mType and section before the first access; a null
    * section is passed on as null.
    */
   private val mViewModel: GenreSearchListViewModel by lazy {
      GenreSearchListViewModel(
         ServiceLocator.provideGenreRepository(),mType,section?.toInt()
      )
   }

   private val disposables = CompositeDisposable()

   /**
    * Set in onAttach; it becomes an empty string when "type" is missing, which selects the
    * app-name toolbar title.
    */
   private lateinit var mType:String
   private var section: String? = null

   override fun onAttach(context: Context) {
      super.onAttach(context)
      arguments?.run {
         mType = getString("type","")
         section = getString("section")
      }
   }

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View? {
      return inflater.inflate(R.layout.genre_list_frag, container, false)
   }


   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      // Offset 0 asks for the first page; later calls pass the number of rows already in the
      // adapter.
      mViewModel.getSearchList(0)
      disposables.add(mViewModel.mGenreList.hide().subscribe {
         setupGenreList(it)
      })
      // Only an empty type, "hot", "done" and "free" set a title; any other type leaves the
      // toolbar title unchanged.
      when {
         mType.isEmpty() -> {
            mViewToolbar.title = getString(R.string.app_name)
         }
         mType == "hot" -> {
            mViewToolbar.title = getString(R.string.genre_hot_toolbar_title)
         }
         mType == "done" -> {
            mViewToolbar.title = getString(R.string.genre_complete_toolbar_title)
         }
         mType == "free" -> {
            mViewToolbar.title = getString(R.string.genre_free_toolbar_title)
         }
      }
      mViewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
      mViewToolbar.setNavigationOnClickListener {
         activity?.finish()
      }

      adapter.setNewData(ArrayList())
      mViewRefresh.setScollUpChild(mViewList)
      // Rows are cleared and load-more is switched off before asking again from offset 0, so the
      // next SUCCESS replaces the rows instead of appending to them.
      mViewRefresh.setOnRefreshListener {
         adapter.setEnableLoadMore(false)
         adapter.setNewData(ArrayList())
         adapter.loadMoreComplete()
         mViewModel.getSearchList(0)
      }

      mViewList.adapter = adapter
      mViewList.layoutManager = LinearLayoutManager(context)
      mViewList.addItemDecoration(object : RecyclerView.ItemDecoration() {})
      mViewList.addOnItemTouchListener(object : OnItemClickListener() {
         override fun onSimpleItemClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
         ) {
            // The position indexes the adapter's data list, which holds the Book items shown.
            context?.startReaderActivity(adapter.data[position] as Book)
         }
      })
      // The next offset is the count of rows already loaded, so with 20 rows shown the request
      // starts at 20.
      adapter.setOnLoadMoreListener({
         mViewModel.getSearchList(adapter.data.size)
      }, mViewList)
      // Retry continues from the current row count instead of restarting at 0.
      mViewStatus.getStateView(NewStatusLayout.State.ERROR, R.id.state_error_retry)
         .setOnClickListener {
            mViewModel.getSearchList(adapter.data.size)
         }
   }

   override fun onDestroyView() {
      super.onDestroyView()
      // Both the view model's subscriptions and this fragment's list subscription are disposed
      // when the view is torn down.
      mViewModel.disposables.dispose()
      disposables.dispose()
   }

   /**
    * A SUCCESS appends items while the adapter is mid load-more and otherwise replaces the rows. A
    * total of 0 shows the empty state; otherwise paging stops once the row count equals total, so
    * 40 rows of 40 ends it while 20 of 40 allows another page. A SUCCESS with null data changes
    * nothing.
    */
   private fun setupGenreList(resource: Resource<HistoryPage<Book>>) {
      when (resource.state) {
         ResourceState.SUCCESS -> {
            val data = resource.data
            if (data != null) {
               mViewRefresh.isRefreshing = false
               if (adapter.isLoading) {
                  adapter.addData(data.items)
               } else {
                  adapter.setNewData(data.items)
               }
               if (data.total == 0) {
                  mViewStatus.showEmpty()
               } else {
                  mViewStatus.showContent()
                  val currentCount = adapter.data.size
                  if (currentCount == data.total) {
                     adapter.loadMoreEnd()
                  } else {
                     adapter.loadMoreComplete()
                  }
               }
            }
         }
         // Load-more is marked failed so the list can retry it, and the refresh spinner is
         // stopped.
         ResourceState.ERROR -> {
            val msg = resource.message
            c.a(context, msg)
            mViewStatus.showError()
            adapter.loadMoreFail()
            mViewRefresh.isRefreshing = false
         }
         // Only the status layout changes; existing rows stay in the adapter.
         ResourceState.LOADING -> {
            mViewStatus.showLoading()
         }
      }
   }

   companion object {
      /**
       * Both values go into the arguments bundle, and a null section is stored as null.
       */
      fun newInstance(type:String,section: String?): Fragment {
         val frag =
            GenreSearchListFragment()
         val args = Bundle()
         args.putString("type",type)
         args.putString("section",section)
         frag.arguments = args
         return frag
      }
   }
}
