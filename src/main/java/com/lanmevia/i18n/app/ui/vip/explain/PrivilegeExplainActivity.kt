/*
 * Hosts the privilege explanation screen as a single fragment placed in the activity's content
 * view.
 */
package com.lanmevia.i18n.app.ui.vip.explain

import android.os.Bundle
import androidx.fragment.app.commit
import com.lanmevia.i18n.app.BaseActivity

class PrivilegeExplainActivity : BaseActivity()  {

    companion object {
        const val defaultCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is skipped on recreation because the fragment manager restores the existing
        // fragment, and adding it again would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(android.R.id.content, PrivilegeExplainFragment())
        }
    }

}
