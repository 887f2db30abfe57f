/*
 * Hosts a UserVIPFragment as the whole content view and forwards the book_id and source extras to
 * it as arguments, each falling back to an empty string.
 */
package com.lanmevia.i18n.app.ui.vip

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.lanmevia.i18n.app.BaseActivity

class UserVIPActivity : BaseActivity() {

    private val mBookId by lazy {
        intent?.getStringExtra("book_id") ?: ""
    }
    private val mSource by lazy {
        intent?.getStringExtra("source") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The add runs only on a fresh start, because after recreation the fragment manager
        // already restores the fragment and a second copy would be stacked on it.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(
                android.R.id.content,
                UserVIPFragment().apply {
                    arguments = bundleOf("source" to mSource, "book_id" to mBookId)
                })
        }
    }
}
