/*
 * Shows the page reached at the end of a book: the book's title and status, plus one recommended
 * book at a time with its chapters. onCreate reads book_id, builds EndPageViewModel, gives every
 * control an EndPageClickListener with its own code, starts the fetches and subscribes on the main
 * thread to three subjects. Book info fills the toolbar, page results show a book or an empty or
 * error state, and bookSubject strings become toasts. showNextBook asks errorSubject for the next
 * page until the last page index, then cycles through books already shown. The activity's
 * subscriptions and the model's are cleared in onDestroy.
 */
package com.lanmevia.i18n.app.ui.reader.endpage

import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.view.manager.SpacingItemDecoration
import com.evbetor.app.widget.StatusLayoutHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.R
import app.binding.EndPageBinding
import app.model.EndPageBook
import resource.SuccessState
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject

class EndPageActivity : BaseActivity(), ScreenAutoTracker {
    private lateinit var mStateHelper: StatusLayoutHelper
    /**
     * Index of the recommendation page last requested; showNextBook alone advances it, and it
     * keeps growing past pageCount while visited books are cycled.
     */
    var currentIndex = 0
        private set
    /**
     * Stays -1 when the intent carries no book_id.
     */
    var bookId: Int = 0
    /**
     * Every successfully loaded book, appended in arrival order; once no pages are left,
     * showNextBook cycles through this list instead of fetching.
     */
    private val visitedBooks = mutableListOf<EndPageBook>()
    private val disposables: CompositeDisposable = CompositeDisposable()
    private lateinit var mViewModel: EndPageViewModel
    private lateinit var mContentAdapter: EndPageContentListAdapter
    /**
     * Book now on screen; its pageCount decides whether showNextBook fetches another page.
     */
    var currentBook: EndPageBook? = null

    /** The page's model, under the name the click listener reads. */
    val viewModel: EndPageViewModel get() = mViewModel
    private lateinit var mBinding: EndPageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = EndPageBinding.bind(layoutInflater.inflate(R.layout.end_page_act, null, false))
        setContentView(mBinding.root)
        bookId = intent.getIntExtra("book_id", -1)
        val bookRepository = RepositoryProvider.provideBookRepository()
        val recommendRepository = RepositoryProvider.provideRecommendRepository()
        mViewModel = EndPageViewModel(bookId, bookRepository, recommendRepository)
        mContentAdapter = EndPageContentListAdapter(R.layout.item_end_page_content)
        val layoutManager = LinearLayoutManager(this)
        mBinding.bookContentList.layoutManager = layoutManager
        mBinding.bookContentList.isFocusable = false
        mBinding.bookContentList.isNestedScrollingEnabled = false
        mBinding.bookContentList.addItemDecoration(SpacingItemDecoration(16))
        mBinding.bookContentList.adapter = mContentAdapter
        // Each listener gets this activity and a code: 0 for navigation, 1 comment, 2 store, 3 add
        // to shelf, 4 change, 5 retry.
        mBinding.toolbar.setNavigationOnClickListener(EndPageClickListener(this, 0))
        mBinding.comment.setOnClickListener(EndPageClickListener(this, 1))
        mBinding.toStore.setOnClickListener(EndPageClickListener(this, 2))
        mBinding.addShelf.setOnClickListener(EndPageClickListener(this, 3))
        mBinding.change.setOnClickListener(EndPageClickListener(this, 4))
        mStateHelper = StatusLayoutHelper(mBinding.listStatus).apply {
            setRetryListener(EndPageClickListener(this@EndPageActivity, 5))
        }

        mViewModel.fetchBook()
        mViewModel.fetchEndPageBook()
        // Request the first page of recommended books
        mViewModel.errorSubject.onNext(0)

