/*
 * Shows one book topic as a header with the topic's details above a list of its books, with
 * pull-to-refresh and a per-row add-to-shelf button. onAttach reads the topic id and asks the view
 * model for a load. onCreateView subscribes to the view model's topic states and shelf positions,
 * and handleState turns each state into toolbar, header, list, spinner and empty-view changes. An
 * add-to-shelf tap runs a getBook call. Its consumers add the book to the library and then push
 * the row's position into addShelfPosition, which the fragment's own subscription turns into a row
 * update.
 */
package com.lanmevia.i18n.app.ui.booktopic.booktopiclist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evbetor.app.injection.RepositoryProvider
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailHelper
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.widget.LoadingDialog
import com.reader.analytics.event.Analytics
import app.model.BookTopic
import app.util.ErrorMessages
import app.model.BookInfo
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.BookDataRepository
import com.lanmevia.i18n.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotterknife.bindView

class TopicFragment : Fragment() {

    /**
     * These delegates look up their views inside the fragment's view, so they can be read only
     * from onViewCreated onward.
     */
    private val toolbarView: Toolbar by bindView(R.id.toolbar)
    private val refreshView: SwipeRefreshLayout by bindView(R.id.topic_refresh)
    private val listView: RecyclerView by bindView(R.id.topic_list)

    /**
     * viewModel is created on first access and captures topicId then, so topicId must be set
     * before that.
     */
    private val adapter by lazy { TopicAdapter() }
    val viewModel by lazy {
        TopicViewModel(
            topicId,
            RepositoryProvider.provideBookRepository(),
            RepositoryProvider.provideRecommendRepository()
        )
    }
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private var topicId = 0
    /**
     * Holds the view's subscriptions, created again in each onCreateView.
     */
    private val disposables by lazy { CompositeDisposable() }
    /**
     * Assigned in onViewCreated; the shelf consumers dismiss it, so they must not run before that.
     */
    private lateinit var loadingDialog: LoadingDialog

    /**
     * Both streams are observed on the main thread because their handlers touch views, the adapter
     * and the dialog.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Subscribed here and cleared in onDestroyView, so each new view subscribes again.
        val displayDisposable = viewModel.topic
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { handleState(it) }
            .subscribe()
        disposables.addAll(displayDisposable)

        // Each Int emitted here is a data index of a book that has just reached the shelf.
        val addToShelfDisposable = viewModel.addShelfPosition
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ShelfPositionConsumer(this))
            .doOnError(ShelfErrorConsumer(this))
            .subscribe()
        disposables.addAll(addToShelfDisposable)
        // Inflated with attachToRoot false; the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.topic_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Also cancels shelf requests that are still running for this view.
        viewModel.clearDisposables()
        // clear() rather than dispose() keeps the container usable, so a later onCreateView can
        // add new subscriptions to it.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbarView.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
        // When the fragment has no activity, the tap does nothing.
        toolbarView.setNavigationOnClickListener { activity?.onBackPressed() }

        loadingDialog = LoadingDialog(requireContext())

        listView.layoutManager = LinearLayoutManager(requireContext())
        // The empty view stays hidden until an Empty or Error state turns it on.
        adapter.isUseEmpty(false)
        listView.adapter = adapter

        adapter.setEnableLoadMore(false)

        // Pull-to-refresh sends the same signal onAttach sends for the first load.
        refreshView.setOnRefreshListener { viewModel.refresh.onNext(0) }

        listView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                // The adapter's item id is used as the book id, for both the analytics event and
                // the detail screen.
                val bookId = this@TopicFragment.adapter.getItemId(position).toInt()
                val userId = RepositoryProvider.getUserId()
                Analytics.logEvent(
                    "book_topic_book",
                    userId,
                    mapOf("topic_id" to "$topicId", "book_id" to "$bookId")
                )
                BookDetailHelper.startBookDetail(requireContext(), "topic", bookId)
            }
        })

        listView.addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Only taps on the shelf group start the shelf flow; other child clicks are
                // ignored.
                if (view?.id == R.id.topic_item_shelf_group) {
                    // add shelf
                    loadingDialog.message = getString(R.string.add_shelf_loading)
                    loadingDialog.show()
                    // Subscribed on the io scheduler, getBook loads the book. BookLoadedConsumer
                    // then adds it to the library, and after that AddToShelfConsumer pushes the
                    // row position on the main thread. Any error goes to ShelfErrorConsumer, which
                    // closes the dialog and shows a toast.
                    val bookId = this@TopicFragment.adapter.getItemId(position).toInt()
                    // The repository must be a BookDataRepository, or this cast throws.
                    val disposable = viewModel.repository
                        .getBook(bookId, false)
                        .doOnSuccess(BookLoadedConsumer(viewModel, bookId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(AddToShelfConsumer(viewModel, position), ShelfErrorConsumer(this@TopicFragment))
                    // Held by the view model so onDestroyView can cancel it.
                    viewModel.addDisposable(disposable)
                }
            }
        })

        // Gives every row, the header included, an 11dp bottom gap.
        listView.addItemDecoration(ItemSpaceDecoration())
    }

    private fun handleState(state: TopicState) {
        when (state) {
            is TopicState.Success -> {
                val detail = state.detail
                // When the topic is null, the toolbar and header keep their old contents, but the
                // books are still applied below.
                val token = detail.topic
                if (token != null) {
                    toolbarView.title = token.topicName
                    // The header is inflated only once; later successes rebind the existing header
                    // view.
                    if (adapter.headerLayoutCount == 0) {
                        // The list is passed as parent only for layout params; the adapter adds
                        // the view as a header at the next step.
                        val view = LayoutInflater.from(requireContext()).inflate(R.layout.book_topic_item_header, listView, false)
                        bindHeader(view, token)
                        adapter.addHeaderView(view)
                    } else {
                        // Child 0 of the header container is taken to be the topic header, since
                        // it is the only header this fragment adds.
                        bindHeader(adapter.headerLayout.getChildAt(0), token)
                    }
                }
                // During load-more, rows are appended; otherwise they replace the list and the
                // refresh spinner stops.
                if (adapter.isLoading) {
                    adapter.addData(detail.books)
                } else {
                    adapter.setNewData(detail.books)
                    refreshView.isRefreshing = false
                }
                // An empty page ends load-more; a non-empty one lets it continue.
                if (detail.books.isEmpty()) {
                    adapter.loadMoreEnd()
                } else {
                    adapter.loadMoreComplete()
                }
            }
            // The spinner shows for both the first load and a pull-to-refresh; Success, Empty and
            // a non-load-more Error turn it off.
            TopicState.Loading -> refreshView.isRefreshing = true
            TopicState.Empty -> {
                refreshView.isRefreshing = false
                // The empty view is enabled here, so the adapter can show this layout in place of
                // rows.
                adapter.isUseEmpty(true)
                adapter.setEmptyView(R.layout.layout_empty_common, listView)
            }
            is TopicState.Error -> {
                // A failed load-more keeps the rows shown and marks the footer failed; any other
                // failure swaps in the error layout.
                if (adapter.isLoading) {
                    adapter.loadMoreFail()
                } else {
                    refreshView.isRefreshing = false
                    adapter.isUseEmpty(true)
                    adapter.setEmptyView(R.layout.layout_error_common, listView)
                }
            }
        }
    }

    /**
     * Finds the four header text views by id and fills them from the topic.
     */
    private fun bindHeader(headerView: View, token: BookTopic) {
        val titleView = headerView.findViewById<TextView>(R.id.book_topic_header_item_title)
        val bookNumView = headerView.findViewById<TextView>(R.id.book_topic_header_item_book_num)
        val readNumView = headerView.findViewById<TextView>(R.id.book_topic_header_item_read_num)
        val subContentView = headerView.findViewById<TextView>(R.id.book_topic_header_item_sub_content)
        titleView.text = token.topicName
        val bookNumTemplate = requireContext().getString(R.string.book_topic_header_book_num)
        // The template gets the book count and the formatted add date. Seconds are multiplied by
        // 1000L so the product is a Long: 1,600,000,000 seconds becomes 1,600,000,000,000 ms,
        // which an Int (max 2,147,483,647) could not hold.
        bookNumView.text = String.format(
            bookNumTemplate,
            token.bookNum,
            CommonUtils.formatDate(token.addTimeSeconds * 1000L, "yyyy-MM-dd")
        )
        val readNumTemplate = requireContext().getString(R.string.book_topic_header_read_num)
        // The read count goes through CommonUtils.formatCount before it is put into the template.
        readNumView.text = String.format(readNumTemplate, CommonUtils.formatCount(token.readNum))
        subContentView.text = token.intro
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reads the key written by newInstance.
        arguments?.let { topicId = it.getInt("id", 0) }
        // Starts the first load before any view exists.
        viewModel.refresh.onNext(0)
    }

