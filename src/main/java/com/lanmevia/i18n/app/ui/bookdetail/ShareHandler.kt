/*
 * Shares the current book as plain text through the system chooser, then calls
 * enqueueFinishBenefits. The share is tracked before the book is checked.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import android.content.Intent
import com.evbetor.app.injection.RepositoryProvider
import com.lanmevia.i18n.app.R
import app.resources.StringIds
import app.work.WorkScheduler

internal class ShareHandler(private val detail: BookDetailActivity) : (Unit) -> Unit {
    /**
     * trackShare runs even when book is null and nothing is shared.
     */
    override fun invoke(p1: Unit) {  app.tracking.AppEvents.trackShare()
                            detail.book?.let {
                                val title = detail.getString(R.string.share)
                                // The text is the book-name message followed by the
                                // share page link.
                                val content = String.format(
                                    "%s",
                                    detail.getString(R.string.share_book_message, it.name) +
                                        "http://books.example/web/share/index.html"
                                )
                                RepositoryProvider.getUserId()
                                // An ACTION_SEND intent with the text/plain type lets any app that
                                // accepts plain text appear in the chooser.
                                val shareIntent = Intent()
                                shareIntent.action = Intent.ACTION_SEND
                                shareIntent.type = "text/plain"
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, title)
                                shareIntent.putExtra(Intent.EXTRA_TEXT, content)
                                detail.startActivity(
                                    Intent.createChooser(
                                        shareIntent,
                                        detail.getString(StringIds.share)
                                    )
                                )
                                // startActivity returns at once, so this call runs whenever a book
                                // is present, whether or not the user completes a share.
                                WorkScheduler.enqueueFinishBenefits()
                            } }
}
