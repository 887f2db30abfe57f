/*
 * Renders a book-details load result onto BookDetailActivity. On success it reports a view event,
 * stores the BookInfo on the activity, enables the add button and fills in the title, author,
 * counts, covers, status, description, tags, remark and age rating. On error it shows a toast
 * built from the error's message and code. BookDetailAddAction later reads the stored
 * activity.book for the status it sends to analytics.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.model.BookInfo
import app.util.ErrorMessages
import com.bumptech.glide.Glide
import com.evbetor.app.injection.AppUtils
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.widget.BlurTransformation
import com.telrezo.app.analytics.SensorsAnalytics
import com.lanmevia.i18n.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import resource.ErrorState
import resource.Resource
import resource.SuccessState

internal class BookDetailBookAction(private val activity: BookDetailActivity) :
    (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {
        // Only success and error are handled; any other state matches no branch and leaves the
        // screen unchanged.
        when (resource.state) {
            SuccessState -> {
                // A success must carry a BookInfo: a null payload throws at !!, and any other type
                // fails the cast.
                val book = resource.data!! as BookInfo
                val sourcePage = activity.sourcePage.value
                // The payload repeats the book id and status: once under the keys given to
                // createEmptyJson and again under book_id and book_status below.
                SensorsAnalytics.track("view_book_details",
                    AppUtils.createEmptyJson(
                        activity.bookId.toString(),
                        "bookId",
                        book.status.toString(),
                        "status"
                    ).apply {
                        put("source_page", sourcePage)
                        put("book_id", activity.bookId.toString())
                        put("book_status", book.status.toString())
                        put("is_preview_page", false)
                    })
                activity.book = book

                // Enabled only here, after activity.book has been assigned above.
                activity.addView.value.isEnabled = true
                activity.titleText.value.text = book.title
                activity.category.value.text = book.category
                val author = book.author
                activity.authorText.value.visibility =
                    if (author.isNotEmpty()) View.VISIBLE else View.GONE
                activity.authorText.value.text = activity.getString(R.string.detail_author_format, author)
                activity.wordCountText.value.text = activity.getString(R.string.detail_word_count_format,
                        CommonUtils.formatCount(book.wordCount))
                // The main cover shows place_holder_cover while loading and default_cover on
                // failure; Builder(4) sets a 4 ms fade with cross-fade disabled.
                Glide.with(activity)
                        .load(book.cover?.vert)
                        .transition(DrawableTransitionOptions.withCrossFade(DrawableCrossFadeFactory.Builder(4).setCrossFadeEnabled(false)))
                        .apply(AppUtils.createSizedRequestOptions(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                        .into(activity.cover.value)
                // The same image is loaded again at 90×120 and blurred for the background view;
                // the blur transform is given the application context before Glide applies it.
                Glide.with(activity)
                        .load(book.cover?.vert)
                        .override(90, 120)
                        .transition(DrawableTransitionOptions.withCrossFade(DrawableCrossFadeFactory.Builder(4).setCrossFadeEnabled(false)))
                        .apply(AppUtils.createSizedRequestOptions(R.color.white).error(R.drawable.default_cover)
                                .transform(BlurTransformation().also { it.context = activity.applicationContext }))
                        .into(activity.coverBlur.value)
                // Status 2 means the book is finished
                activity.serialStatus.value.text =
                        activity.getString(if (book.status == 2) R.string.book_finished_briefness_new
                        else R.string.book_publishing_briefness)
                // Finished books show the chapter count and any other status shows updateProgress,
                // each through a String.format template.
                activity.latestChapter.run {
                    if (book.status == 2) {
                        value.text = String.format(activity.getString(R.string.detail_complete_and_count),
                                book.chapterCount)
                    } else {
                        value.text = String.format(activity.getString(R.string.detail_update_progress), book.updateProgress)
                    }
                }
                val intro = book.description
                // An empty description shows the no-intro text; otherwise the trimmed text is
                // wrapped in the description format.
                activity.description.value.setText(if (intro.isEmpty()) {
                    activity.getString(R.string.detail_no_intro)
                } else {
                    String.format(activity.getString(R.string.book_detail_desc_format), intro.trim())
                })

                val tags = book.tags
                if (tags.isNotEmpty()) {
                    // Tags split on ASCII or full-width commas, and empty pieces are dropped, e.g.
                    // "a,b，,c" becomes [a, b, c].
                    activity.items = tags.split("[,\uff0c]".toRegex())
                    activity.items = activity.items?.filter { it.isNotEmpty() }
                    if (activity.items?.isNotEmpty() == true) {
                        activity.addTagView.value.visibility = View.INVISIBLE
                        activity.tagsList.visibility = View.VISIBLE
                        activity.tagAdapter.value.setNewData(activity.items)
                    } else {
                        // A tag string made only of commas leaves no tags, so it is shown exactly
                        // like an empty one.
                        activity.tagsList.visibility = View.INVISIBLE
                        activity.addTagView.value.visibility = View.VISIBLE
                        activity.tagsView.value.visibility = View.GONE
                    }
                } else {
                    // tagsList is made INVISIBLE rather than GONE, so it keeps its layout space,
                    // while the whole tags section is removed with GONE.
                    activity.tagsList.visibility = View.INVISIBLE
                    activity.addTagView.value.visibility = View.VISIBLE
                    activity.tagsView.value.visibility = View.GONE
                }

                activity.remarkOnDetail.value.text = book.remark
                // The remark text is always set, but its group shows only when the remark is
                // non-empty.
                activity.remarkOnGroup.value.visibility = if (book.remark.isNotEmpty()) View.VISIBLE else View.GONE

                // A non-empty age class shows the group, label and divider and picks a badge; an
                // empty one hides the group and divider.
                if (book.ageClass.isNotEmpty()) {
                    activity.ageClassGroup.value.visibility = View.VISIBLE
                    (activity.ageClass.value as TextView).visibility = View.VISIBLE
                    (activity.divider.value as TextView).visibility = View.VISIBLE
                    activity.ageClass.value.text = "${activity.getString(R.string.book_detail_age_class)}${book.ageClass}"
                    // Only "10+", "13+" and "17+" have their own badge; any other value, such as
                    // "16+", uses the 18 badge.
                    val drawableId = when (book.ageClass) {
                        "10+" -> R.drawable.ic_age_class_10
                        "13+" -> R.drawable.ic_age_class_13
                        "17+" -> R.drawable.ic_age_class_17
                        else -> R.drawable.ic_age_class_18
                    }
                    activity.ageClassImage.value.setImageDrawable(ContextCompat.getDrawable(activity, drawableId))
                } else {
                    activity.ageClassGroup.value.visibility = View.GONE
                    (activity.divider.value as TextView).visibility = View.GONE
                }
            }
            is ErrorState -> {
                // The message is looked up through ErrorMessages from the error's message and
                // code.
                CommonUtils.showToast(activity,
                        ErrorMessages.getErrorMessage(activity, resource.state.message, resource.state.code))
            }
        }
    }
}
