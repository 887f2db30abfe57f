/*
 * Shows a ChapterCommentFragment as this activity's whole screen. It copies the book id, chapter
 * id, next chapter id and chapter name from the launching intent into the fragment's arguments. A
 * missing id becomes 0 and a missing name becomes an empty string.
 */
package com.lanmevia.i18n.app.ui.comment

import android.os.Bundle
import androidx.core.os.bundleOf
import com.lanmevia.i18n.app.BaseActivity

class ChapterCommentActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Built lazily, so the intent is read only when onCreate first uses this fragment.
     */
    private val fragment: ChapterCommentFragment by lazy {
        val bookId = intent.getIntExtra("book_id", ChapterCommentActivity.DEFAULT_VALUE)
        val chapterId = intent.getIntExtra("chapter_id", ChapterCommentActivity.DEFAULT_VALUE)
        val chapterName = intent.getStringExtra("chapter_name") ?: ""
        val nextChapterId = intent.getIntExtra("next_chapter_id", ChapterCommentActivity.DEFAULT_VALUE)

        ChapterCommentFragment().apply {
            arguments = bundleOf(
                    "book_id" to bookId,
                    "chapter_id" to chapterId,
                    "next_chapter_id" to nextChapterId,
                    "chapter_name" to chapterName
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts a fragment transaction on the support fragment manager
        val transaction = supportFragmentManager.beginTransaction()
        // Replacing the content view swaps out anything already there rather than stacking a
        // second fragment on top.
        transaction.replace(android.R.id.content, fragment, null)
        transaction.commit()
    }
}