    companion object {
        /**
         * The only shown way to pass the topic id, as the "id" argument.
         */
        fun newInstance(id: Int): Fragment {
            return TopicFragment().apply {
                this.arguments = Bundle().apply {
                    // onAttach reads this key back.
                    putInt("id", id)
                }
            }
        }
    }

    /** A book reached the shelf: its row turns to "on shelf" and the loading dialog closes. */
    private class ShelfPositionConsumer(private val fragment: TopicFragment) : Consumer<Int> {
        /**
         * The position is a data index, while the adapter's rows count the header too. The header
         * count is added before notifying: with one header, data index 3 is row 4.
         */
        override fun accept(position: Int) {
            fragment.loadingDialog.dismiss()
            // When getItem gives null, no flag is set, but the row is still notified.
            fragment.adapter.getItem(position)?.inBookshelf = true
            fragment.adapter.notifyItemChanged(position + fragment.adapter.headerLayoutCount)
        }
    }

    private class ShelfErrorConsumer(private val fragment: TopicFragment) : Consumer<Throwable> {
        /**
         * The dialog closes first, so it closes even when the fragment is detached. Without a
         * context, no toast is shown.
         */
        override fun accept(error: Throwable) {
            fragment.loadingDialog.dismiss()
            val context = fragment.context ?: return
            // The error is resolved into a description and a code, and ErrorMessages turns them
            // into the toast text.
            val resolved = ExceptionTransform.resolveError(error)
            Toast.makeText(context, ErrorMessages.getMessage(context, resolved.desc, resolved.code), Toast.LENGTH_SHORT).show()
        }
    }

    /** The book is loaded (and stored on the device): it goes on the shelf. */
    private class BookLoadedConsumer(private val viewModel: TopicViewModel, private val bookId: Int) : Consumer<BookInfo> {
        /**
         * Runs inside doOnSuccess, before AddToShelfConsumer. It uses the stored bookId, not the
         * loaded book.
         */
        override fun accept(book: BookInfo) {
            viewModel.repository.addToLibrary(bookId)
        }
    }

    /** The book at [position] is on the shelf now. */
    private class AddToShelfConsumer(private val viewModel: TopicViewModel, private val position: Int) : Consumer<BookInfo> {
        override fun accept(book: BookInfo) {
            // Routes through the view model's subject, so the onCreateView subscription updates
            // the row and closes the dialog.
            viewModel.addShelfPosition.onNext(position)
        }
    }
}