        disposables.add(
            mViewModel.bookInfoSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mBinding.toolbar.title = it.title
                    // Status 2 marks a completed book
                    mBinding.bookStatus.text =
                        getString(if (it.status == 2) R.string.text_book_completed else R.string.text_book_in_progress)
                }
        )
        disposables.add(
            mViewModel.pageSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Any non-success state hides add-to-shelf and shows the error layout; a
                    // success with null data changes nothing.
                    if (it.state is SuccessState) {
                        val book = it.data
                        if (book != null) {
                            // A book id of zero or less counts as no recommendation, so the empty
                            // layout is shown and add-to-shelf is hidden.
                            if (book.id <= 0) {
                                mBinding.addShelf.isVisible = false
                                mStateHelper.showEmpty()
                            } else {
                                mStateHelper.showContent()
                                mBinding.addShelf.isVisible = true
                                visitedBooks.add(book)
                                showBook(book)
                            }
                        }
                    } else {
                        mBinding.addShelf.isVisible = false
                        mStateHelper.showError()
                    }
                }
        )
        disposables.add(
            mViewModel.bookSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    CommonUtils.showToast(this, it)
                }
        )
    }

    private fun showBook(book: EndPageBook) {
        mBinding.change.let {
            // The change control is shown only when there is more than one page to move through.
            if (book.pageCount <= 1) {
                it.isVisible = false
            } else {
                it.isVisible = true
            }
        }
        // Stops the spin started by showNextBook once a book has arrived.
        mBinding.changeImg.clearAnimation()
        currentBook = book
        // Re-enables add-to-shelf, which showNextBook disables while a new page loads.
        mBinding.addShelf.isEnabled = true
        mContentAdapter.setNewData(book.contents)
        mBinding.bookReadNum.text = String.format(getString(R.string.end_page_read_num), book.readNum)
        mBinding.bookName.text = book.title
        mBinding.bookSubclass.text = book.subclass
        mBinding.recommendText.text = book.recommend
        // An empty comment hides the badge, so no blank badge is left from the previous book.
        book.comment.let {
            if (it.isEmpty()) {
                mBinding.bookBadge.isVisible = false
            } else {
                mBinding.bookBadge.text = it
                mBinding.bookBadge.isVisible = true
            }
        }
        // A null cover sets default_cover directly; otherwise Glide shows the placeholder while
        // loading and default_cover on failure.
        book.cover?.let {
            Glide.with(this)
                .load(it.vert)
                .placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mBinding.bookCover)
        } ?: mBinding.bookCover.setImageResource(R.drawable.default_cover)

    }

    fun showNextBook() {
        // Spins changeImg about its centre from 359 to 0 degrees, one turn per second, repeating
        // until showBook clears the animation.
        val rotateAnimation =
            RotateAnimation(
                359f,
                0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            ).apply {
                interpolator = LinearInterpolator()
                duration = 1000
                repeatCount = Animation.INFINITE
                fillAfter = false
            }
        mBinding.changeImg.also { it.animation = rotateAnimation }.startAnimation(rotateAnimation)
        // With pageCount 3, index 0 or 1 requests the next page, while index 2 cycles the visited
        // books; with no current book the limit is -1, so no page is requested.
        val show = currentIndex < (currentBook?.pageCount ?: 0) - 1
        if (show) {
            mBinding.addShelf.isEnabled = false
            mViewModel.errorSubject.onNext(++currentIndex)
        } else {
            if (visitedBooks.isNotEmpty()) {
                // Pre-increment then modulo: with currentIndex 2 and three visited books, index
                // becomes 3 % 3 = 0 and the first book is shown again.
                val index = ++currentIndex % visitedBooks.size
                showBook(visitedBooks[index])
            }
        }
    }

    /**
     * Screen name reported to the Sensors Data tracker, which also gets it as the $title property.
     */
    override fun getScreenUrl(): String = "reader_end"

    override fun getTrackProperties(): JSONObject = JSONObject().apply {
        put("\$title", "reader_end")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both sets of subscriptions are released here so none of them update views after the
        // activity is destroyed.
        mViewModel.clearDisposables()
        disposables.clear()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
