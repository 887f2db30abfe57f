/*
 * Hosts a ChapterDownloadFragment over the whole content view, copying the book id, starting
 * chapter id and book name from the launching intent into its arguments under the same keys; an
 * absent id becomes 0 and an absent name becomes an empty string.
 */
package com.lanmevia.i18n.app.ui.download

import android.os.Bundle
import androidx.core.os.bundleOf
import com.lanmevia.i18n.app.BaseActivity

class ChapterDownloadActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bookId = intent.getIntExtra("book_id", defaultValue)
        val chapterId = intent.getIntExtra("begin_chapter_id", defaultValue)
        val bookName = intent.getStringExtra("book_name") ?: ""

        val fragment = ChapterDownloadFragment().apply {
            arguments = bundleOf("book_id" to bookId, "begin_chapter_id" to chapterId, "book_name" to bookName)
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(android.R.id.content, fragment, null)
        transaction.commit()
    }

    companion object {
        const val defaultValue = 0
    }
}
