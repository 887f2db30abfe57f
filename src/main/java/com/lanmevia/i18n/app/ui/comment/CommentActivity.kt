/*
 * Shows BookCommentFragment as the whole screen. The launching intent's book_id, edit_focus,
 * score_code and click_rating_code extras are passed through as fragment arguments, with 0 or
 * false when absent.
 */
package com.lanmevia.i18n.app.ui.comment

import android.os.Bundle
import com.lanmevia.i18n.app.BaseActivity

class CommentActivity : BaseActivity() {

  private val fragment: BookCommentFragment by lazy {
    val bookId = intent.getIntExtra("book_id", 0)
    val showEdit = intent.getBooleanExtra("edit_focus", false)
    val scoreCode = intent.getIntExtra("score_code", 0)
    val clickScore = intent.getBooleanExtra("click_rating_code", false)
    BookCommentFragment().apply {
      arguments = Bundle().apply {
        putInt("book_id", bookId)
        putBoolean("edit_focus", showEdit)
        putInt("score_code", scoreCode)
        putBoolean("click_rating_code", clickScore)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    supportFragmentManager.beginTransaction().apply {
      // This runs on every onCreate, including recreation, and replaces whatever fragment sits in
      // the content view.
      replace(android.R.id.content, fragment)
    }.commit()
  }
}
