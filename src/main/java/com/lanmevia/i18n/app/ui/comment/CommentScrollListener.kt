/*
 * On each scroll, compares countText's window y with the toolbar's bottom edge, then swaps the two
 * read buttons and the toolbar title.
 */
package com.lanmevia.i18n.app.ui.comment

import android.view.View
import scroll.ScrollListener

internal class CommentScrollListener(private val fragment: BookCommentFragment) : ScrollListener {
  override fun onScrolled(dy: Int) {
    fragment.binding!!.apply {
      countText.getLocationInWindow(fragment.location)
      val startY = fragment.location[1].toFloat()
      val endY = toolbar.y + toolbar.height
      // With countText at y 300 and the toolbar bottom at 200, countText is still below the
      // toolbar, so readButton shows and the title stays empty.
      if (startY > endY) {
        readTopButton.visibility = View.GONE
        readButton.visibility = View.VISIBLE
        toolbar.title = ""
      } else {
        readTopButton.visibility = View.VISIBLE
        readButton.visibility = View.GONE
        // The latest bookInfo value, read without waiting; the title stays empty until it arrives.
        toolbar.title = fragment.commentViewModel.bookInfo.value?.title ?: ""
      }
    }

  }
}
