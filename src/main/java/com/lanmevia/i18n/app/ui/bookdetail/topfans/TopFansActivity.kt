/*
 * Hosts a TopFansFragment as the whole screen content, handing on the intent's book_id string
 * extra as the fragment's book_id argument, or an empty string when the extra is missing.
 */
package com.lanmevia.i18n.app.ui.bookdetail.topfans

import android.os.Bundle
import com.lanmevia.i18n.app.BaseActivity

class TopFansActivity : BaseActivity() {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction().apply {
            val bookId = intent.getStringExtra("book_id") ?: ""
            val fansFragment = TopFansFragment().apply {
                arguments = Bundle().apply {
                    putString("book_id", bookId)
                }
            }
            replace(android.R.id.content, fansFragment)
        }.commit()
    }
}
