/*
 * Hosts UserWelfareFragment with show_title set to true, placed in the window's content view.
 */
package com.lanmevia.i18n.app.ui.welfare

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.R

class WelfareActivity : BaseActivity() {

    companion object {
        const val INITIAL_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welfare)
        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // it, so adding it again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager
            .commit {
                add(
                    android.R.id.content,
                    UserWelfareFragment().apply { arguments = bundleOf("show_title" to true) }
                )
            }
    }
}
