/*
 * Hosts CouponListFragment directly in the content view and passes type 1 in its arguments.
 */
package com.lanmevia.i18n.app.ui.coupon

import android.os.Bundle
import androidx.fragment.app.commit
import com.lanmevia.i18n.app.BaseActivity

class CouponActivity : BaseActivity() {
    companion object {

        const val DEFAULT_TYPE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val manager = supportFragmentManager
        // Runs only on first creation, because after recreation the fragment manager restores the
        // fragment and adding it again would stack a duplicate.
        if (savedInstanceState == null) manager.commit {
            val fragment = CouponListFragment()
            val bundle = Bundle()
            bundle.putInt("type", 1)
            fragment.arguments = bundle
            add(android.R.id.content, fragment, null)
        }
    }
}
